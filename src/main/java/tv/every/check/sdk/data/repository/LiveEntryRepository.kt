/*
 * Wraps updateLiveEntry in a cold Flow. Each collection makes one gRPC call for the live ID on
 * Dispatchers.IO, emits the response once, and passes stub errors to the collector.
 */
package tv.every.check.sdk.data.repository

import app.grpc.net.GrpcChannelHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import live.client.LiveEntryClient
import tv.every.check.sdk.data.resource.remote.grpc.liveentry.UpdateLiveEntryResponse

class LiveEntryRepository(channel: GrpcChannelHolder) {

    private val liveEntryStub = LiveEntryClient(channel)

    /**
     * Every collection sends the update again.
     */
    fun entry(liveId: Long): Flow<UpdateLiveEntryResponse> =
        flow {
            val response = liveEntryStub.updateLiveEntry(liveId)
            emit(response)
        }.flowOn(Dispatchers.IO)
}
