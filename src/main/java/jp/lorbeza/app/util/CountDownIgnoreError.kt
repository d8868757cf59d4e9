/*
 * Error handler that discards every Throwable; countDownTimer passes it as onError.
 */
package jp.lorbeza.app.util

object CountDownIgnoreError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = Unit
}
