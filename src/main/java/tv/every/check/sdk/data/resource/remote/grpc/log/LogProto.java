/*
 * Builds the protobuf descriptor for the log schema when the class initializes: a request with a
 * "Data" field and a response with a "Meta" field, whose type comes from MetaProto. The message
 * classes read the two descriptors and accessor tables below to support reflection.
 */
package tv.every.check.sdk.data.resource.remote.grpc.log;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessageV3;
import tv.every.check.sdk.data.resource.remote.grpc.meta.MetaProto;

public final class LogProto {
  static final Descriptors.Descriptor logRequestDescriptor;
  static final GeneratedMessageV3.FieldAccessorTable logRequestFieldAccessorTable;
  static final Descriptors.Descriptor logResponseDescriptor;
  static final GeneratedMessageV3.FieldAccessorTable logResponseFieldAccessorTable;
  private static Descriptors.FileDescriptor descriptor;

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  static {
    String[] descriptorData = {
      "\n\011log.proto\022\003log\032\nmeta.proto\" \n\nLogReque" +
      "st\022\022\n\004data\030\001 \003(\014R\004data\"-\n\013LogResponse\022\036\n" +
      "\004meta\030\001 \001(\0132\n.meta.MetaR\004metab\006proto3"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    // MetaProto's descriptor is passed as the dependency so the response's Meta field can resolve;
    // the call also runs MetaProto's own static initialization first.
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] { MetaProto.getDescriptor(), }, assigner);
    logRequestDescriptor = getDescriptor().getMessageTypes().get(0);
    logRequestFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        logRequestDescriptor, new String[] { "Data" });
    logResponseDescriptor = getDescriptor().getMessageTypes().get(1);
    // The name array holds one entry per field, in field order; when the table is initialized,
    // "Meta" becomes accessors such as getMeta.
    logResponseFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        logResponseDescriptor, new String[] { "Meta" });
    ExtensionRegistry registry = ExtensionRegistry.newInstance();
    Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
    MetaProto.getDescriptor();
  }
}
