/*
 * Formats numbers with Japanese-locale comma grouping, so 1234567 becomes 1,234,567; a string that
 * is not a whole number comes back unchanged.
 */
package app.common

import java.util.Locale

internal fun Int.formatInteger(): String {
    return String.format(Locale.JAPAN, "%,d", this)
}

internal fun Long.formatLong(): String {
    return String.format(Locale.JAPAN, "%,d", this)
}

internal fun String.formatNumericString(): String {
    return this.toLongOrNull()?.let {
        String.format(Locale.JAPAN, "%,d", it)
    } ?: this
}
