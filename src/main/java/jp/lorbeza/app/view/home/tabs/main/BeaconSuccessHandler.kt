/*
 * Callback taking Unit that does nothing, usable wherever a (Unit) -> Unit is expected.
 */
package jp.lorbeza.app.view.home.tabs.main

internal object BeaconSuccessHandler: (Unit) -> Unit {
        override fun invoke(result: Unit) {
            // do nothing
        }
    }
