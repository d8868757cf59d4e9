/*
 * Handles the combined user and live-entry result by publishing user fields and the mapped live to
 * view-model flows, then joining and starting the live.
 */
package tv.every.check.sdk.presentation.feature.live

import kotlinx.coroutines.flow.FlowCollector
import app.live.LiveEntryMapper
import tv.every.check.sdk.data.resource.remote.grpc.liveentry.UpdateLiveEntryResponse
import tv.every.check.sdk.data.resource.remote.grpc.user.GetUserResponse

internal class EntryLoadedCollector(
    private val viewModel: LiveViewModel,
    private val liveId: Long,
) : FlowCollector<Pair<GetUserResponse, UpdateLiveEntryResponse>> {

    override suspend fun emit(value: Pair<GetUserResponse, UpdateLiveEntryResponse>) {
        val (getUserResponse, updateLiveEntryResponse) = value
        viewModel.blockUserIdsFlow.emit(getUserResponse.data.id)
        viewModel.likeCountFlow.emit(getUserResponse.data.likes)
        viewModel.likeUpdates.emit(getUserResponse.data.nickname)

        val entry = updateLiveEntryResponse.data
        val serverTime = updateLiveEntryResponse.meta.serverTime
        // The entry is mapped together with the server time taken from the response meta.
        val live = LiveEntryMapper().toLive(entry, serverTime)
        viewModel.showProductUpdates.emit(live)
        // The join is sent only after the mapped live has been emitted, and startLive follows it.
        viewModel.sendJoin(liveId)
        viewModel.startLive(liveId)
    }
}
