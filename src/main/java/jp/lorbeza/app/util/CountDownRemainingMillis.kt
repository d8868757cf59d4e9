/*
 * Turns elapsed seconds into milliseconds left, e.g. 10000 ms after 3 seconds gives 7000; past the
 * end it goes negative.
 */
package jp.lorbeza.app.util

class CountDownRemainingMillis(private val timerDurationMillisecond: Long) : (Long) -> Long {
    override fun invoke(elapsedSeconds: Long) = toRemainingMillis(elapsedSeconds)

    private fun toRemainingMillis(elapsedSeconds: Long): Long =
        timerDurationMillisecond - (elapsedSeconds * 1000)
}
