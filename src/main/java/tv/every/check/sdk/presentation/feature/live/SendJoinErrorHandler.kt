/*
 * Turns a failure in the send-join request into a CheckSdkError tagged SEND_JOIN with the current
 * liveState and emits it on the view model's blockUsersUpdates.
 */
package tv.every.check.sdk.presentation.feature.live

import kotlinx.coroutines.flow.FlowCollector
import tv.every.check.sdk.data.resource.entity.CheckSdkError
import tv.every.check.sdk.data.resource.remote.grpc.liveevent.CreateLiveEventsResponse

internal class SendJoinErrorHandler(
    private val viewModel: LiveViewModel
) {

    /**
     * Takes a collector and a cause, as a catch-style handler does; the collector is not used, so
     * nothing is emitted downstream after the error.
     */
    suspend operator fun invoke(collector: FlowCollector<CreateLiveEventsResponse>, e: Throwable) {
        viewModel.blockUsersUpdates.emit(
            CheckSdkError.fromThrowable(
                viewModel.liveState,
                CheckSdkError.RequestType.SEND_JOIN,
                e
            )
        )
    }
}
