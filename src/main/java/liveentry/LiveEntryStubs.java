/*
 * The client side of the one-method service for entering a live. getUpdateLiveEntryMethod builds
 * the unary method descriptor on first use and caches it. The blocking stub from newBlockingStub
 * sends each request through that descriptor and waits for the reply.
 */
package liveentry;

import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.StreamObserver;
import io.grpc.protobuf.ProtoUtils;

import tv.every.check.sdk.data.resource.remote.grpc.liveentry.UpdateLiveEntryRequest;
import tv.every.check.sdk.data.resource.remote.grpc.liveentry.UpdateLiveEntryResponse;

/**
 * Client stubs of the v1.LiveEntryApi service: enter a live and get its details.
 */
public final class LiveEntryStubs {

  /**
   * The class holds only static members and is never instantiated.
   */
  private LiveEntryStubs() {}

  /**
   * generateFullMethodName joins this name and the method name with a slash, giving
   * "v1.LiveEntryApi/UpdateLiveEntry".
   */
  public static final String SERVICE_NAME = "v1.LiveEntryApi";

  /**
   * volatile makes a descriptor written under the lock visible, fully built, to threads that read
   * it without the lock.
   */
  private static volatile io.grpc.MethodDescriptor<UpdateLiveEntryRequest,
      UpdateLiveEntryResponse> updateLiveEntryMethod;

  public static io.grpc.MethodDescriptor<UpdateLiveEntryRequest,
      UpdateLiveEntryResponse> getUpdateLiveEntryMethod() {
    io.grpc.MethodDescriptor<UpdateLiveEntryRequest, UpdateLiveEntryResponse> getUpdateLiveEntryMethod;
    // Double-checked: later calls return the cached value without locking, and the recheck inside
    // the lock keeps two racing threads from storing different descriptors.
    if ((getUpdateLiveEntryMethod = LiveEntryStubs.updateLiveEntryMethod) == null) {
      synchronized (LiveEntryStubs.class) {
        if ((getUpdateLiveEntryMethod = LiveEntryStubs.updateLiveEntryMethod) == null) {
          // UNARY means one request and one response; protobuf marshallers built from the default
          // instances handle both directions.
          LiveEntryStubs.updateLiveEntryMethod = getUpdateLiveEntryMethod =
              io.grpc.MethodDescriptor.<UpdateLiveEntryRequest, UpdateLiveEntryResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "UpdateLiveEntry"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  UpdateLiveEntryRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  UpdateLiveEntryResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getUpdateLiveEntryMethod;
  }

  /**
   * Creates a new blocking-style stub that supports unary rpc calls on the service
   */
  public static LiveEntryApiBlockingStub newBlockingStub(io.grpc.Channel channel) {
    // Starts from CallOptions.DEFAULT, so a call has no deadline unless a copy with one is made.
    return new LiveEntryApiBlockingStub(channel, io.grpc.CallOptions.DEFAULT);
  }

  public static final class LiveEntryApiBlockingStub extends AbstractStub<LiveEntryApiBlockingStub> {
    private LiveEntryApiBlockingStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Used by AbstractStub to make the copies that carry changed call options.
     */
    @java.lang.Override
    protected LiveEntryApiBlockingStub build(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new LiveEntryApiBlockingStub(channel, callOptions);
    }

    public UpdateLiveEntryResponse updateLiveEntry(UpdateLiveEntryRequest request) {
      // Waits on the calling thread for the reply; an error status is thrown as
      // StatusRuntimeException.
      return ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateLiveEntryMethod(), getCallOptions(), request);
    }
  }

}
