/*
 * Wraps a block-user failure as a CheckSdkError tagged with accessPointType and BLOCK_USER, then
 * emits it on blockUsersUpdates.
 */
package tv.every.check.sdk.presentation.feature.live

import tv.every.check.sdk.data.resource.entity.CheckSdkError

internal suspend fun LiveViewModel.handleBlockUserError(
  e: Throwable
) {
  blockUsersUpdates.emit(
    CheckSdkError.fromThrowable(
      accessPointType,
      CheckSdkError.RequestType.BLOCK_USER,
      e
    )
  )
}
