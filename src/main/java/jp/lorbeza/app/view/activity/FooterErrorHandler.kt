/*
 * Error callback that accepts a throwable and leaves it unhandled on purpose.
 */
package jp.lorbeza.app.view.activity

object FooterErrorHandler: (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // ここではエラーなので何もしない
    }
}
