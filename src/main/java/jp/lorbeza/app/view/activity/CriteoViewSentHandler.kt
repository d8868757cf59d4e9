/*
 * Success callback taking Unit; invoke forwards to onViewSent, which ignores it.
 */
package jp.lorbeza.app.view.activity

object CriteoViewSentHandler : (Unit) -> Unit {

    override fun invoke(result: Unit) = onViewSent(result)

    fun onViewSent(result: Unit) {
        // Do nothing
    }
}
