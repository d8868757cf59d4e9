/*
 * Error callback whose invoke forwards to onViewError, which ignores the throwable it gets.
 */
package jp.lorbeza.app.view.activity

object CriteoViewErrorHandler : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) = onViewError(throwable)
    fun onViewError(throwable: Throwable) {
        // Do nothing
    }
}
