/*
 * Sends two kinds of blocking unary request over one channel holder: blocking a user within a
 * live, and listing blocked users. Each public method wraps its arguments in a small call object
 * that builds the protobuf request and invokes the matching blocking stub. It passes that object
 * to a UnaryCaller typed for that request and response pair, and returns the response.
 */
package live.client

import blockuser.BlockUserStubs
import app.grpc.stream.UnaryCaller
import app.grpc.net.GrpcChannelHolder
import io.grpc.ManagedChannel
import tv.every.check.sdk.data.resource.remote.grpc.blockuser.CreateBlockUserRequest
import tv.every.check.sdk.data.resource.remote.grpc.blockuser.CreateBlockUserResponse
import tv.every.check.sdk.data.resource.remote.grpc.blockuser.ListBlockUsersRequest
import tv.every.check.sdk.data.resource.remote.grpc.blockuser.ListBlockUsersResponse

class BlockUserClient(
    channel: GrpcChannelHolder
) {
    /**
     * There is one caller per request type, because UnaryCaller is typed on both request and
     * response.
     */
    private val createCall = UnaryCaller<CreateBlockUserRequest, CreateBlockUserResponse>(channel)
    private val listCall = UnaryCaller<ListBlockUsersRequest, ListBlockUsersResponse>(channel)

    fun blockUser(id: Long, uuid: String): CreateBlockUserResponse {
        return createCall.call(CreateBlockUserCall(id, uuid))
    }

    fun listBlockUsers(): ListBlockUsersResponse {
        return listCall.call(ListBlockUsersCall())
    }

    class CreateBlockUserCall(
        private val id: Long,
        private val uuid: String,
    ) : UnaryCaller.UnaryCallAccessor<CreateBlockUserRequest, CreateBlockUserResponse> {
        override fun invoke(channel: ManagedChannel, request: CreateBlockUserRequest): CreateBlockUserResponse {
            return BlockUserStubs.newBlockingStub(channel).createBlockUser(request)
        }

        override fun getRequest(): CreateBlockUserRequest {
            // The id argument fills the request's live id field, and the user is named only by
            // uuid.
            return CreateBlockUserRequest.newBuilder().setLiveId(id).setUuid(uuid).build()
        }
    }

    class ListBlockUsersCall(
    ) : UnaryCaller.UnaryCallAccessor<ListBlockUsersRequest, ListBlockUsersResponse> {
        override fun invoke(channel: ManagedChannel, request: ListBlockUsersRequest): ListBlockUsersResponse {
            return BlockUserStubs.newBlockingStub(channel).listBlockUsers(request)
        }

        override fun getRequest(): ListBlockUsersRequest {
            // No fields are set, so nothing the caller passes narrows the list.
            return ListBlockUsersRequest.newBuilder().build()
        }
    }
}
