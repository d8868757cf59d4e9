/*
 * Builds the protobuf descriptor for the user-report schema at class initialization, with
 * MetaProto's file as its dependency. The first message type, kept in reportUserDescriptor, takes
 * the fields LiveId and Uuid; the second, the response, takes only Meta. The message classes use
 * these descriptors and tables for reflection, so the field names must line up with the serialized
 * data.
 */
package tv.every.check.sdk.data.resource.remote.grpc.reportuser;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessageV3;
import tv.every.check.sdk.data.resource.remote.grpc.meta.MetaProto;

public final class ReportUserProto {
  static final Descriptors.Descriptor reportUserDescriptor;
  static final GeneratedMessageV3.FieldAccessorTable reportUserFieldAccessorTable;
  static final Descriptors.Descriptor createReportUserResponseDescriptor;
  static final GeneratedMessageV3.FieldAccessorTable createReportUserResponseFieldAccessorTable;
  private static Descriptors.FileDescriptor descriptor;

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  static {
    String[] descriptorData = {
      "\n\020reportuser.proto\022\nreportuser\032\nmeta.pro" +
      "to\"F\n\027CreateReportUserRequest\022\027\n\007live_id" +
      "\030\001 \001(\003R\006liveId\022\022\n\004uuid\030\002 \001(\011R\004uuid\":\n\030Cr" +
      "eateReportUserResponse\022\036\n\004meta\030\001 \001(\0132\n.m" +
      "eta.MetaR\004metab\006proto3"
    };
    // The builder calls this with the parsed root while the static block runs, so descriptor is
    // non-null when getDescriptor is read on the following lines.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] { MetaProto.getDescriptor(), }, assigner);
    reportUserDescriptor = getDescriptor().getMessageTypes().get(0);
    reportUserFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        reportUserDescriptor, new String[] { "LiveId", "Uuid" });
    createReportUserResponseDescriptor = getDescriptor().getMessageTypes().get(1);
    createReportUserResponseFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        createReportUserResponseDescriptor, new String[] { "Meta" });
    // Because a new, empty registry is passed, updating the file adds no extension information.
    ExtensionRegistry registry = ExtensionRegistry.newInstance();
    Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
    MetaProto.getDescriptor();
  }
}
