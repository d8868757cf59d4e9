/*
 * A protobuf message with one repeated field, number 1, holding ArchivedLiveEvent messages,
 * together with its parser, serializer, equality and builder. Data enters either through the
 * parser, whose stream constructor reads tags until end of input, or through LiveEventsBuilder,
 * whose buildPartial hands its event list to a new message. Both paths leave a list they allocated
 * unmodifiable, so a built message and a builder can share one list safely. Descriptor and
 * reflection tables come from LiveEventsProto. Serialized size and hash code are computed on first
 * use and cached.
 */
package tv.every.check.sdk.data.resource.remote.grpc.liveevent;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * No setter is exposed, so the list seen through getLiveEventsList is fixed once the parser or the
 * builder has finished constructing the message.
 */
public final class LiveEvents extends
        GeneratedMessageV3 implements
        MessageOrBuilder {

    private static final long serialVersionUID = 0L;
    /**
     * Shared empty message; toBuilder compares against it by identity to skip merging, and the
     * builder's typed mergeFrom returns early for it.
     */
    private static final LiveEvents defaultInstance =
            new LiveEvents();



    /**
     * Used by parser(), getParserForType and the builder's stream mergeFrom; a malformed stream
     * surfaces as an InvalidProtocolBufferException carrying the partly filled message.
     */
    private static final Parser<LiveEvents>
            parser = new AbstractParser<LiveEvents>() {
        public LiveEvents parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new LiveEvents(input, extensionRegistry);
        }
    };

    // Use LiveEvents.newBuilder() to construct.
    private LiveEvents(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    /**
     * Starts from the shared immutable empty list, so a message without events allocates no list;
     * the stream constructor calls this first.
     */
    private LiveEvents() {
        liveEvents_ = Collections.emptyList();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    private LiveEvents(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any byte is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Bit 0 records whether liveEvents_ has been replaced by a private ArrayList; until then
        // it is the shared empty list, which must not be added to.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Any tag other than 0 or 10 is kept in unknownFields so it survives
                    // reserialization; a false return from parseUnknownField also stops the loop.
                    default: {
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // field 1, length-delimited
                    case 10: {
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            liveEvents_ = new ArrayList<ArchivedLiveEvent>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        liveEvents_.add(
                                input.readMessage(ArchivedLiveEvent.parser(), extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this partly filled message lets a caller such as the builder's stream
            // mergeFrom still merge what was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Plain I/O failures are wrapped so callers see only InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even the unfinished message handed to an
            // exception has a frozen list and built unknown fields.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                liveEvents_ = Collections.unmodifiableList(liveEvents_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return LiveEventsProto.liveEventsDescriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return LiveEventsProto.liveEventsFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        LiveEvents.class, LiveEventsBuilder.class);
    }

    public static final int LIVEEVENTS_FIELD_NUMBER = 1;
    private List<ArchivedLiveEvent> liveEvents_;
    /**
     * Returns the stored list itself, which is unmodifiable whenever the parser or buildPartial
     * allocated it.
     */
    public List<ArchivedLiveEvent> getLiveEventsList() {
        return liveEvents_;
    }
    public int getLiveEventsCount() {
        return liveEvents_.size();
    }


    /**
     * -1 means not yet computed, 1 true, 0 false; with no required fields the check always ends up
     * true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }


    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // One length-delimited entry per event under field 1, in list order, followed by any
        // unknown fields kept from parsing.
        for (int i = 0; i < liveEvents_.size(); i++) {
            output.writeMessage(1, liveEvents_.get(i));
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < liveEvents_.size(); i++) {
            // computeMessageSize counts tag, length prefix and body for each event, matching what
            // writeTo emits.
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(1, liveEvents_.get(i));
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LiveEvents)) {
            // Objects of other types are left to the inherited comparison.
            return super.equals(obj);
        }
        LiveEvents other = (LiveEvents) obj;

        boolean result = true;
        // Lists compare element by element in order, so the same events in a different order make
        // the messages unequal.
        result = result && getLiveEventsList()
                .equals(other.getLiveEventsList());
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int hashCode() {
        // Zero stands for not yet computed, so a hash that really is 0 is recomputed on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // The field contributes only when non-empty, so an empty list adds nothing beyond
        // descriptor and unknown fields.
        if (getLiveEventsCount() > 0) {
            hash = (37 * hash) + LIVEEVENTS_FIELD_NUMBER;
            hash = (53 * hash) + getLiveEventsList().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }


    /**
     * Holds events either in the plain liveEvents list or, once getLiveEventsFieldBuilder has run,
     * in liveEventsBuilder; buildPartial and mergeFrom check which one is active.
     */
    public static final class LiveEventsBuilder extends
            GeneratedMessageV3.Builder<
                    LiveEventsBuilder> implements
            MessageOrBuilder {

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return LiveEventsProto.liveEventsFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            LiveEvents.class, LiveEventsBuilder.class);
        }

        private LiveEventsBuilder() {
            // The field builder is created up front only when the library flag
            // alwaysUseFieldBuilders is set.
            maybeForceBuilderInitialization();
        }

        private LiveEventsBuilder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getLiveEventsFieldBuilder();
            }
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return LiveEventsProto.liveEventsDescriptor;
        }

        @Override
        public LiveEvents getDefaultInstanceForType() {
            return LiveEvents.getDefaultInstance();
        }

        @Override
        public LiveEvents build() {
            LiveEvents result = buildPartial();
            // The message's isInitialized always returns true, so this check does not throw here.
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder
                        .newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public LiveEvents buildPartial() {
            LiveEvents result = new LiveEvents(this);
            int from_bitField0_ = bitField0;
            if (liveEventsBuilder == null) {
                // A private mutable copy is frozen and bit 0 cleared, so message and builder then
                // share one unmodifiable list and a later change in the builder copies it first
                // through ensureLiveEventsIsMutable.
                if (((bitField0 & 0x00000001) == 0x00000001)) {
                    liveEvents = Collections.unmodifiableList(liveEvents);
                    bitField0 = (bitField0 & ~0x00000001);
                }
                result.liveEvents_ = liveEvents;
            } else {
                result.liveEvents_ = liveEventsBuilder.build();
            }
            onBuilt();
            return result;
        }

        @Override
        public LiveEventsBuilder clone() {
            return super.clone();
        }
        @Override
        public LiveEventsBuilder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }
        @Override
        public LiveEventsBuilder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }
        @Override
        public LiveEventsBuilder mergeFrom(Message other) {
            // Messages of this exact type take the typed merge; any other message goes through the
            // inherited descriptor-based merge.
            if (other instanceof LiveEvents) {
                return mergeFrom((LiveEvents)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public LiveEventsBuilder mergeFrom(LiveEvents other) {
            if (other == LiveEvents.getDefaultInstance()) return this;
            if (liveEventsBuilder == null) {
                if (!other.liveEvents_.isEmpty()) {
                    // An empty builder adopts the other list without copying and clears bit 0 to
                    // mark it shared. Example: merging a 3-event message shares its list; merging
                    // a 2-event one next copies into a new ArrayList holding 5 events.
                    if (liveEvents.isEmpty()) {
                        liveEvents = other.liveEvents_;
                        bitField0 = (bitField0 & ~0x00000001);
                    } else {
                        ensureLiveEventsIsMutable();
                        liveEvents.addAll(other.liveEvents_);
                    }
                    onChanged();
                }
            } else {
                if (!other.liveEvents_.isEmpty()) {
                    // An empty field builder is discarded and the other list is shared as in the
                    // plain path, the field builder being recreated only if the library flag
                    // requires it; otherwise the events are appended to it.
                    if (liveEventsBuilder.isEmpty()) {
                        liveEventsBuilder.dispose();
                        liveEventsBuilder = null;
                        liveEvents = other.liveEvents_;
                        bitField0 = (bitField0 & ~0x00000001);
                        liveEventsBuilder =
                                GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getLiveEventsFieldBuilder() : null;
                    } else {
                        liveEventsBuilder.addAllMessages(other.liveEvents_);
                    }
                }
            }
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final LiveEventsBuilder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public final LiveEventsBuilder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public LiveEventsBuilder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            LiveEvents parsedMessage = null;
            try {
                parsedMessage = LiveEvents.parser.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The events read before the failure are still merged by the finally block, then
                // the underlying IOException is rethrown when there is one.
                parsedMessage = (LiveEvents) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Bit 0 set means liveEvents is a private ArrayList this builder may modify; clear means
         * the list may be shared and must be copied before any change.
         */
        private int bitField0;

        private List<ArchivedLiveEvent> liveEvents =
                Collections.emptyList();
        private void ensureLiveEventsIsMutable() {
            // Copy-on-write: the first mutation after sharing copies the current events into a
            // fresh ArrayList.
            if (!((bitField0 & 0x00000001) == 0x00000001)) {
                liveEvents = new ArrayList<ArchivedLiveEvent>(liveEvents);
                bitField0 |= 0x00000001;
            }
        }

        /**
         * Null until getLiveEventsFieldBuilder runs; the ownership bit is passed to it so it knows
         * whether the list may be modified in place.
         */
        private RepeatedFieldBuilderV3<
                ArchivedLiveEvent, ArchivedLiveEvent.Builder, com.google.protobuf.MessageOrBuilder> liveEventsBuilder;

        // Once created, the field builder owns the list and liveEvents is cleared.
        private RepeatedFieldBuilderV3<
                ArchivedLiveEvent, ArchivedLiveEvent.Builder, com.google.protobuf.MessageOrBuilder>
        getLiveEventsFieldBuilder() {
            if (liveEventsBuilder == null) {
                liveEventsBuilder =
                        new RepeatedFieldBuilderV3<
                                ArchivedLiveEvent, ArchivedLiveEvent.Builder, com.google.protobuf.MessageOrBuilder>(
                                liveEvents,
                                ((bitField0 & 0x00000001) == 0x00000001),
                                getParentForChildren(),
                                isClean());
                liveEvents = null;
            }
            return liveEventsBuilder;
        }
    }

    public static LiveEventsBuilder newBuilder() {
        // Goes through toBuilder on the empty default, which yields a fresh builder without
        // merging.
        return defaultInstance.toBuilder();
    }

    public static LiveEventsBuilder newBuilder(LiveEvents prototype) {
        // The prototype's events are shared rather than copied until the builder first changes
        // them.
        return defaultInstance.toBuilder().mergeFrom(prototype);
    }

    @Override
    public LiveEventsBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public LiveEventsBuilder toBuilder() {
        // The empty default needs no merge, so it gets a bare builder.
        return this == defaultInstance ?
                new LiveEventsBuilder() :
                new LiveEventsBuilder().mergeFrom(this);
    }

    @Override
    protected LiveEventsBuilder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        // A builder with a parent reports its changes to that parent, as when it is edited as a
        // nested field.
        LiveEventsBuilder builder = new LiveEventsBuilder(parent);
        return builder;
    }

    public static LiveEvents getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public LiveEvents getDefaultInstanceForType() {
        return defaultInstance;
    }


    public static Parser<LiveEvents> parser() {
        return parser;
    }

    @Override
    public Parser<LiveEvents> getParserForType() {
        return parser;
    }

}
