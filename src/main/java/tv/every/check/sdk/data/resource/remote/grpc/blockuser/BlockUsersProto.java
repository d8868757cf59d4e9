/*
 * Builds the protobuf file descriptor for the block-user messages once, when the class loads. It
 * also builds a descriptor and a field accessor table for each of its five message types. The
 * static block parses the serialized descriptor and links it to the meta descriptor it depends on.
 * The assigner callback stores the result, and each message type is then taken by its index. The
 * fields are package-private, for classes of this package.
 */
package tv.every.check.sdk.data.resource.remote.grpc.blockuser;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessageV3;
import tv.every.check.sdk.data.resource.remote.grpc.meta.MetaProto;

public final class BlockUsersProto {
  static final Descriptors.Descriptor blockUsersDescriptor;
  static final GeneratedMessageV3.FieldAccessorTable blockUsersFieldAccessorTable;
  static final Descriptors.Descriptor liveIdUuidDescriptor;
  static final GeneratedMessageV3.FieldAccessorTable liveIdUuidFieldAccessorTable;
  static final Descriptors.Descriptor createBlockUserResponseDescriptor;
  static final GeneratedMessageV3.FieldAccessorTable createBlockUserResponseFieldAccessorTable;
  static final Descriptors.Descriptor listBlockUsersRequestDescriptor;
  static final GeneratedMessageV3.FieldAccessorTable listBlockUsersRequestFieldAccessorTable;
  static final Descriptors.Descriptor listBlockUsersResponseDescriptor;
  static final GeneratedMessageV3.FieldAccessorTable listBlockUsersResponseFieldAccessorTable;
  /**
   * Null until the assigner runs inside internalBuildGeneratedFileFrom, and read by every step
   * after that call.
   */
  private static Descriptors.FileDescriptor descriptor;

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  static {
    // The serialized descriptor is split into concatenated literals. Its content has to stay
    // exactly as it is, because the message indexes below follow its declaration order.
    String[] descriptorData = {
      "\n\017blockuser.proto\022\011blockuser\032\nmeta.proto" +
      "\"-\n\nBlockUsers\022\037\n\013block_users\030\001 \003(\011R\nblo" +
      "ckUsers\"E\n\026CreateBlockUserRequest\022\027\n\007liv" +
      "e_id\030\001 \001(\003R\006liveId\022\022\n\004uuid\030\002 \001(\011R\004uuid\"9" +
      "\n\027CreateBlockUserResponse\022\036\n\004meta\030\001 \001(\0132" +
      "\n.meta.MetaR\004meta\"\027\n\025ListBlockUsersReque" +
      "st\"c\n\026ListBlockUsersResponse\022)\n\004data\030\001 \001" +
      "(\0132\025.blockuser.BlockUsersR\004data\022\036\n\004meta\030" +
      "\002 \001(\0132\n.meta.MetaR\004metab\006proto3"
    };
    // The protobuf runtime hands the built FileDescriptor to this callback; storing it is what
    // makes getDescriptor() non-null afterwards. Returning null registers no extensions.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    // MetaProto's descriptor is passed as a dependency so that fields typed by its meta message
    // can be resolved.
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] { MetaProto.getDescriptor(), }, assigner);
    // Indexes 0 to 4 follow the messages' declaration order, and each string array gives the
    // camel-case field names in field order, for the accessor table.
    blockUsersDescriptor = getDescriptor().getMessageTypes().get(0);
    blockUsersFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        blockUsersDescriptor, new String[] { "BlockUsers" });
    liveIdUuidDescriptor = getDescriptor().getMessageTypes().get(1);
    liveIdUuidFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        liveIdUuidDescriptor, new String[] { "LiveId", "Uuid" });
    createBlockUserResponseDescriptor = getDescriptor().getMessageTypes().get(2);
    createBlockUserResponseFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        createBlockUserResponseDescriptor, new String[] { "Meta" });
    listBlockUsersRequestDescriptor = getDescriptor().getMessageTypes().get(3);
    // An empty name array for a message that has no fields.
    listBlockUsersRequestFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        listBlockUsersRequestDescriptor, new String[] {  });
    listBlockUsersResponseDescriptor = getDescriptor().getMessageTypes().get(4);
    listBlockUsersResponseFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        listBlockUsersResponseDescriptor, new String[] { "Data", "Meta" });
    // An empty ExtensionRegistry, so no custom option extensions are added when the descriptor is
    // updated.
    ExtensionRegistry registry = ExtensionRegistry.newInstance();
    Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
    MetaProto.getDescriptor();
  }
}
