/*
 * Combines a live-properties response with a caller-supplied like count into one LiveCounts
 * emission.
 */
package tv.every.check.sdk.presentation.feature.live

import app.video.LiveCounts
import tv.every.check.sdk.data.resource.remote.grpc.jallatix.ListLivePropertiesResponse

internal suspend fun LiveViewModel.emitLiveCounts(
  response: ListLivePropertiesResponse,
  newLikeCount: Long
) {
  // The like count comes from newLikeCount, not from the response.
  _liveCountsFlow.emit(
    LiveCounts(
      streamId = response.data.liveId,
      likeCount = newLikeCount,
      isLiveEnabled = response.data.isEnabled
    )
  )
}
