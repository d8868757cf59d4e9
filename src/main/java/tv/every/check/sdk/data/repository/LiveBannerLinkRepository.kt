/*
 * Fetches the banner link for a live ID over gRPC. Each collection of getBanner runs one stub call
 * on Dispatchers.IO and emits its response once.
 */
package tv.every.check.sdk.data.repository

import app.grpc.net.GrpcChannelHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import live.client.LiveBannerLinkClient
import tv.every.check.sdk.data.resource.remote.grpc.livebannerlink.GetLiveBannerLinkResponse

class LiveBannerLinkRepository(channel: GrpcChannelHolder) {

    private val liveBannerLinkStub = LiveBannerLinkClient(channel)

    /**
     * Nothing runs until collection, and collecting twice makes two calls.
     */
    fun getBanner(liveId: Long): Flow<GetLiveBannerLinkResponse> =
        flow {
            emit(liveBannerLinkStub.getLiveBannerLink(liveId))
        }.flowOn(Dispatchers.IO)
}
