/*
 * Converts a report-user failure into a CheckSdkError tagged REPORT_USER, using the view model's
 * appVersion, and emits it on errorFlow.
 */
package tv.every.check.sdk.presentation.feature.live

import tv.every.check.sdk.data.resource.entity.CheckSdkError

internal class ReportUserErrorHandler(private val viewModel: LiveViewModel) {

    suspend fun handleError(cause: Throwable) {
        val error = CheckSdkError.create(
            viewModel.appVersion,
            CheckSdkError.RequestType.REPORT_USER,
            cause,
        )
        viewModel.errorFlow.emit(error)
    }
}
