package tv.every.check.sdk.data.resource.remote.grpc.liveevent;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import tv.every.check.sdk.data.resource.remote.grpc.meta.MetaProto;

public final class LiveEventsProto {

    final static Descriptors.Descriptor
            archivedLiveEventDescriptor;
    final static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            archivedLiveEventFieldAccessorTable;
    final static Descriptors.Descriptor
            liveEventsDescriptor;
    final static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            liveEventsFieldAccessorTable;
    final static Descriptors.Descriptor
            wrapperDescriptor;
    final static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            wrapperFieldAccessorTable;
    final static Descriptors.Descriptor
            envelopeDescriptor;
    final static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            envelopeFieldAccessorTable;
    final static Descriptors.Descriptor
            itemDescriptor;
    final static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            itemFieldAccessorTable;
    final static Descriptors.Descriptor
            valueWrapperDescriptor;
    final static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            valueWrapperFieldAccessorTable;
    final static Descriptors.Descriptor
            secondEnvelopeDescriptor;
    final static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            secondEnvelopeFieldAccessorTable;
    final static Descriptors.Descriptor
            typeValueDescriptor;
    final static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            typeValueFieldAccessorTable;
    final static Descriptors.Descriptor
            thirdEnvelopeDescriptor;
    final static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            thirdEnvelopeFieldAccessorTable;
    private static Descriptors.FileDescriptor
            descriptor;

    static {
        String[] descriptorData = {
                "",
        };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[] {
                        MetaProto
                                .getDescriptor(),
                }, assigner);
    }

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    // Message types are looked up by their index in the file descriptor.
    static {
        archivedLiveEventDescriptor =
                getDescriptor().getMessageTypes().get(0);
        archivedLiveEventFieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                archivedLiveEventDescriptor,
                new String[] {
                        "",
                        "LiveId",
                        "Uuid",
                        "IconUrl",
                        "Name",
                        "Value",
                        "Kind",
                        "Sec",
                        "Visible",
                });
        liveEventsDescriptor =
                getDescriptor().getMessageTypes().get(1);
        liveEventsFieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                liveEventsDescriptor,
                new String[] {
                        "LiveEvents",
                });
        wrapperDescriptor =
                getDescriptor().getMessageTypes().get(2);
        wrapperFieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                wrapperDescriptor,
                new String[] {
                        "",
                });
        envelopeDescriptor =
                getDescriptor().getMessageTypes().get(3);
        envelopeFieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                envelopeDescriptor,
                new String[] {
                        "Data",
                        "Meta",
                });
        itemDescriptor =
                getDescriptor().getMessageTypes().get(4);
        itemFieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                itemDescriptor,
                new String[] {
                        "Uuid",
                        "IconUrl",
                        "Name",
                        "Value",
                        "Kind",
                });
        valueWrapperDescriptor =
                getDescriptor().getMessageTypes().get(5);
        valueWrapperFieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                valueWrapperDescriptor,
                new String[] {
                        "",
                });
        secondEnvelopeDescriptor =
                getDescriptor().getMessageTypes().get(6);
        secondEnvelopeFieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                secondEnvelopeDescriptor,
                new String[] {
                        "Data",
                        "Meta",
                });
        typeValueDescriptor =
                getDescriptor().getMessageTypes().get(7);
        typeValueFieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                typeValueDescriptor,
                new String[] {
                        "",
                        "Type",
                        "Value",
                });
        thirdEnvelopeDescriptor =
                getDescriptor().getMessageTypes().get(8);
        thirdEnvelopeFieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                thirdEnvelopeDescriptor,
                new String[] {
                        "Data",
                        "Meta",
                });
        ExtensionRegistry registry =
                ExtensionRegistry.f();
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(
                descriptor, registry);
        MetaProto.getDescriptor();
    }
}
