package jp.lorbeza.app.view.activity

/**
 * Unit result callback with an empty body, so completion triggers nothing.
 */
object RecommendResultHandler : (Unit) -> Unit {
    override fun invoke(result: Unit) {
    }
}
