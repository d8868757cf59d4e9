/*
 * Builds, once at class initialization, the protobuf descriptor for the like schema's request and
 * response messages, plus the reflection tables their message classes use. The static block parses
 * the serialized descriptor with MetaProto's descriptor as its dependency. A callback receives the
 * built file, and each message type is then picked out by position and paired with its field
 * names.
 */
package tv.every.check.sdk.data.resource.remote.grpc.like;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessageV3;
import tv.every.check.sdk.data.resource.remote.grpc.meta.MetaProto;

public final class LikeOuterClass {
  static final Descriptors.Descriptor internal_static_service_UpdateLikeRequest_v1_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_service_UpdateLikeRequest_v1_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_service_UpdateLikeResponse_v1_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_service_UpdateLikeResponse_v1_fieldAccessorTable;
  /**
   * Only the assigner callback below sets this, during the static block, so callers outside
   * initialization always get the built file from getDescriptor.
   */
  private static Descriptors.FileDescriptor descriptor;

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  static {
    String[] descriptorData = {
      "\n\nlike.proto\022\004like\032\nmeta.proto\"7\n\021Update" +
      "LikeRequest\022\016\n\002id\030\001 \001(\003R\002id\022\022\n\004like\030\002 \001(" +
      "\003R\004like\"H\n\022UpdateLikeResponse\022\022\n\004data\030\001 " +
      "\001(\011R\004data\022\036\n\004meta\030\002 \001(\0132\n.meta.MetaR\004met" +
      "ab\006proto3"
    };
    // internalBuildGeneratedFileFrom hands the finished descriptor to this callback before it
    // returns; returning null registers no extensions.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] { MetaProto.getDescriptor(), }, assigner);
    // This read works only because the callback has already stored the descriptor. Indices 0 and 1
    // follow the message order in the serialized data, so they must match that order.
    internal_static_service_UpdateLikeRequest_v1_descriptor = getDescriptor().getMessageTypes().get(0);
    // The names "Id" and "Like" must follow the descriptor's field order, because protobuf
    // reflection resolves accessors such as getId from them.
    internal_static_service_UpdateLikeRequest_v1_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        internal_static_service_UpdateLikeRequest_v1_descriptor, new String[] { "Id", "Like" });
    internal_static_service_UpdateLikeResponse_v1_descriptor = getDescriptor().getMessageTypes().get(1);
    internal_static_service_UpdateLikeResponse_v1_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        internal_static_service_UpdateLikeResponse_v1_descriptor, new String[] { "Data", "Meta" });
    ExtensionRegistry registry = ExtensionRegistry.newInstance();
    Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
    MetaProto.getDescriptor();
  }
}
