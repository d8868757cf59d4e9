/*
 * String helpers for parsing numbers and dates, filtering a fixed set of forbidden characters,
 * handling URLs and building short relative-time labels. The check and the removal share one
 * forbidden set, so after removeForbiddenChars the check returns false.
 */
package app.common

import android.content.Context
import android.net.Uri
import android.text.format.DateFormat

import java.io.UnsupportedEncodingException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import jp.lorbeza.app.R

import org.apache.commons.codec.DecoderException

import org.apache.commons.codec.net.URLCodec

/**
 * Parses as a Double and then truncates, so "12.7" gives 12 and "-3.9" gives -3; values beyond the
 * Int range clamp to its limits.
 */
fun String.parseIntOrNull(): Int? {
    return toDoubleOrNull()?.toInt()
}

fun String.parseDate(pattern: String): Date? {
    return runCatching {
        // Strict parsing rejects impossible dates such as 30 February, and any parse exception
        // becomes null.
        SimpleDateFormat(pattern, Locale.JAPAN).apply { isLenient = false }.parse(this)
    }.getOrNull()
}

/**
 * Counts whole years up to today, so the day before a birthday still gives the previous age;
 * unparseable text throws.
 */
fun String.getAgeFromDate(datePattern: String = "yyyy-MM-dd"): Int {
    val pattern = DateTimeFormatter.ofPattern(datePattern)
    val startDate = LocalDate.parse(this, pattern)
    val endDate = LocalDate.now()
    return Period.between(startDate, endDate).years
}

private val TEXT_FIELD_FORBIDDEN_CHARACTERS = setOf('\"', '\'', ';', '<', '>', '\\')

fun String.containsForbiddenChar(): Boolean {
    return any { it in TEXT_FIELD_FORBIDDEN_CHARACTERS }
}

@Suppress("CatchGeneralException")
@Throws(UnsupportedEncodingException::class, DecoderException::class)
fun String.decodeMixedCharset(codec: URLCodec): String {
    // Decoding as ISO-8859-1 maps each percent-escaped byte to one char, so converting back
    // recovers the raw bytes unchanged.
    val s1 = codec.decode(this, "ISO-8859-1")
    val bytes = s1.toByteArray(charset("ISO-8859-1"))
    // Bytes that survive a UTF-8 round trip are treated as UTF-8, anything else as Shift_JIS
    val isUtf8 = try {
        // Invalid UTF-8 sequences decode to replacement characters, so the re-encoded bytes differ
        // and the check fails.
        String(bytes, charset("UTF-8")).toByteArray(charset("UTF-8")).contentEquals(bytes)
    } catch (e: Exception) {
        false
    }
    return if (isUtf8) {
        String(bytes, charset("UTF-8"))
    } else {
        String(bytes, charset("Shift_JIS"))
    }
}

fun String.stripUrlQuery(): String {
    val uri = Uri.parse(this)
    return uri.scheme + "://" + uri.host + uri.path
}

fun String.removeForbiddenChars(): String {
    return buildString {
        this@removeForbiddenChars.forEach { char ->
            if (char in TEXT_FIELD_FORBIDDEN_CHARACTERS) return@forEach
            append(char)
        }
    }
}

fun String.getRelativeTimeText(
    context: Context,
    datePattern: String = "yyyy-MM-dd HH:mm:ss",
    returnDatePattern: String = "yyyy/MM/dd",
): String {
    val targetDate = parseDate(datePattern) ?: return ""
    val targetCalendar = Calendar.getInstance()
    targetCalendar.time = targetDate
    val targetTime = targetCalendar.timeInMillis
    val currentDate = java.util.Calendar.getInstance(TimeZone.getDefault())
    // Both values are epoch milliseconds, and parseDate read the text in the default time zone.
    val timeDiff = currentDate.timeInMillis - targetTime
    // Times now or in the future show as 0 minutes. A difference of 150000 ms shows 2 minutes, and
    // 2 hours 5 minutes shows 2 hours. A day or more falls back to the formatted date.
    val relativeTime = when {
        timeDiff <= 0 -> {
            context.getString(R.string.timeline_label_date_minutes, 0)
        }
        timeDiff < 3_600_000L -> {
            val arg = timeDiff / 60_000L
            context.getString(R.string.timeline_label_date_minutes, arg)
        }
        timeDiff < 86_400_000L -> {
            val arg = timeDiff / 3_600_000L
            context.getString(R.string.timeline_label_date_hours, arg)
        }
        else -> {
            DateFormat.format(returnDatePattern, targetDate).toString()
        }
    }
    return relativeTime
}
