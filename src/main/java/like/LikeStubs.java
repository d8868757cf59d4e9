/*
 * Describes the client-streaming UpdateLike call of the like service and makes stubs that start it
 * on a gRPC channel. getUpdateLikeMethod builds the method descriptor once, with protobuf
 * marshallers for both message types, and caches it. Each updateLike call opens a new call with
 * the stub's options and returns the observer the client writes requests to; the one response
 * arrives on the observer passed in.
 */
package like;

import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.StreamObserver;
import io.grpc.protobuf.ProtoUtils;

import tv.every.check.sdk.data.resource.remote.grpc.like.UpdateLikeRequest;
import tv.every.check.sdk.data.resource.remote.grpc.like.UpdateLikeResponse;

/**
 * Client stubs of the v1.LikeApi service: likes are streamed from the client.
 */
public final class LikeStubs {

  private LikeStubs() {}

  public static final String SERVICE_NAME = "v1.LikeApi";

  private static volatile io.grpc.MethodDescriptor<UpdateLikeRequest,
      UpdateLikeResponse> updateLikeMethod;

  public static io.grpc.MethodDescriptor<UpdateLikeRequest,
      UpdateLikeResponse> getUpdateLikeMethod() {
    io.grpc.MethodDescriptor<UpdateLikeRequest, UpdateLikeResponse> getUpdateLikeMethod;
    if ((getUpdateLikeMethod = LikeStubs.updateLikeMethod) == null) {
      synchronized (LikeStubs.class) {
        // The volatile read skips the lock once the descriptor exists, and this check under the
        // lock keeps concurrent first callers from building it twice.
        if ((getUpdateLikeMethod = LikeStubs.updateLikeMethod) == null) {
          LikeStubs.updateLikeMethod = getUpdateLikeMethod =
              io.grpc.MethodDescriptor.<UpdateLikeRequest, UpdateLikeResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.CLIENT_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "UpdateLike"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  UpdateLikeRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  UpdateLikeResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getUpdateLikeMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static LikeApiStub newStub(io.grpc.Channel channel) {
    return new LikeApiStub(channel, io.grpc.CallOptions.DEFAULT);
  }

  public static final class LikeApiStub extends AbstractStub<LikeApiStub> {
    private LikeApiStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected LikeApiStub build(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // AbstractStub calls build when options change, for example through withDeadline, so every
      // derived stub keeps this type and this channel.
      return new LikeApiStub(channel, callOptions);
    }

    public StreamObserver<UpdateLikeRequest> updateLike(StreamObserver<UpdateLikeResponse> responseObserver) {
      // The request stream stays open until the caller completes the returned observer; each call
      // to updateLike is a separate stream.
      return ClientCalls.asyncClientStreamingCall(
          getChannel().newCall(getUpdateLikeMethod(), getCallOptions()), responseObserver);
    }
  }

}
