/*
 * Forwards an added like count unchanged to the view model's _likeCountState.
 */
package tv.every.check.sdk.presentation.feature.live

internal suspend fun LiveViewModel.emitAddedLikeCount(
  addedLikeCount: Int
) {
  _likeCountState.emit(addedLikeCount)
}
