package jp.lorbeza.app.view.activity

/**
 * Empty error callback, so a Throwable passed here is ignored without logging.
 */
object ViewableErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
    }
}
