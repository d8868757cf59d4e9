/*
 * The client side of a one-method gRPC service for the banner link. The method descriptor is built
 * lazily and cached in a static field. newBlockingStub gives a stub whose getLiveBannerLink sends
 * one request through that descriptor and waits for the reply.
 */
package livebannerlink;

import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.StreamObserver;
import io.grpc.protobuf.ProtoUtils;

import tv.every.check.sdk.data.resource.remote.grpc.livebannerlink.GetLiveBannerLinkRequest;
import tv.every.check.sdk.data.resource.remote.grpc.livebannerlink.GetLiveBannerLinkResponse;

/**
 * Client stubs of the v1.LiveBannerLinkApi service: the banner shown in a live.
 */
public final class LiveBannerStubs {

  /**
   * Only static members are used, so the class cannot be instantiated.
   */
  private LiveBannerStubs() {}

  /**
   * Joined with the method name into "v1.LiveBannerLinkApi/GetLiveBannerLink", the path the call
   * is sent on.
   */
  public static final String SERVICE_NAME = "v1.LiveBannerLinkApi";

  /**
   * volatile so that, under the double-checked locking below, other threads see only a fully built
   * descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<GetLiveBannerLinkRequest,
      GetLiveBannerLinkResponse> getLiveBannerLinkMethod;

  public static io.grpc.MethodDescriptor<GetLiveBannerLinkRequest,
      GetLiveBannerLinkResponse> getGetLiveBannerLinkMethod() {
    io.grpc.MethodDescriptor<GetLiveBannerLinkRequest, GetLiveBannerLinkResponse> getGetLiveBannerLinkMethod;
    // The first read takes no lock; only a null value takes the class lock and checks again, so
    // threads that race keep a single descriptor. The local variable saves a second volatile read.
    if ((getGetLiveBannerLinkMethod = LiveBannerStubs.getLiveBannerLinkMethod) == null) {
      synchronized (LiveBannerStubs.class) {
        if ((getGetLiveBannerLinkMethod = LiveBannerStubs.getLiveBannerLinkMethod) == null) {
          // A unary descriptor; both marshallers are taken from the messages' default instances to
          // serialize and parse protobuf.
          LiveBannerStubs.getLiveBannerLinkMethod = getGetLiveBannerLinkMethod =
              io.grpc.MethodDescriptor.<GetLiveBannerLinkRequest, GetLiveBannerLinkResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetLiveBannerLink"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  GetLiveBannerLinkRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  GetLiveBannerLinkResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getGetLiveBannerLinkMethod;
  }

  /**
   * Creates a new blocking-style stub that supports unary rpc calls on the service
   */
  public static LiveBannerLinkApiBlockingStub newBlockingStub(io.grpc.Channel channel) {
    // Default call options carry no deadline; AbstractStub's with methods return copies with other
    // options.
    return new LiveBannerLinkApiBlockingStub(channel, io.grpc.CallOptions.DEFAULT);
  }

  public static final class LiveBannerLinkApiBlockingStub extends AbstractStub<LiveBannerLinkApiBlockingStub> {
    private LiveBannerLinkApiBlockingStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build whenever options change, so it must return this same stub type.
     */
    @java.lang.Override
    protected LiveBannerLinkApiBlockingStub build(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new LiveBannerLinkApiBlockingStub(channel, callOptions);
    }

    public GetLiveBannerLinkResponse getLiveBannerLink(GetLiveBannerLinkRequest request) {
      // Blocks the calling thread until the reply arrives; a failing status is thrown as
      // StatusRuntimeException.
      return ClientCalls.blockingUnaryCall(
          getChannel(), getGetLiveBannerLinkMethod(), getCallOptions(), request);
    }
  }

}
