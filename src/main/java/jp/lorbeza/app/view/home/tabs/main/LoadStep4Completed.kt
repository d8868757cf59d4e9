/*
 * Completion callback for step 4 that performs no work.
 */
package jp.lorbeza.app.view.home.tabs.main

object LoadStep4Completed : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
    }
}
