/*
 * Collects block-user list responses and emits each list, converted to an array, on the view
 * model's agreedUpdatesFlow.
 */
package tv.every.check.sdk.presentation.feature.live

import kotlinx.coroutines.flow.FlowCollector
import tv.every.check.sdk.data.resource.remote.grpc.blockuser.ListBlockUsersResponse

internal class BlockUsersCollector(private val viewModel: LiveViewModel) :
    FlowCollector<ListBlockUsersResponse> {

    override suspend fun emit(value: ListBlockUsersResponse) {
        // No hasData check is made before reading data.
        viewModel.agreedUpdatesFlow.emit(value.data.blockUsersList.toTypedArray())
    }
}
