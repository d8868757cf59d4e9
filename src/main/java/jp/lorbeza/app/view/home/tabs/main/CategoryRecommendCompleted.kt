/*
 * Completion callback that takes Unit and performs no action at all.
 */
package jp.lorbeza.app.view.home.tabs.main

internal object CategoryRecommendCompleted : Function1<Unit, Unit> {
    override fun invoke(value: Unit) {
    }
}
