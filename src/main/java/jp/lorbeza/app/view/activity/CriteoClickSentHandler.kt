/*
 * Success callback taking Unit; invoke forwards to onBeaconSent, which ignores it.
 */
package jp.lorbeza.app.view.activity

object CriteoClickSentHandler : (Unit) -> Unit {

    override fun invoke(result: Unit) = onBeaconSent(result)

    fun onBeaconSent(result: Unit) {
        // Do nothing
    }
}
