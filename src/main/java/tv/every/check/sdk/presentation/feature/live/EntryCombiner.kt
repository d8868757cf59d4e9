/*
 * Pairs a user response with a live-entry update response, user first, which is the order
 * EntryLoadedCollector destructures them in.
 */
package tv.every.check.sdk.presentation.feature.live

import tv.every.check.sdk.data.resource.remote.grpc.liveentry.UpdateLiveEntryResponse
import tv.every.check.sdk.data.resource.remote.grpc.user.GetUserResponse

internal class EntryCombiner {

    fun combine(
        getUserResponse: GetUserResponse,
        updateLiveEntryResponse: UpdateLiveEntryResponse,
    ) = Pair(getUserResponse, updateLiveEntryResponse)
}
