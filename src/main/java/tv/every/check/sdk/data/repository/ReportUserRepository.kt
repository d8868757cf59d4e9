/*
 * Reports a user within a live through a client on the shared gRPC channel. The call runs on
 * Dispatchers.IO only when collected.
 */
package tv.every.check.sdk.data.repository

import app.grpc.net.GrpcChannelHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import live.client.ReportUserClient
import tv.every.check.sdk.data.resource.remote.grpc.reportuser.CreateReportUserResponse

class ReportUserRepository(
  channel: GrpcChannelHolder,
) {
  private val stub = ReportUserClient(channel)

  fun report(
      liveId: Long,
      uuid: String
  ): Flow<CreateReportUserResponse> =
      flow {
        // liveId and uuid are passed as given. Any exception from the client reaches the
        // collector.
        val response = stub.reportUser(liveId, uuid)
        emit(response)
      }
          .flowOn(Dispatchers.IO)
}
