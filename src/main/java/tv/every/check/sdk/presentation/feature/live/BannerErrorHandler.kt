/*
 * Wraps a failure from the banner request in a CheckSdkError tagged GET_BANNER with the view
 * model's appVersion, then emits it on errorFlow.
 */
package tv.every.check.sdk.presentation.feature.live

import tv.every.check.sdk.data.resource.entity.CheckSdkError

internal class BannerErrorHandler(private val viewModel: LiveViewModel) {

    suspend fun handleError(cause: Throwable) {
        val error = CheckSdkError.create(
            viewModel.appVersion,
            CheckSdkError.RequestType.GET_BANNER,
            cause,
        )
        viewModel.errorFlow.emit(error)
    }
}
