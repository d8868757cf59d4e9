/*
 * Forwards the given CheckSdkError unchanged to the view model's blockUsersUpdates flow.
 */
package tv.every.check.sdk.presentation.feature.live

import tv.every.check.sdk.data.resource.entity.CheckSdkError

internal suspend fun LiveViewModel.emitChannelError(
  checkSdkError: CheckSdkError
) {
  blockUsersUpdates.emit(checkSdkError)
}
