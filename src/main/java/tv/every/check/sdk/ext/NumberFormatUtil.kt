/*
 * Formats a long with default-locale digit grouping, e.g. 1234567 as 1,234,567.
 */
package tv.every.check.sdk.ext

import java.util.Locale

object NumberFormatUtil {
    fun formatWithCommas(value: Long): String {
        return String.format(Locale.getDefault(), "%,d", value)
    }
}
