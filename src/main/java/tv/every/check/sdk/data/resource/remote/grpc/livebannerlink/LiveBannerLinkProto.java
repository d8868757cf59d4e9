/*
 * Builds the protobuf file descriptor for the live banner link messages from embedded serialized
 * descriptor data, using MetaProto's descriptor as its dependency. The static initializer first
 * stores the built descriptor through the assigner callback. It then takes the three message types
 * by index and builds a reflection accessor table for each one. LiveBannerLink reads
 * liveBannerLinkDescriptor and liveBannerLinkFieldAccessorTable from here.
 */
package tv.every.check.sdk.data.resource.remote.grpc.livebannerlink;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessageV3;

import tv.every.check.sdk.data.resource.remote.grpc.meta.MetaProto;

public final class LiveBannerLinkProto {
    static final Descriptors.Descriptor liveBannerLinkDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable liveBannerLinkFieldAccessorTable;
    static final Descriptors.Descriptor emptyDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable emptyFieldAccessorTable;
    static final Descriptors.Descriptor responseDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable responseFieldAccessorTable;
    private static Descriptors.FileDescriptor fileDescriptor;

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    static void setDescriptor(Descriptors.FileDescriptor descriptor) {
        fileDescriptor = descriptor;
    }

    static {
        // Serialized descriptor bytes split into Java string pieces. Any change here must match
        // the message classes exactly.
        String[] descriptorData = {
      "\n\024livebannerlink.proto\022\016livebannerlink\032\n" +
      "meta.proto\"X\n\016LiveBannerLink\022\016\n\002id\030\001 \001(\003" +
      "R\002id\022\033\n\011image_url\030\002 \001(\011R\010imageUrl\022\031\n\010lin" +
      "k_url\030\003 \001(\011R\007linkUrl\"*\n\030GetLiveBannerLin" +
      "kRequest\022\016\n\002id\030\001 \001(\003R\002id\"\212\001\n\031GetLiveBann" +
      "erLinkResponse\022\031\n\010has_data\030\001 \001(\010R\007hasDat" +
      "a\0222\n\004data\030\002 \001(\0132\036.livebannerlink.LiveBan" +
      "nerLinkR\004data\022\036\n\004meta\030\003 \001(\0132\n.meta.MetaR" +
      "\004metab\006proto3"
    };
        // internalBuildGeneratedFileFrom calls this callback with the built descriptor, so
        // fileDescriptor is set before getDescriptor is used below. The null return means no
        // extension registry is handed back.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                LiveBannerLinkProto.setDescriptor(root);
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{MetaProto.getDescriptor()}, assigner);
        // Message types are taken by declaration index, so the indices 0, 1 and 2 depend on the
        // order of messages in the descriptor data.
        liveBannerLinkDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        // These names must follow the descriptor's field order; the accessor table derives method
        // names from them, such as getImageUrl from "ImageUrl".
        String[] liveBannerLinkFieldNames = new String[]{"Id", "ImageUrl", "LinkUrl"};
        liveBannerLinkFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(liveBannerLinkDescriptor, liveBannerLinkFieldNames);
        emptyDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(1);
        String[] fieldNames = new String[]{"Id"};
        emptyFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(emptyDescriptor, fieldNames);
        responseDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(2);
        fieldNames = new String[]{"HasData", "Data", "Meta"};
        responseFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(responseDescriptor, fieldNames);
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        // Updates the descriptor with a freshly created, empty extension registry.
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(fileDescriptor, registry);
        // Calling this static method makes sure MetaProto's class initialization has run.
        MetaProto.getDescriptor();
    }
}
