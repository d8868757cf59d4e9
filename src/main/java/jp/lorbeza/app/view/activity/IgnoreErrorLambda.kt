/*
 * Shared error handler that discards any Throwable it receives.
 */
package jp.lorbeza.app.view.activity

object IgnoreErrorLambda: (Throwable) -> Unit {
    override fun invoke(error: Throwable) {}
}
