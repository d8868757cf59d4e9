/*
 * Predicate that passes remaining milliseconds of zero or more; countDownTimer filters its ticks
 * with it.
 */
package jp.lorbeza.app.util

object CountDownIsNonNegative : (Long) -> Boolean {
    override fun invoke(remainingMillis: Long) = isNonNegative(remainingMillis)

    private fun isNonNegative(remainingMillis: Long): Boolean =
        0 <= remainingMillis
}
