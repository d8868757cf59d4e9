/*
 * Makes four user RPCs through three UnaryCaller instances that share one channel holder. Each
 * public method wraps its request in an accessor object. The accessor's invoke opens a stub from
 * UserStubs on the ManagedChannel it is handed and makes the matching call. getUser and deactivate
 * send empty requests. agreeTerms and updateNickname share updateCall and differ only in the field
 * they set.
 */
package live.client

import app.grpc.stream.UnaryCaller
import app.grpc.net.GrpcChannelHolder
import io.grpc.ManagedChannel
import tv.every.check.sdk.data.resource.remote.grpc.user.DeactiveUserRequest
import tv.every.check.sdk.data.resource.remote.grpc.user.DeactiveUserResponse
import tv.every.check.sdk.data.resource.remote.grpc.user.GetUserRequest
import tv.every.check.sdk.data.resource.remote.grpc.user.GetUserResponse
import tv.every.check.sdk.data.resource.remote.grpc.user.UpdateUserRequest
import tv.every.check.sdk.data.resource.remote.grpc.user.UpdateUserResponse
import user.UserStubs

/**
 * Blocking unary calls on the live-comment user: read it, agree to the terms, set the nickname,
 * deactivate it. The user is the one of the authorization token.
 */
class UserStub(
    channel: GrpcChannelHolder
) {
    /**
     * One caller per RPC; the two update methods share updateCall.
     */
    private val getCall = UnaryCaller<GetUserRequest, GetUserResponse>(channel)
    private val updateCall = UnaryCaller<UpdateUserRequest, UpdateUserResponse>(channel)
    private val deactivateCall = UnaryCaller<DeactiveUserRequest, DeactiveUserResponse>(channel)

    fun getUser(): GetUserResponse {
        return getCall.call(GetUserCall())
    }

    fun agreeTerms(agreeTerms: Int): UpdateUserResponse {
        // The int goes into the request's agreed field as given.
        return updateCall.call(UpdateUserCall(UpdateUserRequest.newBuilder().setAgreed(agreeTerms).build()))
    }

    /**
     * A null nickname sends the request with the nickname unset, which keeps the stored one.
     */
    fun updateNickname(nickname: String?): UpdateUserResponse {
        val request = UpdateUserRequest.newBuilder()
        // The builder is left untouched for null, so the nickname field is not set.
        nickname?.let { request.setNickname(it) }
        return updateCall.call(UpdateUserCall(request.build()))
    }

    fun deactivate(): DeactiveUserResponse {
        return deactivateCall.call(DeactiveUserCall())
    }

    /**
     * getRequest builds a new empty request on each call, so the request carries no user id.
     */
    class GetUserCall : UnaryCaller.UnaryCallAccessor<GetUserRequest, GetUserResponse> {
        override fun invoke(channel: ManagedChannel, request: GetUserRequest): GetUserResponse {
            return UserStubs.newBlockingStub(channel).getUser(request)
        }

        override fun getRequest(): GetUserRequest = GetUserRequest.newBuilder().build()
    }

    /**
     * getRequest returns the request built by agreeTerms or updateNickname; invoke sends whichever
     * request it is handed.
     */
    class UpdateUserCall(
        private val request: UpdateUserRequest,
    ) : UnaryCaller.UnaryCallAccessor<UpdateUserRequest, UpdateUserResponse> {
        override fun invoke(channel: ManagedChannel, request: UpdateUserRequest): UpdateUserResponse {
            return UserStubs.newBlockingStub(channel).updateUser(request)
        }

        override fun getRequest(): UpdateUserRequest = request
    }

    class DeactiveUserCall : UnaryCaller.UnaryCallAccessor<DeactiveUserRequest, DeactiveUserResponse> {
        override fun invoke(channel: ManagedChannel, request: DeactiveUserRequest): DeactiveUserResponse {
            return UserStubs.newBlockingStub(channel).deactiveUser(request)
        }

        override fun getRequest(): DeactiveUserRequest = DeactiveUserRequest.newBuilder().build()
    }
}
