/*
 * Holds one live event as a protobuf message with four UTF-8 string fields (numbers 1 to 4) and an
 * int32 kind (number 5), and converts it to and from the protobuf wire format. Data comes in
 * through PARSER, whose stream constructor reads tagged fields into a new instance, or through
 * Builder, whose buildPartial copies its values into a new instance with the package-level static
 * setters. Each string field holds either a String or a ByteString, and each getter caches the
 * form it returns, so reads, writeTo and getSerializedSize all share that state. Serialized size
 * and hash code are computed once and then reused.
 */
package tv.every.check.sdk.data.resource.remote.grpc.liveevent;

import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;

public final class LiveEvent extends GeneratedMessageV3 implements MessageOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Built by the no-arg constructor, so every string is empty and kind is 0. toBuilder and
     * mergeFromLiveEvent compare against it by identity to skip copying.
     */
    private static final LiveEvent DEFAULT_INSTANCE = new LiveEvent();
    /**
     * Each parse creates a fresh instance through the stream constructor. The "partial" form does
     * no initialization check before returning.
     */
    private static final Parser<LiveEvent> PARSER = new com.google.protobuf.AbstractParser<LiveEvent>() {
        @Override
        public LiveEvent parsePartialFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            return new LiveEvent(input, extensionRegistry);
        }
    };
    /**
     * Holds -1 until isInitialized first runs. That call stores 1 and answers true from then on.
     */
    private byte memoizedIsInitialized;
    /**
     * Each string field holds either a String or a ByteString of the same text. The fields are
     * volatile so that a form cached by one thread's getter is visible to other threads.
     */
    private volatile Object uuid_;
    private volatile Object iconUrl_;
    private volatile Object name_;
    private volatile Object value_;
    /**
     * Holds 0 when the field was absent on the wire, and writeTo omits it in that case.
     */
    private int kind_;

    /**
     * The superclass takes the builder's unknown fields. buildPartial sets the field values
     * afterwards.
     */
    private LiveEvent(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    private LiveEvent() {
        this.memoizedIsInitialized = -1;
        this.uuid_ = "";
        this.iconUrl_ = "";
        this.name_ = "";
        this.value_ = "";
        this.kind_ = 0;
    }

    public static Parser<LiveEvent> parser() {
        return PARSER;
    }

    /**
     * These package-level getters return the raw String or ByteString without converting it, so
     * the Builder can copy a value in whichever form it is cached.
     */
    static Object getIconUrlOf(LiveEvent event) {
        return event.iconUrl_;
    }

    static Object getNameOf(LiveEvent event) {
        return event.name_;
    }

    static Object getUuidOf(LiveEvent event) {
        return event.uuid_;
    }

    static Object getValueOf(LiveEvent event) {
        return event.value_;
    }

    /**
     * Within the shown code, only buildPartial calls these setters, and only on a fresh instance
     * before returning it. That keeps the memoized size and hash valid.
     */
    static void setIconUrlOf(LiveEvent event, Object iconUrl) {
        event.iconUrl_ = iconUrl;
    }

    static void setKindOf(LiveEvent event, int kind) {
        event.kind_ = kind;
    }

    static void setNameOf(LiveEvent event, Object name) {
        event.name_ = name;
    }

    static void setUuidOf(LiveEvent event, Object uuid) {
        event.uuid_ = uuid;
    }

    static void setValueOf(LiveEvent event, Object value) {
        event.value_ = value;
    }

    static Parser getParser() {
        return PARSER;
    }

    public static LiveEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return LiveEventsProto.itemDescriptor;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Calling this() first sets every field to its default, so any field missing from the input
     * stays "" or 0. The loop then reads tags until input ends or a field can't be handled.
     */
    private LiveEvent(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        this();
        try {
            // This NullPointerException is caught by the outer catch and rethrown unchanged.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            } else {
                UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
                boolean done = false;

                try {
                    while (!done) {
                        // A tag is (field number << 3) | wire type. For example, 10 = 1<<3|2 is
                        // length-delimited field 1, and 18, 26 and 34 are fields 2 to 4. Tag 40 =
                        // 5<<3|0 is varint field 5. If a tag appears twice, the later value
                        // overwrites the earlier one.
                        int tag = input.readTag();
                        switch (tag) {
                        // readTag returns 0 at the end of input, which is how a normal parse ends.
                        case 0:
                            done = true;
                            break;
                        case 10:
                            // readStringRequireUtf8 throws InvalidProtocolBufferException on
                            // malformed UTF-8, so after parsing every string field holds a String.
                            this.uuid_ = input.readStringRequireUtf8();
                            break;
                        case 18:
                            this.iconUrl_ = input.readStringRequireUtf8();
                            break;
                        case 26:
                            this.name_ = input.readStringRequireUtf8();
                            break;
                        case 34:
                            this.value_ = input.readStringRequireUtf8();
                            break;
                        case 40:
                            this.kind_ = input.readInt32();
                            break;
                        default:
                            // Unrecognised fields are kept in unknownFieldsBuilder so they survive
                            // re-serialization. A false return, as for an end-group tag, stops the
                            // loop.
                            if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly filled instance is attached to the exception so that
                    // Builder.mergeFrom can still merge the fields read before the error.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // Other I/O failures are wrapped so that callers see a single exception type
                    // that carries the unfinished message.
                    throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                } finally {
                    // This runs in finally so that unknown fields are set even when parsing fails,
                    // and the unfinished message carries them.
                    this.unknownFields = unknownFieldsBuilder.build();
                    this.makeExtensionsImmutable();
                }
            }
        } catch (Throwable thrown) {
            // The constructor declares no checked exceptions, so checked exceptions are rethrown
            // through sneakyThrow unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public int getKind() {
        return this.kind_;
    }

    /**
     * If the field holds a ByteString, it is decoded once and the String replaces it, so later
     * calls return that String without decoding again. For example, the bytes of "abc" become the
     * cached "abc".
     */
    public String getName() {
        Object name = this.name_;
        if (name instanceof String) {
            return (String) name;
        } else {
            ByteString bytes = (ByteString) name;
            String decoded = bytes.toStringUtf8();
            this.name_ = decoded;
            return decoded;
        }
    }

    /**
     * This is the reverse conversion: a cached String is encoded to UTF-8 and the ByteString
     * replaces it. Alternating between getName and getNameBytes swaps the cached form and
     * allocates on each swap.
     */
    public ByteString getNameBytes() {
        Object name = this.name_;
        if (name instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) name);
            this.name_ = bytes;
            return bytes;
        } else {
            return (ByteString) name;
        }
    }

    /**
     * Uses the same String/ByteString caching as getName.
     */
    public String getUuid() {
        Object uuid = this.uuid_;
        if (uuid instanceof String) {
            return (String) uuid;
        } else {
            ByteString bytes = (ByteString) uuid;
            String decoded = bytes.toStringUtf8();
            this.uuid_ = decoded;
            return decoded;
        }
    }

    public ByteString getUuidBytes() {
        Object uuid = this.uuid_;
        if (uuid instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) uuid);
            this.uuid_ = bytes;
            return bytes;
        } else {
            return (ByteString) uuid;
        }
    }

    /**
     * Uses the same String/ByteString caching as getName.
     */
    public String getValue() {
        Object value = this.value_;
        if (value instanceof String) {
            return (String) value;
        } else {
            ByteString bytes = (ByteString) value;
            String decoded = bytes.toStringUtf8();
            this.value_ = decoded;
            return decoded;
        }
    }

    public ByteString getValueBytes() {
        Object value = this.value_;
        if (value instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) value);
            this.value_ = bytes;
            return bytes;
        } else {
            return (ByteString) value;
        }
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return LiveEventsProto.itemFieldAccessorTable.ensureFieldAccessorsInitialized(LiveEvent.class, LiveEvent.Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        // 0 would mean false, but only 1 is ever stored here, so every path through the shown code
        // returns true.
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        } else if (initialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
        // Fields equal to the proto3 default ("" or 0) are skipped. getUuidBytes caches the
        // ByteString, so writeString gets bytes it need not encode again. Fields go out in
        // ascending number order, then unknown fields; a default message with no unknown fields
        // writes zero bytes.
        if (!this.getUuidBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, this.uuid_);
        }

        if (!this.getIconUrlBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, this.iconUrl_);
        }

        if (!this.getNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, this.name_);
        }

        if (!this.getValueBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, this.value_);
        }

        if (this.kind_ != 0) {
            output.writeInt32(5, this.kind_);
        }

        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize holds -1 until the first call. The first branch may assign rather than add
        // because size is still 0. For example, with only uuid "ab" set, computeStringSize(1,
        // "ab") is a 1-byte tag plus a 1-byte length plus 2 bytes, giving 4.
        int memoized = this.memoizedSize;
        if (memoized != -1) {
            return memoized;
        } else {
            int size = 0;
            if (!this.getUuidBytes().isEmpty()) {
                size = GeneratedMessageV3.computeStringSize(1, this.uuid_);
            }

            if (!this.getIconUrlBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, this.iconUrl_);
            }

            if (!this.getNameBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, this.name_);
            }

            if (!this.getValueBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(4, this.value_);
            }

            if (this.kind_ != 0) {
                // An int32 varint takes 1 to 5 bytes when non-negative and 10 bytes when negative,
                // so kind 5 adds 1 tag byte plus 1 value byte.
                size += CodedOutputStream.computeInt32Size(5, this.kind_);
            }

            size = size + this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Fields are compared as decoded Strings, so two messages caching different forms of the
        // same text are equal. A non-LiveEvent argument is handled by the superclass.
        if (obj == this) {
            return true;
        } else if (!(obj instanceof LiveEvent)) {
            return super.equals(obj);
        } else {
            LiveEvent other = (LiveEvent) obj;
            boolean result = this.getUuid().equals(other.getUuid());
            result = result && this.getIconUrl().equals(other.getIconUrl());
            result = result && this.getName().equals(other.getName());
            result = result && this.getValue().equals(other.getValue());
            result = result && this.getKind() == other.getKind();
            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
        }
    }

    @Override
    public int hashCode() {
        // memoizedHashCode 0 means not yet computed, so a message whose hash really is 0 is
        // rehashed on every call. The hash mixes each field number with its value over the same
        // fields equals compares, which keeps the two consistent.
        int hash = this.memoizedHashCode;
        if (hash != 0) {
            return hash;
        } else {
            hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getUuid().hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + this.getIconUrl().hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + this.getName().hashCode();
            hash = 37 * hash + 4;
            hash = 53 * hash + this.getValue().hashCode();
            hash = 37 * hash + 5;
            hash = 53 * hash + this.getKind();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so it gets a fresh Builder. Any other message
        // is merged into a new Builder, which also copies its unknown fields.
        return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFromLiveEvent(this);
    }

    @Override
    public Parser<LiveEvent> getParserForType() {
        return PARSER;
    }

    @Override
    public LiveEvent getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Uses the same String/ByteString caching as getName.
     */
    public String getIconUrl() {
        Object iconUrl = this.iconUrl_;
        if (iconUrl instanceof String) {
            return (String) iconUrl;
        } else {
            ByteString bytes = (ByteString) iconUrl;
            String decoded = bytes.toStringUtf8();
            this.iconUrl_ = decoded;
            return decoded;
        }
    }

    public ByteString getIconUrlBytes() {
        Object iconUrl = this.iconUrl_;
        if (iconUrl instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) iconUrl);
            this.iconUrl_ = bytes;
            return bytes;
        } else {
            return (ByteString) iconUrl;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds the same five values as the message. build and buildPartial copy them into a new
     * LiveEvent, moving strings in whichever form they are held.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<LiveEvent.Builder> implements MessageOrBuilder {
        private Object uuid_;
        private Object iconUrl_;
        private Object name_;
        private Object value_;
        private int kind_;

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return LiveEventsProto.itemFieldAccessorTable.ensureFieldAccessorsInitialized(LiveEvent.class, LiveEvent.Builder.class);
        }

        /**
         * Strings start empty to match the message defaults, and kind_ is already 0 by Java
         * default.
         */
        private Builder() {
            this.uuid_ = "";
            this.iconUrl_ = "";
            this.name_ = "";
            this.value_ = "";
            this.maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.uuid_ = "";
            this.iconUrl_ = "";
            this.name_ = "";
            this.value_ = "";
            this.maybeForceBuilderInitialization();
        }

        // No nested field builders to create; only reads the flag.
        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return LiveEventsProto.itemDescriptor;
        }

        @Override
        public LiveEvent getDefaultInstanceForType() {
            return LiveEvent.getDefaultInstance();
        }

        @Override
        public LiveEvent build() {
            // The message's memoized flag starts at -1 and isInitialized sets and returns true, so
            // the exception branch is not reached for a freshly built result.
            LiveEvent result = this.buildPartial();
            if (!result.isInitialized()) {
                throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        @Override
        public LiveEvent buildPartial() {
            // The constructor copies the builder's unknown fields, and the setters then copy the
            // five values. onBuilt lets the superclass track that a message was produced.
            LiveEvent result = new LiveEvent(this);
            LiveEvent.setUuidOf(result, this.uuid_);
            LiveEvent.setIconUrlOf(result, this.iconUrl_);
            LiveEvent.setNameOf(result, this.name_);
            LiveEvent.setValueOf(result, this.value_);
            LiveEvent.setKindOf(result, this.kind_);
            this.onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A LiveEvent takes the typed field-by-field merge. Any other message goes through the
            // superclass's descriptor-based merge.
            if (other instanceof LiveEvent) {
                return this.mergeFromLiveEvent((LiveEvent) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Only non-default values overwrite, so merging can never clear a field. For example, if
         * this builder holds uuid "a" and other has uuid "", "a" is kept; other's uuid "b" would
         * replace it.
         */
        public Builder mergeFromLiveEvent(LiveEvent other) {
            if (other == LiveEvent.getDefaultInstance()) {
                return this;
            } else {
                if (!other.getUuid().isEmpty()) {
                    this.uuid_ = LiveEvent.getUuidOf(other);
                    this.onChanged();
                }

                if (!other.getIconUrl().isEmpty()) {
                    this.iconUrl_ = LiveEvent.getIconUrlOf(other);
                    this.onChanged();
                }

                if (!other.getName().isEmpty()) {
                    this.name_ = LiveEvent.getNameOf(other);
                    this.onChanged();
                }

                if (!other.getValue().isEmpty()) {
                    this.value_ = LiveEvent.getValueOf(other);
                    this.onChanged();
                }

                if (other.getKind() != 0) {
                    this.setKind(other.getKind());
                }

                // Unknown fields are merged, not replaced, so both sides' unknown fields are kept.
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            // Parses a whole message, then merges it in the finally block. On failure, the
            // unfinished message is recovered from the exception and merged before the error
            // propagates, so fields read before the error stay in the builder.
            try {
                LiveEvent parsedMessage = null;
                try {
                    parsedMessage = (LiveEvent) LiveEvent.getParser().parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LiveEvent) e.getUnfinishedMessage();
                    // unwrapIOException rethrows the underlying IOException when one caused the
                    // parse failure, and otherwise rethrows the protobuf exception itself.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFromLiveEvent(parsedMessage);
                    }
                }

                return this;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Unlike mergeFromLiveEvent, this stores any value, including 0, and marks the builder
         * changed.
         */
        public Builder setKind(int kind) {
            this.kind_ = kind;
            this.onChanged();
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            return super.mergeUnknownFields(unknownFieldSet);
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            return super.setUnknownFields(unknownFieldSet);
        }


        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
