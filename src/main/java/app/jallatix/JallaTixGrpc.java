/*
 * Defines the gRPC client side of v1.JallaTixApi, which has a single server-streaming method,
 * ListLiveProperties. The method descriptor is built on first use and cached, and the async stub
 * looks it up on every call it starts.
 */
package app.jallatix;

import io.grpc.MethodDescriptor;
import io.grpc.Channel;
import io.grpc.stub.ClientCalls;

import io.grpc.stub.AbstractStub;
import io.grpc.stub.StreamObserver;
import io.grpc.protobuf.ProtoUtils;

import tv.every.check.sdk.data.resource.remote.grpc.jallatix.ListLivePropertiesRequest;
import tv.every.check.sdk.data.resource.remote.grpc.jallatix.ListLivePropertiesResponse;

/**
 * Holds the lazily built descriptor for v1.JallaTixApi and the factory for its async stub.
 */
public final class JallaTixGrpc {

  /**
   * Volatile so that a descriptor published inside the lock is seen fully built by threads that
   * read it without locking.
   */
  private static volatile MethodDescriptor<ListLivePropertiesRequest, ListLivePropertiesResponse> listLivePropertiesMethod;

  private JallaTixGrpc() {
  }

  public static MethodDescriptor<ListLivePropertiesRequest, ListLivePropertiesResponse> getListLivePropertiesMethod() {
    MethodDescriptor methodDescriptor = listLivePropertiesMethod;
    // Double-checked locking: the unlocked read avoids synchronization once set, and the second
    // read inside the lock stops two threads from each building and publishing a descriptor.
    if (methodDescriptor == null) {
      synchronized (JallaTixGrpc.class) {
        methodDescriptor = listLivePropertiesMethod;

        if (methodDescriptor == null) {
          MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
          MethodDescriptor.MethodType methodType = MethodDescriptor.MethodType.SERVER_STREAMING;

          // Request and response marshallers come from the protobuf default instances, which
          // supply the parsers for each message.
          methodDescriptor = builder.setType(methodType).setFullMethodName(MethodDescriptor.generateFullMethodName("v1.JallaTixApi", "ListLiveProperties")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoUtils.marshaller(ListLivePropertiesRequest.getDefaultInstance())).setResponseMarshaller(ProtoUtils.marshaller(ListLivePropertiesResponse.getDefaultInstance())).build();
          listLivePropertiesMethod = methodDescriptor;
        }
      }
    }
    return methodDescriptor;
  }

  public static JallaTixStub newStub(Channel channel) {
    return new JallaTixStub(channel);
  }

  public static final class JallaTixStub extends AbstractStub<JallaTixStub> {
    private JallaTixStub(Channel channel) {
      super(channel);
    }

    private JallaTixStub(Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected JallaTixStub build(Channel channel, io.grpc.CallOptions callOptions) {
      return new JallaTixStub(channel, callOptions);
    }

    public void listLiveProperties(ListLivePropertiesRequest request, StreamObserver<ListLivePropertiesResponse> responseObserver) {
      ClientCalls.asyncServerStreamingCall(getChannel().newCall(JallaTixGrpc.getListLivePropertiesMethod(), getCallOptions()), request, responseObserver);
    }
  }
}
