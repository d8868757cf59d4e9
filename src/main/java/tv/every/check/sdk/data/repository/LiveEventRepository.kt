/*
 * Wraps a live-event client built on a shared gRPC channel. listLiveEvents returns nothing, and
 * the callbacks given at construction are handed to that client. comment, join and showProduct
 * each return a cold Flow. Each collection of that Flow makes one client call on Dispatchers.IO
 * and emits its single response.
 */
package tv.every.check.sdk.data.repository

import app.grpc.net.GrpcChannelHolder
import com.google.protobuf.Timestamp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import live.client.LiveEventClient
import tv.every.check.sdk.data.resource.remote.grpc.liveevent.CreateLiveEventsResponse
import tv.every.check.sdk.data.resource.remote.grpc.liveevent.ListLiveEventsResponse

class LiveEventRepository(
  channel: GrpcChannelHolder,
  onNext: (response: ListLiveEventsResponse) -> Unit,
  onError: (Throwable) -> Unit,
  onComplete: () -> Unit,
) {
  /**
   * The constructor's three callbacks are used only to build this client, and no method here
   * returns listing results directly.
   */
  private val stub =
      LiveEventClient(channel = channel, onNext = onNext, onError = onError, onComplete = onComplete)

  /**
   * A null timestamp is passed through unchanged.
   */
  fun listLiveEvents(liveId: Long, timestamp: Timestamp?) {
    stub.listLiveEvents(id = liveId, timestamp = timestamp)
  }

  fun comment(
      liveId: Long,
      comment: String
  ): Flow<CreateLiveEventsResponse> =
      flow {
        // Nothing runs until the Flow is collected, and each new collection calls the client
        // again. If the client throws, the exception reaches the collector and nothing is emitted.
        val response = stub.createComment(liveId, comment)
        emit(response)
      }
          .flowOn(Dispatchers.IO)

  fun join(
      liveId: Long
  ): Flow<CreateLiveEventsResponse> =
      flow {
        val response = stub.joinLiveEvent(liveId)
        emit(response)
      }
          .flowOn(Dispatchers.IO)

  fun showProduct(
      liveId: Long
  ): Flow<CreateLiveEventsResponse> =
      flow {
        val response = stub.showLiveProduct(liveId)
        emit(response)
      }
          .flowOn(Dispatchers.IO)
}
