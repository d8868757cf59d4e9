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
        String[] descriptorData = new String[]{""};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry a(Descriptors.FileDescriptor root) {
                LiveBannerLinkProto.setDescriptor(root);
                return null;
            }
        };
        Descriptors.FileDescriptor.p(descriptorData, new Descriptors.FileDescriptor[]{MetaProto.getDescriptor()}, assigner);
        liveBannerLinkDescriptor = (Descriptors.Descriptor) getDescriptor().j().get(0);
        String[] liveBannerLinkFieldNames = new String[]{"", "ImageUrl", "LinkUrl"};
        liveBannerLinkFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(liveBannerLinkDescriptor, liveBannerLinkFieldNames);
        emptyDescriptor = (Descriptors.Descriptor) getDescriptor().j().get(1);
        String[] fieldNames = new String[]{""};
        emptyFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(emptyDescriptor, fieldNames);
        responseDescriptor = (Descriptors.Descriptor) getDescriptor().j().get(2);
        fieldNames = new String[]{"HasData", "Data", "Meta"};
        responseFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(responseDescriptor, fieldNames);
        ExtensionRegistry registry = ExtensionRegistry.f();
        Descriptors.FileDescriptor.q(fileDescriptor, registry);
        MetaProto.getDescriptor();
    }
}
