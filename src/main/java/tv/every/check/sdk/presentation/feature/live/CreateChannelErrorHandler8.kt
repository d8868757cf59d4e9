/*
 * Serves as an error callback that accepts any Throwable and discards it.
 */
package tv.every.check.sdk.presentation.feature.live

internal object CreateChannelErrorHandler8 : (Throwable) -> Unit {

  override fun invoke(throwable: Throwable) {
    handleError(throwable)
  }

  private fun handleError(t: Throwable) {}
}
