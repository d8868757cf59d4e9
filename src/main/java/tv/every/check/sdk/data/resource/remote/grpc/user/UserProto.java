/*
 * Builds the protobuf descriptor for the user schema at class initialization, and exposes a
 * descriptor and a reflection table for each of its seven message types. The serialized file is
 * parsed with MetaProto's descriptor as its dependency, and the callback stores the result. Each
 * type is then taken by position, 0 to 6, in the order User, GetUserRequest, GetUserResponse,
 * UpdateUserRequest, UpdateUserResponse, DeactiveUserRequest, DeactiveUserResponse.
 * GetUserResponse and UpdateUserResponse take the fields Data and Meta.
 */
package tv.every.check.sdk.data.resource.remote.grpc.user;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessageV3;
import tv.every.check.sdk.data.resource.remote.grpc.meta.MetaProto;

public final class UserProto {
  static final Descriptors.Descriptor userDescriptor;
  static final GeneratedMessageV3.FieldAccessorTable userFieldAccessorTable;
  static final Descriptors.Descriptor getUserRequestDescriptor;
  static final GeneratedMessageV3.FieldAccessorTable getUserRequestFieldAccessorTable;
  static final Descriptors.Descriptor getUserResponseDescriptor;
  static final GeneratedMessageV3.FieldAccessorTable getUserResponseFieldAccessorTable;
  static final Descriptors.Descriptor updateUserRequestDescriptor;
  static final GeneratedMessageV3.FieldAccessorTable updateUserRequestFieldAccessorTable;
  static final Descriptors.Descriptor updateUserResponseDescriptor;
  static final GeneratedMessageV3.FieldAccessorTable updateUserResponseFieldAccessorTable;
  static final Descriptors.Descriptor deactiveUserRequestDescriptor;
  static final GeneratedMessageV3.FieldAccessorTable deactiveUserRequestFieldAccessorTable;
  static final Descriptors.Descriptor deactiveUserResponseDescriptor;
  static final GeneratedMessageV3.FieldAccessorTable deactiveUserResponseFieldAccessorTable;
  /**
   * The assigner's callback sets this once; it holds the whole user schema, including every
   * message descriptor read below.
   */
  private static Descriptors.FileDescriptor descriptor;

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  static {
    String[] descriptorData = {
      "\n\nuser.proto\022\004user\032\nmeta.proto\"N\n\004User\022\022" +
      "\n\004uuid\030\001 \001(\011R\004uuid\022\032\n\010nickname\030\002 \001(\011R\010ni" +
      "ckname\022\026\n\006agreed\030\003 \001(\005R\006agreed\"\020\n\016GetUse" +
      "rRequest\"Q\n\017GetUserResponse\022\036\n\004data\030\001 \001(" +
      "\0132\n.user.UserR\004data\022\036\n\004meta\030\002 \001(\0132\n.meta" +
      ".MetaR\004meta\"G\n\021UpdateUserRequest\022\032\n\010nick" +
      "name\030\001 \001(\011R\010nickname\022\026\n\006agreed\030\002 \001(\005R\006ag" +
      "reed\"T\n\022UpdateUserResponse\022\036\n\004data\030\001 \001(\013" +
      "2\n.user.UserR\004data\022\036\n\004meta\030\002 \001(\0132\n.meta." +
      "MetaR\004meta\"\025\n\023DeactiveUserRequest\"6\n\024Dea" +
      "ctiveUserResponse\022\036\n\004meta\030\001 \001(\0132\n.meta.M" +
      "etaR\004metab\006proto3"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    // The assigner must have run by the time this call returns, since every getDescriptor() call
    // below reads the stored file.
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] { MetaProto.getDescriptor(), }, assigner);
    // User's accessor table lists Uuid, Nickname and Agreed in field order; reflection resolves
    // getters such as getUuid from these names.
    userDescriptor = getDescriptor().getMessageTypes().get(0);
    userFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        userDescriptor, new String[] { "Uuid", "Nickname", "Agreed" });
    getUserRequestDescriptor = getDescriptor().getMessageTypes().get(1);
    // An empty name array matches a message type with no fields. The table is still built so that
    // reflection on the message works.
    getUserRequestFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        getUserRequestDescriptor, new String[] {  });
    getUserResponseDescriptor = getDescriptor().getMessageTypes().get(2);
    getUserResponseFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        getUserResponseDescriptor, new String[] { "Data", "Meta" });
    updateUserRequestDescriptor = getDescriptor().getMessageTypes().get(3);
    updateUserRequestFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        updateUserRequestDescriptor, new String[] { "Nickname", "Agreed" });
    updateUserResponseDescriptor = getDescriptor().getMessageTypes().get(4);
    updateUserResponseFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        updateUserResponseDescriptor, new String[] { "Data", "Meta" });
    // This is the same empty-array case as the get request: the deactivate request has no fields,
    // and its response has only Meta.
    deactiveUserRequestDescriptor = getDescriptor().getMessageTypes().get(5);
    deactiveUserRequestFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        deactiveUserRequestDescriptor, new String[] {  });
    deactiveUserResponseDescriptor = getDescriptor().getMessageTypes().get(6);
    deactiveUserResponseFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        deactiveUserResponseDescriptor, new String[] { "Meta" });
    // With a fresh, empty registry, the update finds no extensions to apply to this file.
    ExtensionRegistry registry = ExtensionRegistry.newInstance();
    Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
    MetaProto.getDescriptor();
  }
}
