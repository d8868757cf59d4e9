/*
 * For each live-events response it collects, emits Unit on the view model's _reconnectFlow without
 * reading the response.
 */
package tv.every.check.sdk.presentation.feature.live

import kotlinx.coroutines.flow.FlowCollector
import tv.every.check.sdk.data.resource.remote.grpc.liveevent.CreateLiveEventsResponse

internal class SendCommentCollector(private val viewModel: LiveViewModel) :
    FlowCollector<CreateLiveEventsResponse> {

    override suspend fun emit(value: CreateLiveEventsResponse) {
        viewModel._reconnectFlow.emit(Unit)
    }
}
