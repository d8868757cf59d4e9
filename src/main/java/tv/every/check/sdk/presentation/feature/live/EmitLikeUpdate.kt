/*
 * Reads the like value from an UpdateLikeRequest, converts it with toInt, and emits it on
 * likeUpdatesFlow.
 */
package tv.every.check.sdk.presentation.feature.live

import tv.every.check.sdk.data.resource.remote.grpc.like.UpdateLikeRequest

internal suspend fun LiveViewModel.emitLikeUpdate(
  updateLikeRequest: UpdateLikeRequest
) {
  likeUpdatesFlow.emit(updateLikeRequest.like.toInt())
}
