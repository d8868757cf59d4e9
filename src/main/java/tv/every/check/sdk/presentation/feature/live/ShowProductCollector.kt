/*
 * Treats each show-product response as a reconnect signal: every emitted value sends one Unit on
 * the view model's reconnectUpdates, and the response is not read.
 */
package tv.every.check.sdk.presentation.feature.live

import kotlinx.coroutines.flow.FlowCollector
import tv.every.check.sdk.data.resource.remote.grpc.liveevent.CreateLiveEventsResponse

internal class ShowProductCollector(
    private val viewModel: LiveViewModel
) : FlowCollector<CreateLiveEventsResponse> {

    override suspend fun emit(value: CreateLiveEventsResponse) {
        onResponse(value)
    }

    suspend fun onResponse(response: CreateLiveEventsResponse) {
        viewModel.reconnectUpdates.emit(Unit)
    }
}
