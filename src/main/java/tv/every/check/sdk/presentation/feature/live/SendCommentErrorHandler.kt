/*
 * Wraps a comment-sending failure in a CheckSdkError of type SEND_COMMENT with the app version,
 * then emits it on the view model's errorFlow.
 */
package tv.every.check.sdk.presentation.feature.live

import tv.every.check.sdk.data.resource.entity.CheckSdkError

internal class SendCommentErrorHandler(private val viewModel: LiveViewModel) {

    suspend fun handleError(cause: Throwable) {
        val error = CheckSdkError.create(
            viewModel.appVersion,
            CheckSdkError.RequestType.SEND_COMMENT,
            cause,
        )
        viewModel.errorFlow.emit(error)
    }
}
