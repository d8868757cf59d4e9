/*
 * Exposes block-user gRPC calls as cold Flows. Each collection makes one stub call on
 * Dispatchers.IO and emits the single response. One BlockUserClient is built from the channel
 * holder and shared by both methods.
 */
package tv.every.check.sdk.data.repository

import app.grpc.net.GrpcChannelHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import live.client.BlockUserClient
import tv.every.check.sdk.data.resource.remote.grpc.blockuser.CreateBlockUserResponse
import tv.every.check.sdk.data.resource.remote.grpc.blockuser.ListBlockUsersResponse

class BlockUserRepository(channel: GrpcChannelHolder) {

    private val blockUserStub = BlockUserClient(channel)

    fun blockUser(
        liveId: Long,
        uuid: String
    ): Flow<CreateBlockUserResponse> =
        flow {
            // Exceptions from the stub are not caught, so they reach the collector.
            val response = blockUserStub.blockUser(liveId, uuid)
            emit(response)
        }.flowOn(Dispatchers.IO)

    fun fetchBlockedUsers(): Flow<ListBlockUsersResponse> =
        flow {
            emit(blockUserStub.listBlockUsers())
        }.flowOn(Dispatchers.IO)
}
