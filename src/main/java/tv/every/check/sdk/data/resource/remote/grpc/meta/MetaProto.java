/*
 * Builds the protobuf file descriptor for Meta once, when the class loads, and exposes it together
 * with the reflection accessor table that Meta and Meta.Builder use. The static block parses the
 * embedded serialized descriptor against the Timestamp file descriptor it depends on and stores
 * the result through setDescriptor. It then takes the first message type and binds its single
 * field to the ServerTime accessors.
 */
package tv.every.check.sdk.data.resource.remote.grpc.meta;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.TimestampProto;

public final class MetaProto {
    static final Descriptors.Descriptor metaDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable metaFieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static void setDescriptor(Descriptors.FileDescriptor fileDescriptor) {
        MetaProto.descriptor = fileDescriptor;
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        String[] descriptorData = {
      "\n\nmeta.proto\022\004meta\032\037google/protobuf/time" +
      "stamp.proto\"C\n\004Meta\022;\n\013server_time\030\001 \001(\013" +
      "2\032.google.protobuf.TimestampR\nserverTime" +
      "b\006proto3"
    };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                // Receives the finished descriptor; returning null means there are no extensions
                // to register.
                MetaProto.setDescriptor(root);
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{TimestampProto.getDescriptor()}, assigner);
        metaDescriptor = getDescriptor().getMessageTypes().get(0);
        // Reflection finds the accessor methods from this name, so it must match hasServerTime,
        // getServerTime and setServerTime on Meta and Meta.Builder.
        metaFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(metaDescriptor, new String[]{"ServerTime"});
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
        TimestampProto.getDescriptor();
    }
}
