/*
 * Exposes user-account calls over one UserStub built on the shared gRPC channel: terms agreement,
 * deactivation, fetching the user and nickname updates. Each method returns a cold Flow that calls
 * the stub on Dispatchers.IO only when collected. Each Flow emits that single response and repeats
 * the call on every new collection.
 */
package tv.every.check.sdk.data.repository

import app.grpc.net.GrpcChannelHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import live.client.UserStub
import tv.every.check.sdk.data.resource.remote.grpc.user.DeactiveUserResponse
import tv.every.check.sdk.data.resource.remote.grpc.user.GetUserResponse
import tv.every.check.sdk.data.resource.remote.grpc.user.UpdateUserResponse

class UserRepository(
  channel: GrpcChannelHolder,
) {
  private val stub = UserStub(channel)

  fun agreeTerms(agreeTerms: Int): Flow<UpdateUserResponse> =
      flow {
        // The Int is passed straight through. Both this and updateNickname yield
        // UpdateUserResponse.
        val response = stub.agreeTerms(agreeTerms)
        emit(response)
      }
          .flowOn(Dispatchers.IO)

  fun deactivate(): Flow<DeactiveUserResponse> =
      flow {
        // Collecting this Flow twice calls deactivate twice.
        val response = stub.deactivate()
        emit(response)
      }
          .flowOn(Dispatchers.IO)

  fun getUser(): Flow<GetUserResponse> =
      flow {
        val response = stub.getUser()
        emit(response)
      }
          .flowOn(Dispatchers.IO)

  fun updateNickname(nickname: String?): Flow<UpdateUserResponse> =
      flow {
        // A null nickname is passed on unchanged.
        val response = stub.updateNickname(nickname)
        emit(response)
      }
          .flowOn(Dispatchers.IO)
}
