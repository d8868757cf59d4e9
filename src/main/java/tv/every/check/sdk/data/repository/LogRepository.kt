/*
 * Sends a batch of log payloads through a log client on a shared gRPC channel. The call is exposed
 * as a cold Flow.
 */
package tv.every.check.sdk.data.repository

import app.grpc.net.GrpcChannelHolder
import com.google.protobuf.ByteString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import live.client.LogClient
import tv.every.check.sdk.data.resource.remote.grpc.log.LogResponse

class LogRepository(
    channel: GrpcChannelHolder
) {

    private val stub = LogClient(channel)

    fun send(
        jsonByteStrings: Iterable<ByteString>
    ): Flow<LogResponse> = flow {
        // The whole Iterable goes in one call. It runs on Dispatchers.IO once per collection and
        // emits one response.
        val response = stub.sendLogs(jsonByteStrings)
        emit(response)
    }.flowOn(Dispatchers.IO)
}
