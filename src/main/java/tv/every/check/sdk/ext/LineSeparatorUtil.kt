/*
 * Trims the string, then removes every platform line separator inside it.
 */
package tv.every.check.sdk.ext

fun String.removeLineSeparators() = trim().replace(System.getProperty("line.separator"), "")
