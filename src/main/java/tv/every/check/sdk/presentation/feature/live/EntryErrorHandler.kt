/*
 * Reports a failed live-entry request by building a CheckSdkError of type ENTRY_LIVE with the app
 * version and emitting it on errorFlow.
 */
package tv.every.check.sdk.presentation.feature.live

import tv.every.check.sdk.data.resource.entity.CheckSdkError

internal class EntryErrorHandler(private val viewModel: LiveViewModel) {

    suspend fun handleError(cause: Throwable) {
        val error = CheckSdkError.create(
            viewModel.appVersion,
            CheckSdkError.RequestType.ENTRY_LIVE,
            cause,
        )
        viewModel.errorFlow.emit(error)
    }
}
