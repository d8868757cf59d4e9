package app.liveevent;

import io.grpc.MethodDescriptor;
import io.grpc.d_2;
import io.grpc.stub.ClientCalls;

import app.grpc.CallStub;
import app.grpc.ResponseObserver;
import app.proto.ProtoMarshallers;

import tv.every.check.sdk.data.resource.remote.grpc.liveevent.CreateLiveEventsRequest;
import tv.every.check.sdk.data.resource.remote.grpc.liveevent.CreateLiveEventsResponse;
import tv.every.check.sdk.data.resource.remote.grpc.liveevent.ListArchivedLiveEventsRequest;
import tv.every.check.sdk.data.resource.remote.grpc.liveevent.ListArchivedLiveEventsResponse;
import tv.every.check.sdk.data.resource.remote.grpc.liveevent.ListLiveEventsRequest;
import tv.every.check.sdk.data.resource.remote.grpc.liveevent.ListLiveEventsResponse;

/**
 * Holds the gRPC method descriptors for the v1.LiveEventApi service and the factories for its
 * client stubs. Each descriptor is built on first use and then reused.
 */
public final class LiveEventGrpc {

  /**
   * These fields are volatile so the double-checked locking below works: another thread that sees
   * a non-null value also sees a fully built descriptor.
   */
  private static volatile MethodDescriptor<CreateLiveEventsRequest, CreateLiveEventsResponse> createLiveEventsMethod;
  private static volatile MethodDescriptor<ListLiveEventsRequest, ListLiveEventsResponse> listLiveEventsMethod;
  private static volatile MethodDescriptor<ListArchivedLiveEventsRequest, ListArchivedLiveEventsResponse> streamArchivedLiveEventsMethod;

  private LiveEventGrpc() {
  }

  public static MethodDescriptor<CreateLiveEventsRequest, CreateLiveEventsResponse> getCreateLiveEventsMethod() {
    // Read the volatile field once into a local so the fast path touches it a single time.
    MethodDescriptor methodDescriptor = createLiveEventsMethod;
    if (methodDescriptor == null) {
      synchronized (LiveEventGrpc.class) {
        // Check again under the lock, since another thread may have built the descriptor while
        // this one waited. Without this check, two descriptors could be created.
        methodDescriptor = createLiveEventsMethod;

        if (methodDescriptor == null) {
          MethodDescriptor.b builder = MethodDescriptor.g();
          MethodDescriptor.MethodType methodType = MethodDescriptor.MethodType.UNARY;

          // The service and method names must match the server's definition exactly, or calls
          // fail. The marshallers built from the default instances fix the request and response
          // message types.
          methodDescriptor = builder.f(methodType).b(MethodDescriptor.b("v1.LiveEventApi", "CreateLiveEvents")).e(true).c(ProtoMarshallers.marshaller(CreateLiveEventsRequest.getDefaultInstance())).d(ProtoMarshallers.marshaller(CreateLiveEventsResponse.getDefaultInstance())).a();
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
          MethodDescriptor.b builder = MethodDescriptor.g();
          MethodDescriptor.MethodType methodType = MethodDescriptor.MethodType.SERVER_STREAMING;

          // This method is server streaming, so it is called only through the async stub with an
          // observer.
          methodDescriptor = builder.f(methodType).b(MethodDescriptor.b("v1.LiveEventApi", "ListLiveEvents")).e(true).c(ProtoMarshallers.marshaller(ListLiveEventsRequest.getDefaultInstance())).d(ProtoMarshallers.marshaller(ListLiveEventsResponse.getDefaultInstance())).a();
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
          MethodDescriptor.b builder = MethodDescriptor.g();
          MethodDescriptor.MethodType methodType = MethodDescriptor.MethodType.SERVER_STREAMING;

          // The wire method is StreamArchivedLiveEvents, although its message types are named
          // ListArchived.
          methodDescriptor = builder.f(methodType).b(MethodDescriptor.b("v1.LiveEventApi", "StreamArchivedLiveEvents")).e(true).c(ProtoMarshallers.marshaller(ListArchivedLiveEventsRequest.getDefaultInstance())).d(ProtoMarshallers.marshaller(ListArchivedLiveEventsResponse.getDefaultInstance())).a();
          streamArchivedLiveEventsMethod = methodDescriptor;
        }
      }
    }
    return methodDescriptor;
  }

  /**
   * The blocking stub offers only the unary createLiveEvents call. The streaming calls live on the
   * async stub.
   */
  public static LiveEventBlockingStub newBlockingStub(d_2 channel) {
    return new LiveEventBlockingStub(channel);
  }

  public static LiveEventAsyncStub newStub(d_2 channel) {
    return new LiveEventAsyncStub(channel);
  }

  public static final class LiveEventAsyncStub extends CallStub<LiveEventAsyncStub> {
    private LiveEventAsyncStub(d_2 channel) {
      super(channel);
    }

    private LiveEventAsyncStub(d_2 channel, io.grpc.c_2 callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected LiveEventAsyncStub build(d_2 channel, io.grpc.c_2 callOptions) {
      return new LiveEventAsyncStub(channel, callOptions);
    }

    public void listLiveEvents(ListLiveEventsRequest request, ResponseObserver<ListLiveEventsResponse> responseObserver) {
      // Each call opens a new client call on the channel. Streamed responses are delivered to
      // responseObserver.
      ClientCalls.b(getChannel().g(LiveEventGrpc.getListLiveEventsMethod(), getCallOptions()), request, responseObserver);
    }

    public void streamArchivedLiveEvents(ListArchivedLiveEventsRequest request, ResponseObserver<ListArchivedLiveEventsResponse> responseObserver) {
      ClientCalls.b(getChannel().g(LiveEventGrpc.getStreamArchivedLiveEventsMethod(), getCallOptions()), request, responseObserver);
    }
  }

  public static final class LiveEventBlockingStub extends CallStub<LiveEventBlockingStub> {
    private LiveEventBlockingStub(d_2 channel) {
      super(channel);
    }

    private LiveEventBlockingStub(d_2 channel, io.grpc.c_2 callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected LiveEventBlockingStub build(d_2 channel, io.grpc.c_2 callOptions) {
      return new LiveEventBlockingStub(channel, callOptions);
    }

    public CreateLiveEventsResponse createLiveEvents(CreateLiveEventsRequest request) {
      // Blocks the calling thread until the unary response arrives.
      return ClientCalls.f(getChannel(), LiveEventGrpc.getCreateLiveEventsMethod(), getCallOptions(), request);
    }
  }
}
