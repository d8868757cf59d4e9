/*
 * Defines the gRPC client side of v1.LiveEventApi with three methods: CreateLiveEvents as a unary
 * call and ListLiveEvents and StreamArchivedLiveEvents as server-streaming calls. Each descriptor
 * is built lazily on first request and cached in its own volatile field, with all three builds
 * sharing the LiveEventGrpc class lock. The blocking stub exposes only the unary create call,
 * while the async stub exposes only the two streaming calls, and both fetch descriptors from the
 * getters each time they start a call.
 */
package app.liveevent;

import io.grpc.MethodDescriptor;
import io.grpc.Channel;
import io.grpc.stub.ClientCalls;

import io.grpc.stub.AbstractStub;
import io.grpc.stub.StreamObserver;
import io.grpc.protobuf.ProtoUtils;

import tv.every.check.sdk.data.resource.remote.grpc.liveevent.CreateLiveEventsRequest;
import tv.every.check.sdk.data.resource.remote.grpc.liveevent.CreateLiveEventsResponse;
import tv.every.check.sdk.data.resource.remote.grpc.liveevent.ListArchivedLiveEventsRequest;
import tv.every.check.sdk.data.resource.remote.grpc.liveevent.ListArchivedLiveEventsResponse;
import tv.every.check.sdk.data.resource.remote.grpc.liveevent.ListLiveEventsRequest;
import tv.every.check.sdk.data.resource.remote.grpc.liveevent.ListLiveEventsResponse;

public final class LiveEventGrpc {

  /**
   * Each field starts null and is written once inside the class lock; volatile makes the built
   * descriptor visible to readers that skip the lock.
   */
  private static volatile MethodDescriptor<CreateLiveEventsRequest, CreateLiveEventsResponse> createLiveEventsMethod;
  private static volatile MethodDescriptor<ListLiveEventsRequest, ListLiveEventsResponse> listLiveEventsMethod;
  /**
   * This descriptor serves StreamArchivedLiveEvents but carries the ListArchivedLiveEvents request
   * and response messages.
   */
  private static volatile MethodDescriptor<ListArchivedLiveEventsRequest, ListArchivedLiveEventsResponse> streamArchivedLiveEventsMethod;

  private LiveEventGrpc() {
  }

  public static MethodDescriptor<CreateLiveEventsRequest, CreateLiveEventsResponse> getCreateLiveEventsMethod() {
    MethodDescriptor methodDescriptor = createLiveEventsMethod;
    // The check is repeated inside the lock so that only the first of two racing threads builds
    // the descriptor; later callers return the cached one without locking.
    if (methodDescriptor == null) {
      synchronized (LiveEventGrpc.class) {
        methodDescriptor = createLiveEventsMethod;

        if (methodDescriptor == null) {
          MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
          // UNARY means one request message and one response message, matching the blocking call
          // made by LiveEventBlockingStub.
          MethodDescriptor.MethodType methodType = MethodDescriptor.MethodType.UNARY;

          methodDescriptor = builder.setType(methodType).setFullMethodName(MethodDescriptor.generateFullMethodName("v1.LiveEventApi", "CreateLiveEvents")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoUtils.marshaller(CreateLiveEventsRequest.getDefaultInstance())).setResponseMarshaller(ProtoUtils.marshaller(CreateLiveEventsResponse.getDefaultInstance())).build();
          createLiveEventsMethod = methodDescriptor;
        }
      }
    }
    return methodDescriptor;
  }

  public static MethodDescriptor<ListLiveEventsRequest, ListLiveEventsResponse> getListLiveEventsMethod() {
    MethodDescriptor methodDescriptor = listLiveEventsMethod;
    if (methodDescriptor == null) {
      synchronized (LiveEventGrpc.class) {
        methodDescriptor = listLiveEventsMethod;

        if (methodDescriptor == null) {
          MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
          // SERVER_STREAMING means one request yields a stream of responses delivered to an
          // observer.
          MethodDescriptor.MethodType methodType = MethodDescriptor.MethodType.SERVER_STREAMING;

          methodDescriptor = builder.setType(methodType).setFullMethodName(MethodDescriptor.generateFullMethodName("v1.LiveEventApi", "ListLiveEvents")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoUtils.marshaller(ListLiveEventsRequest.getDefaultInstance())).setResponseMarshaller(ProtoUtils.marshaller(ListLiveEventsResponse.getDefaultInstance())).build();
          listLiveEventsMethod = methodDescriptor;
        }
      }
    }
    return methodDescriptor;
  }

  public static MethodDescriptor<ListArchivedLiveEventsRequest, ListArchivedLiveEventsResponse> getStreamArchivedLiveEventsMethod() {
    MethodDescriptor methodDescriptor = streamArchivedLiveEventsMethod;
    if (methodDescriptor == null) {
      synchronized (LiveEventGrpc.class) {
        methodDescriptor = streamArchivedLiveEventsMethod;

        if (methodDescriptor == null) {
          MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
          MethodDescriptor.MethodType methodType = MethodDescriptor.MethodType.SERVER_STREAMING;

          // The wire name is v1.LiveEventApi/StreamArchivedLiveEvents, produced by
          // generateFullMethodName joining service and method with a slash.
          methodDescriptor = builder.setType(methodType).setFullMethodName(MethodDescriptor.generateFullMethodName("v1.LiveEventApi", "StreamArchivedLiveEvents")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoUtils.marshaller(ListArchivedLiveEventsRequest.getDefaultInstance())).setResponseMarshaller(ProtoUtils.marshaller(ListArchivedLiveEventsResponse.getDefaultInstance())).build();
          streamArchivedLiveEventsMethod = methodDescriptor;
        }
      }
    }
    return methodDescriptor;
  }

  /**
   * Returns a stub whose calls block the calling thread until the server replies.
   */
  public static LiveEventBlockingStub newBlockingStub(Channel channel) {
    return new LiveEventBlockingStub(channel);
  }

  public static LiveEventAsyncStub newStub(Channel channel) {
    return new LiveEventAsyncStub(channel);
  }

  /**
   * Each streaming method starts a new call on the channel with this stub's call options, sends
   * the single request and hands every response, error and completion to the observer without
   * blocking.
   */
  public static final class LiveEventAsyncStub extends AbstractStub<LiveEventAsyncStub> {
    private LiveEventAsyncStub(Channel channel) {
      super(channel);
    }

    private LiveEventAsyncStub(Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected LiveEventAsyncStub build(Channel channel, io.grpc.CallOptions callOptions) {
      return new LiveEventAsyncStub(channel, callOptions);
    }

    public void listLiveEvents(ListLiveEventsRequest request, StreamObserver<ListLiveEventsResponse> responseObserver) {
      ClientCalls.asyncServerStreamingCall(getChannel().newCall(LiveEventGrpc.getListLiveEventsMethod(), getCallOptions()), request, responseObserver);
    }

    public void streamArchivedLiveEvents(ListArchivedLiveEventsRequest request, StreamObserver<ListArchivedLiveEventsResponse> responseObserver) {
      ClientCalls.asyncServerStreamingCall(getChannel().newCall(LiveEventGrpc.getStreamArchivedLiveEventsMethod(), getCallOptions()), request, responseObserver);
    }
  }

  public static final class LiveEventBlockingStub extends AbstractStub<LiveEventBlockingStub> {
    private LiveEventBlockingStub(Channel channel) {
      super(channel);
    }

    private LiveEventBlockingStub(Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected LiveEventBlockingStub build(Channel channel, io.grpc.CallOptions callOptions) {
      // Same pattern as the async stub: derived copies keep the channel and take the new options.
      return new LiveEventBlockingStub(channel, callOptions);
    }

    public CreateLiveEventsResponse createLiveEvents(CreateLiveEventsRequest request) {
      // Blocks until the single response arrives; a failed call surfaces as a
      // StatusRuntimeException from ClientCalls.
      return ClientCalls.blockingUnaryCall(getChannel(), LiveEventGrpc.getCreateLiveEventsMethod(), getCallOptions(), request);
    }
  }
}
