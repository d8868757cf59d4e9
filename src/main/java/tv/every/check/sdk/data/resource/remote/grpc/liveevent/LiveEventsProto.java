/*
 * Builds the protobuf file descriptor for the live event messages from an embedded serialized
 * descriptor, with MetaProto's file as its dependency, and exposes a descriptor and reflection
 * accessor table per message type to the message classes. The first static block parses that data
 * and stores the root through an assigner callback. The second block, which runs after it in
 * textual order, picks each message type by position and pairs it with the accessor names of its
 * fields. LiveEvents reads liveEventsDescriptor and liveEventsFieldAccessorTable from here for
 * getDescriptor and its reflection tables.
 */
package tv.every.check.sdk.data.resource.remote.grpc.liveevent;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import tv.every.check.sdk.data.resource.remote.grpc.meta.MetaProto;

public final class LiveEventsProto {

    /**
     * Descriptor and accessor table pairs, one per message type, all assigned in the second static
     * block; package-private so the message classes in this package can read them.
     */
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
    /**
     * Root file descriptor, assigned only by the assigner callback during the first static block.
     */
    private static Descriptors.FileDescriptor
            descriptor;

    static {
        // Serialized descriptor split across string literals; it is handed whole to
        // internalBuildGeneratedFileFrom and never read directly by this class.
        String[] descriptorData = {
      "\n\017liveevent.proto\022\011liveevent\032\nmeta.proto" +
      "\"\325\001\n\021ArchivedLiveEvent\022\016\n\002id\030\001 \001(\003R\002id\022\027" +
      "\n\007live_id\030\002 \001(\003R\006liveId\022\022\n\004uuid\030\003 \001(\011R\004u" +
      "uid\022\031\n\010icon_url\030\004 \001(\011R\007iconUrl\022\022\n\004name\030\005" +
      " \001(\011R\004name\022\024\n\005value\030\006 \001(\011R\005value\022\022\n\004kind" +
      "\030\007 \001(\005R\004kind\022\020\n\003sec\030\010 \001(\003R\003sec\022\030\n\007visibl" +
      "e\030\011 \001(\010R\007visible\"K\n\nLiveEvents\022=\n\013live_e" +
      "vents\030\001 \003(\0132\034.liveevent.ArchivedLiveEven" +
      "tR\nliveEvents\"/\n\035ListArchivedLiveEventsR" +
      "equest\022\016\n\002id\030\001 \001(\003R\002id\"k\n\036ListArchivedLi" +
      "veEventsResponse\022)\n\004data\030\001 \001(\0132\025.liveeve" +
      "nt.LiveEventsR\004data\022\036\n\004meta\030\002 \001(\0132\n.meta" +
      ".MetaR\004meta\"x\n\011LiveEvent\022\022\n\004uuid\030\001 \001(\011R\004" +
      "uuid\022\031\n\010icon_url\030\002 \001(\011R\007iconUrl\022\022\n\004name\030" +
      "\003 \001(\011R\004name\022\024\n\005value\030\004 \001(\011R\005value\022\022\n\004kin" +
      "d\030\005 \001(\005R\004kind\"'\n\025ListLiveEventsRequest\022\016" +
      "\n\002id\030\001 \001(\003R\002id\"b\n\026ListLiveEventsResponse" +
      "\022(\n\004data\030\001 \003(\0132\024.liveevent.LiveEventR\004da" +
      "ta\022\036\n\004meta\030\002 \001(\0132\n.meta.MetaR\004meta\"S\n\027Cr" +
      "eateLiveEventsRequest\022\016\n\002id\030\001 \001(\003R\002id\022\022\n" +
      "\004type\030\002 \001(\005R\004type\022\024\n\005value\030\003 \001(\011R\005value\"" +
      "N\n\030CreateLiveEventsResponse\022\022\n\004data\030\001 \001(" +
      "\011R\004data\022\036\n\004meta\030\002 \001(\0132\n.meta.MetaR\004metab" +
      "\006proto3"
    };
        // The callback receives the built root and stores it; returning null means no extension
        // registry is supplied at this point.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // MetaProto's descriptor is passed as the only dependency; calling its getDescriptor here
        // also initializes that class before this file is built.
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
        // Each accessor name is the camel-case field name the reflection table uses to locate
        // generated getters and setters; the list must follow the field order of the message at
        // this index.
        archivedLiveEventDescriptor =
                getDescriptor().getMessageTypes().get(0);
        archivedLiveEventFieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                archivedLiveEventDescriptor,
                new String[] {
                        "Id",
                        "LiveId",
                        "Uuid",
                        "IconUrl",
                        "Name",
                        "Value",
                        "Kind",
                        "Sec",
                        "Visible",
                });
        // LiveEvents sits at index 1 with its single repeated field, whose table LiveEvents and
        // LiveEventsBuilder initialize lazily through ensureFieldAccessorsInitialized.
        liveEventsDescriptor =
                getDescriptor().getMessageTypes().get(1);
        liveEventsFieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                liveEventsDescriptor,
                new String[] {
                        "LiveEvents",
                });
        // Indices 2 through 8 must follow the order of message types in the serialized descriptor;
        // adding or reordering a type there shifts every later index and table.
        wrapperDescriptor =
                getDescriptor().getMessageTypes().get(2);
        wrapperFieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                wrapperDescriptor,
                new String[] {
                        "Id",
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
                        "Id",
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
                        "Id",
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
        // A fresh, empty registry is passed, so updating the file descriptor registers no
        // extensions.
        ExtensionRegistry registry =
                ExtensionRegistry.newInstance();
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(
                descriptor, registry);
        // Touches the dependency once more after this file's tables are in place.
        MetaProto.getDescriptor();
    }
}
