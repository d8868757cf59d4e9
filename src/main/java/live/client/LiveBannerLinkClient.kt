/*
 * Fetches the banner link for one id with a single blocking request and returns the server's
 * response. getLiveBannerLink wraps the id in a GetLiveBannerLinkCall, which builds the request
 * and calls the blocking stub, and runs it through the client's one UnaryCaller.
 */
package live.client

import app.grpc.stream.UnaryCaller
import app.grpc.net.GrpcChannelHolder
import io.grpc.ManagedChannel
import livebannerlink.LiveBannerStubs
import tv.every.check.sdk.data.resource.remote.grpc.livebannerlink.GetLiveBannerLinkRequest
import tv.every.check.sdk.data.resource.remote.grpc.livebannerlink.GetLiveBannerLinkResponse

class LiveBannerLinkClient(
    channel: GrpcChannelHolder
) {
    private val call = UnaryCaller<GetLiveBannerLinkRequest, GetLiveBannerLinkResponse>(channel)

    fun getLiveBannerLink(id: Long): GetLiveBannerLinkResponse {
        return call.call(GetLiveBannerLinkCall(id))
    }

    class GetLiveBannerLinkCall(
        private val id: Long,
    ) : UnaryCaller.UnaryCallAccessor<GetLiveBannerLinkRequest, GetLiveBannerLinkResponse> {
        override fun invoke(channel: ManagedChannel, request: GetLiveBannerLinkRequest): GetLiveBannerLinkResponse {
            // The blocking stub holds the calling thread until the server answers or the call
            // fails.
            return LiveBannerStubs.newBlockingStub(channel).getLiveBannerLink(request)
        }

        override fun getRequest(): GetLiveBannerLinkRequest {
            return GetLiveBannerLinkRequest.newBuilder().setId(id).build()
        }
    }
}
