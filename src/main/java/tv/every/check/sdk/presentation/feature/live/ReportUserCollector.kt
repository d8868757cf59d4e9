/*
 * On each report-user response, emits Unit on the view model's _showProductFlow and ignores the
 * response contents.
 */
package tv.every.check.sdk.presentation.feature.live

import kotlinx.coroutines.flow.FlowCollector
import tv.every.check.sdk.data.resource.remote.grpc.reportuser.CreateReportUserResponse

internal class ReportUserCollector(private val viewModel: LiveViewModel) :
    FlowCollector<CreateReportUserResponse> {

    override suspend fun emit(value: CreateReportUserResponse) {
        viewModel._showProductFlow.emit(Unit)
    }
}
