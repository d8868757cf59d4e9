/*
 * Provides the gRPC client side of the v1.UserApi service: three unary methods, GetUser,
 * UpdateUser and DeactiveUser, plus a blocking stub that sends requests over a channel. Each
 * descriptor getter builds its descriptor once under the class lock and caches it in a volatile
 * field. For every call, the stub passes its channel, that descriptor and its call options to
 * ClientCalls.
 */
package user;

import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.StreamObserver;
import io.grpc.protobuf.ProtoUtils;

import tv.every.check.sdk.data.resource.remote.grpc.user.DeactiveUserRequest;
import tv.every.check.sdk.data.resource.remote.grpc.user.DeactiveUserResponse;
import tv.every.check.sdk.data.resource.remote.grpc.user.GetUserRequest;
import tv.every.check.sdk.data.resource.remote.grpc.user.GetUserResponse;
import tv.every.check.sdk.data.resource.remote.grpc.user.UpdateUserRequest;
import tv.every.check.sdk.data.resource.remote.grpc.user.UpdateUserResponse;

/**
 * Client stubs of the v1.UserApi service: the live-comment user (nickname, terms, deactivation).
 */
public final class UserStubs {

  /**
   * Outside code uses only the static members and the nested stub; the private constructor keeps
   * the class from being instantiated elsewhere.
   */
  private UserStubs() {}

  /**
   * generateFullMethodName joins this name to a method name with a slash, giving
   * "v1.UserApi/GetUser" and so on.
   */
  public static final String SERVICE_NAME = "v1.UserApi";

  /**
   * Stays null until the first getGetUserMethod call. It is volatile so that a thread which sees
   * it non-null also sees the fully built descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<GetUserRequest,
      GetUserResponse> getUserMethod;

  public static io.grpc.MethodDescriptor<GetUserRequest,
      GetUserResponse> getGetUserMethod() {
    io.grpc.MethodDescriptor<GetUserRequest, GetUserResponse> getGetUserMethod;
    // This is double-checked locking. The unsynchronized read serves every call after the first,
    // and the second read inside the lock keeps two racing threads from both building one. Copying
    // into the local variable means the volatile field is read only once on the fast path.
    if ((getGetUserMethod = UserStubs.getUserMethod) == null) {
      synchronized (UserStubs.class) {
        if ((getGetUserMethod = UserStubs.getUserMethod) == null) {
          // UNARY means one request and one response. The marshallers use each message type's
          // default instance to serialize and parse it.
          UserStubs.getUserMethod = getGetUserMethod =
              io.grpc.MethodDescriptor.<GetUserRequest, GetUserResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetUser"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  GetUserRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  GetUserResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getGetUserMethod;
  }

  private static volatile io.grpc.MethodDescriptor<UpdateUserRequest,
      UpdateUserResponse> updateUserMethod;

  public static io.grpc.MethodDescriptor<UpdateUserRequest,
      UpdateUserResponse> getUpdateUserMethod() {
    io.grpc.MethodDescriptor<UpdateUserRequest, UpdateUserResponse> getUpdateUserMethod;
    // Uses the same double-checked pattern as getGetUserMethod, caching into updateUserMethod.
    if ((getUpdateUserMethod = UserStubs.updateUserMethod) == null) {
      synchronized (UserStubs.class) {
        if ((getUpdateUserMethod = UserStubs.updateUserMethod) == null) {
          UserStubs.updateUserMethod = getUpdateUserMethod =
              io.grpc.MethodDescriptor.<UpdateUserRequest, UpdateUserResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "UpdateUser"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  UpdateUserRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  UpdateUserResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getUpdateUserMethod;
  }

  private static volatile io.grpc.MethodDescriptor<DeactiveUserRequest,
      DeactiveUserResponse> deactiveUserMethod;

  public static io.grpc.MethodDescriptor<DeactiveUserRequest,
      DeactiveUserResponse> getDeactiveUserMethod() {
    io.grpc.MethodDescriptor<DeactiveUserRequest, DeactiveUserResponse> getDeactiveUserMethod;
    // Uses the same pattern again, caching into deactiveUserMethod.
    if ((getDeactiveUserMethod = UserStubs.deactiveUserMethod) == null) {
      synchronized (UserStubs.class) {
        if ((getDeactiveUserMethod = UserStubs.deactiveUserMethod) == null) {
          UserStubs.deactiveUserMethod = getDeactiveUserMethod =
              io.grpc.MethodDescriptor.<DeactiveUserRequest, DeactiveUserResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "DeactiveUser"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  DeactiveUserRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  DeactiveUserResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getDeactiveUserMethod;
  }

  /**
   * Creates a new blocking-style stub that supports unary rpc calls on the service
   */
  public static UserApiBlockingStub newBlockingStub(io.grpc.Channel channel) {
    // CallOptions.DEFAULT sets no deadline. A stub with one can be derived, because AbstractStub
    // methods such as withDeadline copy the stub through build.
    return new UserApiBlockingStub(channel, io.grpc.CallOptions.DEFAULT);
  }

  public static final class UserApiBlockingStub extends AbstractStub<UserApiBlockingStub> {
    private UserApiBlockingStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected UserApiBlockingStub build(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // AbstractStub calls this to copy the stub with a changed channel or call options; returning
      // this type keeps the copy a blocking stub.
      return new UserApiBlockingStub(channel, callOptions);
    }

    public GetUserResponse getUser(GetUserRequest request) {
      // Blocks the calling thread until the server answers; a failed call surfaces as a
      // StatusRuntimeException, not a return value.
      return ClientCalls.blockingUnaryCall(
          getChannel(), getGetUserMethod(), getCallOptions(), request);
    }

    public UpdateUserResponse updateUser(UpdateUserRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateUserMethod(), getCallOptions(), request);
    }

    public DeactiveUserResponse deactiveUser(DeactiveUserRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getDeactiveUserMethod(), getCallOptions(), request);
    }
  }

}
