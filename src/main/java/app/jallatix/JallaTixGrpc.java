package app.jallatix;

import io.grpc.MethodDescriptor;
import io.grpc.d_2;
import io.grpc.stub.ClientCalls;

import app.grpc.CallStub;
import app.grpc.ResponseObserver;
import app.proto.ProtoMarshallers;

import tv.every.check.sdk.data.resource.remote.grpc.jallatix.ListLivePropertiesRequest;
import tv.every.check.sdk.data.resource.remote.grpc.jallatix.ListLivePropertiesResponse;

/**
 * Holds the lazily built descriptor for v1.JallaTixApi and the factory for its async stub.
 */
public final class JallaTixGrpc {

  /**
   * Volatile, so the double-checked locking publishes a fully built descriptor.
   */
  private static volatile MethodDescriptor<ListLivePropertiesRequest, ListLivePropertiesResponse> listLivePropertiesMethod;

  private JallaTixGrpc() {
  }

  public static MethodDescriptor<ListLivePropertiesRequest, ListLivePropertiesResponse> getListLivePropertiesMethod() {
    MethodDescriptor methodDescriptor = listLivePropertiesMethod;
    if (methodDescriptor == null) {
      synchronized (JallaTixGrpc.class) {
        // Check again under the lock, since another thread may have built it meanwhile.
        methodDescriptor = listLivePropertiesMethod;

        if (methodDescriptor == null) {
          MethodDescriptor.b builder = MethodDescriptor.g();
          MethodDescriptor.MethodType methodType = MethodDescriptor.MethodType.SERVER_STREAMING;

          // A server-streaming method. The names must match the server's service definition
          // exactly.
          methodDescriptor = builder.f(methodType).b(MethodDescriptor.b("v1.JallaTixApi", "ListLiveProperties")).e(true).c(ProtoMarshallers.marshaller(ListLivePropertiesRequest.getDefaultInstance())).d(ProtoMarshallers.marshaller(ListLivePropertiesResponse.getDefaultInstance())).a();
          listLivePropertiesMethod = methodDescriptor;
        }
      }
    }
    return methodDescriptor;
  }

  /**
   * Only an async stub is offered, because the single method streams.
   */
  public static JallaTixStub newStub(d_2 channel) {
    return new JallaTixStub(channel);
  }

  public static final class JallaTixStub extends CallStub<JallaTixStub> {
    private JallaTixStub(d_2 channel) {
      super(channel);
    }

    private JallaTixStub(d_2 channel, io.grpc.c_2 callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected JallaTixStub build(d_2 channel, io.grpc.c_2 callOptions) {
      // Used by CallStub to copy the stub with changed call options.
      return new JallaTixStub(channel, callOptions);
    }

    public void listLiveProperties(ListLivePropertiesRequest request, ResponseObserver<ListLivePropertiesResponse> responseObserver) {
      // Responses are delivered to responseObserver as they stream in.
      ClientCalls.b(getChannel().g(JallaTixGrpc.getListLivePropertiesMethod(), getCallOptions()), request, responseObserver);
    }
  }
}
