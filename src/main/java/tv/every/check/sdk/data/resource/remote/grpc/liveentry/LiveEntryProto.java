package tv.every.check.sdk.data.resource.remote.grpc.liveentry;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.y0_2;

public final class LiveEntryProto {

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  private static Descriptors.FileDescriptor descriptor;

  static {
    String[] descriptorData = {
      ""
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          return null;
        }
      };
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          y0_2.a(),
          tv.every.check.sdk.data.resource.remote.grpc.meta.MetaProto.getDescriptor(),
        }, assigner);
  }
  static final Descriptors.Descriptor
    internal_static_liveentrygateway_ArchivedLiveEvent_descriptor =
    getDescriptor().j().get(0);
  static final GeneratedMessageV3.FieldAccessorTable
    internal_static_liveentrygateway_ArchivedLiveEvent_fieldAccessorTable = new
    GeneratedMessageV3.FieldAccessorTable(
    internal_static_liveentrygateway_ArchivedLiveEvent_descriptor,
    new String[] { "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "",
      "", "", "", "", "", });
  static final Descriptors.Descriptor
    internal_static_liveentrygateway_Response_descriptor =
    getDescriptor().j().get(1);
  static final GeneratedMessageV3.FieldAccessorTable
    internal_static_liveentrygateway_Response_fieldAccessorTable = new
    GeneratedMessageV3.FieldAccessorTable(
    internal_static_liveentrygateway_Response_descriptor,
    new String[] { "", });
  static final Descriptors.Descriptor
    internal_static_liveentrygateway_ArchivedLiveEventListByLiveIDResponse_descriptor =
    getDescriptor().j().get(2);
  static final GeneratedMessageV3.FieldAccessorTable
    internal_static_liveentrygateway_ArchivedLiveEventListByLiveIDResponse_fieldAccessorTable = new
    GeneratedMessageV3.FieldAccessorTable(
    internal_static_liveentrygateway_ArchivedLiveEventListByLiveIDResponse_descriptor,
    new String[] { "Data", "Meta", });

  static {
    ExtensionRegistry registry = ExtensionRegistry.f();
    Descriptors.FileDescriptor
      .internalUpdateFileDescriptor(descriptor, registry);
    y0_2.a();
    tv.every.check.sdk.data.resource.remote.grpc.meta.MetaProto.getDescriptor();
  }
}
