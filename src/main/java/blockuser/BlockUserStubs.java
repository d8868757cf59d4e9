/*
 * Describes the two unary methods of v1.BlockUserApi and offers a blocking client stub that calls
 * them over a given gRPC channel. Each method descriptor is built lazily on first use and cached
 * in a static volatile field. The stub's calls fetch the descriptor through the matching getter,
 * so every call of a method shares one descriptor. The class itself only holds static members.
 */
package blockuser;

import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.StreamObserver;
import io.grpc.protobuf.ProtoUtils;

import tv.every.check.sdk.data.resource.remote.grpc.blockuser.CreateBlockUserRequest;
import tv.every.check.sdk.data.resource.remote.grpc.blockuser.CreateBlockUserResponse;
import tv.every.check.sdk.data.resource.remote.grpc.blockuser.ListBlockUsersRequest;
import tv.every.check.sdk.data.resource.remote.grpc.blockuser.ListBlockUsersResponse;

/**
 * Client stubs of the v1.BlockUserApi service: block a user in a live, list the blocked users.
 */
public final class BlockUserStubs {

  private BlockUserStubs() {}

  public static final String SERVICE_NAME = "v1.BlockUserApi";

  private static volatile io.grpc.MethodDescriptor<CreateBlockUserRequest,
      CreateBlockUserResponse> createBlockUserMethod;

  public static io.grpc.MethodDescriptor<CreateBlockUserRequest,
      CreateBlockUserResponse> getCreateBlockUserMethod() {
    io.grpc.MethodDescriptor<CreateBlockUserRequest, CreateBlockUserResponse> getCreateBlockUserMethod;
    // Double-checked locking: the first read skips the lock once the descriptor exists, and the
    // second read inside the lock stops two threads that both saw null from building it twice;
    // volatile makes the fully built descriptor visible to other threads.
    if ((getCreateBlockUserMethod = BlockUserStubs.createBlockUserMethod) == null) {
      synchronized (BlockUserStubs.class) {
        if ((getCreateBlockUserMethod = BlockUserStubs.createBlockUserMethod) == null) {
          // The full method name becomes v1.BlockUserApi/CreateBlockUser, and the default
          // instances give the protobuf marshallers the message types to parse.
          BlockUserStubs.createBlockUserMethod = getCreateBlockUserMethod =
              io.grpc.MethodDescriptor.<CreateBlockUserRequest, CreateBlockUserResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "CreateBlockUser"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  CreateBlockUserRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  CreateBlockUserResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getCreateBlockUserMethod;
  }

  private static volatile io.grpc.MethodDescriptor<ListBlockUsersRequest,
      ListBlockUsersResponse> listBlockUsersMethod;

  public static io.grpc.MethodDescriptor<ListBlockUsersRequest,
      ListBlockUsersResponse> getListBlockUsersMethod() {
    io.grpc.MethodDescriptor<ListBlockUsersRequest, ListBlockUsersResponse> getListBlockUsersMethod;
    if ((getListBlockUsersMethod = BlockUserStubs.listBlockUsersMethod) == null) {
      synchronized (BlockUserStubs.class) {
        // Same lazy pattern as getCreateBlockUserMethod, for ListBlockUsers.
        if ((getListBlockUsersMethod = BlockUserStubs.listBlockUsersMethod) == null) {
          BlockUserStubs.listBlockUsersMethod = getListBlockUsersMethod =
              io.grpc.MethodDescriptor.<ListBlockUsersRequest, ListBlockUsersResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ListBlockUsers"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  ListBlockUsersRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  ListBlockUsersResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getListBlockUsersMethod;
  }

  /**
   * Creates a new blocking-style stub that supports unary rpc calls on the service
   */
  public static BlockUserApiBlockingStub newBlockingStub(io.grpc.Channel channel) {
    // Starts with default call options; AbstractStub's withDeadline and similar methods return
    // copies with changed options, made through build.
    return new BlockUserApiBlockingStub(channel, io.grpc.CallOptions.DEFAULT);
  }

  public static final class BlockUserApiBlockingStub extends AbstractStub<BlockUserApiBlockingStub> {
    private BlockUserApiBlockingStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected BlockUserApiBlockingStub build(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new BlockUserApiBlockingStub(channel, callOptions);
    }

    /**
     * Blocks the calling thread until the server answers; a failed call throws a
     * StatusRuntimeException instead of returning.
     */
    public CreateBlockUserResponse createBlockUser(CreateBlockUserRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getCreateBlockUserMethod(), getCallOptions(), request);
    }

    /**
     * Blocks and fails in the same way as createBlockUser.
     */
    public ListBlockUsersResponse listBlockUsers(ListBlockUsersRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getListBlockUsersMethod(), getCallOptions(), request);
    }
  }

}
