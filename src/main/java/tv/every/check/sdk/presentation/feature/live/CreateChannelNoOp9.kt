/*
 * Provides a parameterless callback that performs no work when invoked.
 */
package tv.every.check.sdk.presentation.feature.live

internal object CreateChannelNoOp9 : () -> Unit {

  override fun invoke() {
    doNothing()
  }

  private fun doNothing() {}
}
