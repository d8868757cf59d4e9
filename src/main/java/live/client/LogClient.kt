/*
 * Uploads a batch of log entries in one unary request and returns the server's reply. sendLogs
 * wraps the entries in a SendLogsCall, which puts them into the request and invokes the log stub,
 * and runs it through the client's UnaryCaller.
 */
package live.client

import app.grpc.stream.UnaryCaller
import app.grpc.net.GrpcChannelHolder
import com.google.protobuf.ByteString
import io.grpc.ManagedChannel
import app.logging.LogApi
import tv.every.check.sdk.data.resource.remote.grpc.log.LogRequest
import tv.every.check.sdk.data.resource.remote.grpc.log.LogResponse

class LogClient(
    channel: GrpcChannelHolder
) {
    private val call = UnaryCaller<LogRequest, LogResponse>(channel)

    fun sendLogs(jsonByteStrings: Iterable<ByteString>): LogResponse {
        return call.call(SendLogsCall(jsonByteStrings))
    }

    class SendLogsCall(
        private val jsonByteStrings: Iterable<ByteString>
    ) : UnaryCaller.UnaryCallAccessor<LogRequest, LogResponse> {
        override fun invoke(channel: ManagedChannel, request: LogRequest): LogResponse {
            return LogApi.newStub(channel).postLog(request)
        }

        override fun getRequest(): LogRequest {
            // The stored iterable is read here, not when the call was built, and its elements are
            // added in iteration order; an empty iterable gives a request with no data.
            return LogRequest.newBuilder()
                .addAllData(jsonByteStrings)
                .build()
        }
    }
}
