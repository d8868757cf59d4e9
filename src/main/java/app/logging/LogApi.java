/*
 * Builds a gRPC client for one unary PostLog call. getPostLogMethod lazily creates the method
 * descriptor named "v1.LogApi/PostLog", using protobuf marshallers built from the default
 * LogRequest and LogResponse instances. The stub's postLog passes that descriptor, the stub's
 * channel and its call options to a blocking unary call. newStub wraps a channel, and
 * AbstractStub's option setters go through build to make copies that keep the same channel.
 */
package app.logging;

import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.AbstractStub;

import tv.every.check.sdk.data.resource.remote.grpc.log.LogRequest;
import tv.every.check.sdk.data.resource.remote.grpc.log.LogResponse;

public final class LogApi {

  private LogApi() {}

  /**
   * Cached descriptor, written once under the class lock; volatile so other threads see it fully
   * built.
   */
  private static volatile io.grpc.MethodDescriptor<LogRequest,
      LogResponse> postLogMethod;

  public static io.grpc.MethodDescriptor<LogRequest,
      LogResponse> getPostLogMethod() {
    io.grpc.MethodDescriptor<LogRequest, LogResponse> getPostLogMethod;
    // Double-checked locking: the unlocked read skips synchronization once the descriptor exists,
    // and the second read under the lock stops two racing threads from each building and
    // publishing their own descriptor.
    if ((getPostLogMethod = LogApi.postLogMethod) == null) {
      synchronized (LogApi.class) {
        if ((getPostLogMethod = LogApi.postLogMethod) == null) {
          LogApi.postLogMethod = getPostLogMethod =
              io.grpc.MethodDescriptor.<LogRequest, LogResponse>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                      "v1.LogApi", "PostLog"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(ProtoUtils.marshaller(
                      LogRequest.getDefaultInstance()))
                  .setResponseMarshaller(ProtoUtils.marshaller(
                      LogResponse.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getPostLogMethod;
  }

  /**
   * Creates a new blocking-style stub for the service
   */
  public static LogApiBlockingStub newStub(io.grpc.Channel channel) {
    return new LogApiBlockingStub(channel);
  }

  /**
   * Blocking-style stub for the service
   */
  public static final class LogApiBlockingStub extends AbstractStub<LogApiBlockingStub> {
    private LogApiBlockingStub(
        io.grpc.Channel channel) {
      super(channel);
    }

    private LogApiBlockingStub(
        io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected LogApiBlockingStub build(
        io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // AbstractStub calls this when options such as deadlines change, so each variant reuses the
      // channel with new call options.
      return new LogApiBlockingStub(channel, callOptions);
    }

    /**
     * Blocks the calling thread until the server replies; a failed call surfaces as a
     * StatusRuntimeException instead of a return value.
     */
    public LogResponse postLog(LogRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getPostLogMethod(), getCallOptions(), request);
    }
  }
}
