/*
 * Error callback whose invoke forwards to onBeaconError, which discards the throwable.
 */
package jp.lorbeza.app.view.activity

object CriteoClickErrorHandler : (Throwable) -> Unit {

    fun onBeaconError(e: Throwable) {
        // Do nothing
    }

    override fun invoke(e: Throwable) = onBeaconError(e)
}
