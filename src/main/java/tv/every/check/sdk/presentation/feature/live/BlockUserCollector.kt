package tv.every.check.sdk.presentation.feature.live

import kotlinx.coroutines.flow.FlowCollector
import tv.every.check.sdk.data.resource.remote.grpc.blockuser.CreateBlockUserResponse

/**
 * Sends one Unit completion signal per block-user response it collects.
 */
internal class BlockUserCollector(
  private val viewModel: LiveViewModel,
) : FlowCollector<CreateBlockUserResponse> {

  // The response content is not used; only completion is signalled.
  override suspend fun emit(value: CreateBlockUserResponse) {
    viewModel._blockUsersFlow.emit(Unit)
  }
}
