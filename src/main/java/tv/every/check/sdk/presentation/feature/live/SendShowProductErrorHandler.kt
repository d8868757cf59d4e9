/*
 * Turns a failure in the show-product request into a CheckSdkError tagged SEND_SHOW_PRODUCT with
 * the current liveState and emits it on blockUsersUpdates.
 */
package tv.every.check.sdk.presentation.feature.live

import kotlinx.coroutines.flow.FlowCollector
import tv.every.check.sdk.data.resource.entity.CheckSdkError
import tv.every.check.sdk.data.resource.remote.grpc.liveevent.CreateLiveEventsResponse

internal class SendShowProductErrorHandler(
    private val viewModel: LiveViewModel
) {

    /**
     * The collector argument is not used, so no value reaches downstream after the failure.
     */
    suspend operator fun invoke(collector: FlowCollector<CreateLiveEventsResponse>, e: Throwable) {
        viewModel.blockUsersUpdates.emit(
            CheckSdkError.fromThrowable(
                viewModel.liveState,
                CheckSdkError.RequestType.SEND_SHOW_PRODUCT,
                e
            )
        )
    }
}
