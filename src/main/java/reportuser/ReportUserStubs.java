/*
 * The client side of the single-method user-report service. Its unary method descriptor is created
 * on first request and kept in a static field. A blocking stub's createReportUser sends one
 * request through it and waits for the response.
 */
package reportuser;

import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.StreamObserver;
import io.grpc.protobuf.ProtoUtils;

import tv.every.check.sdk.data.resource.remote.grpc.reportuser.CreateReportUserRequest;
import tv.every.check.sdk.data.resource.remote.grpc.reportuser.CreateReportUserResponse;

/**
 * Client stubs of the v1.ReportUserApi service: report a user in a live.
 */
public final class ReportUserStubs {

  /**
   * Not instantiable; everything here is static.
   */
  private ReportUserStubs() {}

  /**
   * Forms the full method name "v1.ReportUserApi/CreateReportUser" together with the method name.
   */
  public static final String SERVICE_NAME = "v1.ReportUserApi";

  /**
   * volatile lets the double-checked locking below publish the descriptor safely across threads.
   */
  private static volatile io.grpc.MethodDescriptor<CreateReportUserRequest,
      CreateReportUserResponse> createReportUserMethod;

  public static io.grpc.MethodDescriptor<CreateReportUserRequest,
      CreateReportUserResponse> getCreateReportUserMethod() {
    io.grpc.MethodDescriptor<CreateReportUserRequest, CreateReportUserResponse> getCreateReportUserMethod;
    // Read once without the lock; only while it is null do threads lock on the class and read
    // again, so one descriptor is built and stored.
    if ((getCreateReportUserMethod = ReportUserStubs.createReportUserMethod) == null) {
      synchronized (ReportUserStubs.class) {
        if ((getCreateReportUserMethod = ReportUserStubs.createReportUserMethod) == null) {
          // Marshallers from the default instances turn the protobuf request and response into
          // bytes and back.
          ReportUserStubs.createReportUserMethod = getCreateReportUserMethod =
              io.grpc.MethodDescriptor.<CreateReportUserRequest, CreateReportUserResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "CreateReportUser"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  CreateReportUserRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  CreateReportUserResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getCreateReportUserMethod;
  }

  /**
   * Creates a new blocking-style stub that supports unary rpc calls on the service
   */
  public static ReportUserApiBlockingStub newBlockingStub(io.grpc.Channel channel) {
    // No deadline and default settings; callers can derive a configured copy through AbstractStub.
    return new ReportUserApiBlockingStub(channel, io.grpc.CallOptions.DEFAULT);
  }

  public static final class ReportUserApiBlockingStub extends AbstractStub<ReportUserApiBlockingStub> {
    private ReportUserApiBlockingStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Required by AbstractStub so that the with methods return a ReportUserApiBlockingStub.
     */
    @java.lang.Override
    protected ReportUserApiBlockingStub build(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ReportUserApiBlockingStub(channel, callOptions);
    }

    public CreateReportUserResponse createReportUser(CreateReportUserRequest request) {
      // The caller's thread waits for the response, and a non-OK status is thrown as
      // StatusRuntimeException.
      return ClientCalls.blockingUnaryCall(
          getChannel(), getCreateReportUserMethod(), getCallOptions(), request);
    }
  }

}
