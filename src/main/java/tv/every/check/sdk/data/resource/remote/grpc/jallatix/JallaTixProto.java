/*
 * Builds, at class load, the protobuf file descriptor from a serialized descriptor and MetaProto's
 * descriptor. From it, it takes message descriptors and reflection accessor tables for three
 * message types, at indexes 0, 1 and 2. JallaTix reads JallaTixDescriptor and
 * JallaTixFieldAccessorTable from here.
 */
package tv.every.check.sdk.data.resource.remote.grpc.jallatix;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessageV3;

public final class JallaTixProto {

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  /**
   * Each descriptor field is assigned once in the static block, matched to its message type by
   * index in the file descriptor.
   */
  static final Descriptors.Descriptor JallaTixDescriptor;
  static final GeneratedMessageV3.FieldAccessorTable JallaTixFieldAccessorTable;
  static final Descriptors.Descriptor LiveIdDescriptor;
  static final GeneratedMessageV3.FieldAccessorTable LiveIdFieldAccessorTable;
  static final Descriptors.Descriptor LiveResponseDescriptor;
  static final GeneratedMessageV3.FieldAccessorTable LiveResponseFieldAccessorTable;
  private static Descriptors.FileDescriptor descriptor;

  static {
    String[] descriptorData = {
      "\n\016jallatix.proto\022\010jallatix\032\nmeta.proto\"P" +
      "\n\010JallaTix\022\026\n\006viewer\030\001 \001(\003R\006viewer\022\022\n\004li" +
      "ke\030\002 \001(\003R\004like\022\030\n\007comment\030\003 \001(\003R\007comment" +
      "\"4\n\031ListLivePropertiesRequest\022\027\n\007live_id" +
      "\030\001 \001(\003R\006liveId\"d\n\032ListLivePropertiesResp" +
      "onse\022&\n\004data\030\001 \001(\0132\022.jallatix.JallaTixR\004" +
      "data\022\036\n\004meta\030\002 \001(\0132\n.meta.MetaR\004metab\006pr" +
      "oto3"
    };
    // Callback that stores the built root in descriptor. Returning null means this file supplies
    // no extension registry.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          @Override
          public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    // MetaProto.getDescriptor() is evaluated first, so the dependency's descriptor exists before
    // this file's descriptor is linked against it.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          tv.every.check.sdk.data.resource.remote.grpc.meta.MetaProto.getDescriptor(),
        }, assigner);
    JallaTixDescriptor =
      getDescriptor().getMessageTypes().get(0);
    // The runtime looks up accessors such as getViewer and setViewer by reflection from these
    // names. They must match the method names on JallaTix and its Builder.
    JallaTixFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        JallaTixDescriptor,
        new String[] { "Viewer", "Like", "Comment", });
    LiveIdDescriptor =
      getDescriptor().getMessageTypes().get(1);
    LiveIdFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        LiveIdDescriptor,
        new String[] { "LiveId", });
    LiveResponseDescriptor =
      getDescriptor().getMessageTypes().get(2);
    LiveResponseFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        LiveResponseDescriptor,
        new String[] { "Data", "Meta", });
    // Passes an empty registry, so no extensions are registered when the file descriptor is
    // updated.
    ExtensionRegistry registry = ExtensionRegistry.newInstance();
    Descriptors.FileDescriptor
      .internalUpdateFileDescriptor(descriptor, registry);
    tv.every.check.sdk.data.resource.remote.grpc.meta.MetaProto.getDescriptor();
  }
}
