/*
 * Reports a user within a live through one blocking unary request and returns the server's reply.
 * reportUser wraps its arguments in a CreateReportUserCall, which builds the request and calls the
 * blocking stub, and passes it to the client's single UnaryCaller.
 */
package live.client

import app.grpc.stream.UnaryCaller
import app.grpc.net.GrpcChannelHolder
import io.grpc.ManagedChannel
import reportuser.ReportUserStubs
import tv.every.check.sdk.data.resource.remote.grpc.reportuser.CreateReportUserRequest
import tv.every.check.sdk.data.resource.remote.grpc.reportuser.CreateReportUserResponse

class ReportUserClient(
    channel: GrpcChannelHolder
) {
    private val call = UnaryCaller<CreateReportUserRequest, CreateReportUserResponse>(channel)

    fun reportUser(
        id: Long,
        uuid: String
    ): CreateReportUserResponse {
        return call.call(CreateReportUserCall(id, uuid))
    }

    class CreateReportUserCall(
        private val id: Long,
        private val uuid: String,
    ) : UnaryCaller.UnaryCallAccessor<CreateReportUserRequest, CreateReportUserResponse> {
        override fun invoke(channel: ManagedChannel, request: CreateReportUserRequest): CreateReportUserResponse {
            return ReportUserStubs.newBlockingStub(channel).createReportUser(request)
        }

        override fun getRequest(): CreateReportUserRequest {
            // As in the block request, id fills the live id field and uuid names the user.
            return CreateReportUserRequest.newBuilder().setLiveId(id).setUuid(uuid).build()
        }
    }
}
