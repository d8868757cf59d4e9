/*
 * Holds a message of three fields, a 64-bit id, a 32-bit type and a UTF-8 text value, and converts
 * it to and from the protocol buffer wire format. Bytes come in through the static PARSER, which
 * runs the stream constructor. They go out through writeTo, which getSerializedSize sizes in
 * advance, and both skip fields left at zero or empty. Field values never change after
 * construction; messages are made through Builder, whose buildPartial copies its three fields into
 * a new message. The text value is stored as either a String or a ByteString, and each getter
 * converts it on demand and caches the converted form back into the field.
 */
package tv.every.check.sdk.data.resource.remote.grpc.liveevent;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;

import java.io.IOException;
import java.util.Objects;

public final class CreateLiveEventsRequest extends GeneratedMessageV3 implements MessageOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Shared message with every field at its default; newBuilder, toBuilder and Builder.mergeFrom
     * compare against it by identity to skip work.
     */
    private static final CreateLiveEventsRequest DEFAULT_INSTANCE;
    private static final Parser<CreateLiveEventsRequest> PARSER;

    static {
        // Each parse builds a fresh message through the stream constructor, and the name
        // parsePartialFrom reflects that no required-field check follows here.
        PARSER = new AbstractParser<CreateLiveEventsRequest>() {

            @Override
            public CreateLiveEventsRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new CreateLiveEventsRequest(input, extensionRegistry);
            }
        };

        DEFAULT_INSTANCE = new CreateLiveEventsRequest();
    }

    private long id_;
    private int type_;
    /**
     * Holds a String or a ByteString, and is volatile because getValue and getValueBytes replace
     * it with the converted form after construction.
     */
    private volatile Object value_;
    /**
     * -1 means not yet computed, 1 means initialized and 0 means not initialized.
     */
    private byte memoizedIsInitialized;

    // Use CreateLiveEventsRequest.newBuilder() to construct.
    private CreateLiveEventsRequest(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    /**
     * Sets the defaults the wire format leaves out, so a field absent from the input reads as 0 or
     * the empty string.
     */
    private CreateLiveEventsRequest() {
        this.memoizedIsInitialized = -1;
        this.id_ = 0L;
        this.type_ = 0;
        this.value_ = "";
    }

    private CreateLiveEventsRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Collects fields whose tags are not handled below, so that writing the message out again
        // includes them.
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                // A tag is the field number shifted left by three, ORed with the wire type;
                // readTag returns 0 at end of input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        done = true;
                        break;
                    }
                    default: {
                        // parseUnknownField returns false when the tag ends a group, which also
                        // ends this message.
                        if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Field 1 as a varint: (1 << 3) | 0 = 8.
                    case 8: {
                        this.id_ = input.readInt64();
                        break;
                    }
                    // Field 2 as a varint: (2 << 3) | 0 = 16.
                    case 16: {
                        this.type_ = input.readInt32();
                        break;
                    }
                    // Field 3, length-delimited: (3 << 3) | 2 = 26; invalid UTF-8 makes
                    // readStringRequireUtf8 throw.
                    case 26: {
                        String value = input.readStringRequireUtf8();
                        this.value_ = value;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached so a caller such as Builder.mergeFrom can
            // still merge what was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped so callers see a single exception type that still
            // carries the partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs even when parsing fails, so the attached unfinished message also carries the
            // unknown fields read so far.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return tv.every.check.sdk.data.resource.remote.grpc.liveevent.LiveEventsProto.typeValueDescriptor;
    }

    public static CreateLiveEventsRequest getDefaultInstance() {
        return CreateLiveEventsRequest.DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return CreateLiveEventsRequest.DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CreateLiveEventsRequest)) {
            // Objects of another type go to the base class comparison.
            return super.equals(obj);
        }
        final CreateLiveEventsRequest other = (CreateLiveEventsRequest) obj;
        // All three fields and the preserved unknown fields must match; getValue compares decoded
        // text, so a String and a ByteString holding the same text count as equal.
        return this.getId() == other.getId() && this.getType() == other.getType() && this.getValue().equals(other.getValue()) && this.unknownFields.equals(other.unknownFields);
    }

    public long getId() {
        return this.id_;
    }

    public int getType() {
        return this.type_;
    }

    /**
     * When the field holds bytes from the wire, decodes them as UTF-8 once and caches the String
     * for later calls.
     */
    public String getValue() {
        final Object value = this.value_;
        if (value instanceof String) {
            return (String) value;
        }
        String text = ((ByteString) value).toStringUtf8();
        this.value_ = text;
        return text;
    }

    /**
     * The reverse of getValue: encodes a String to UTF-8 once and caches the ByteString, which
     * sizing and writing then use.
     */
    public ByteString getValueBytes() {
        final Object value = this.value_;
        if (value instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) value);
            this.value_ = bytes;
            return bytes;
        }
        return (ByteString) value;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return tv.every.check.sdk.data.resource.remote.grpc.liveevent.LiveEventsProto.typeValueFieldAccessorTable.ensureFieldAccessorsInitialized(CreateLiveEventsRequest.class, Builder.class);
    }

    @Override
    public int hashCode() {
        // 0 marks the hash as not yet computed, so a hash that really is 0 is recomputed on each
        // call.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }
        // Mixes each field number with its value in turn, e.g. field 1 gives 37 * hash + 1 and
        // then adds hashLong(id) times 53; the result can be cached because the fields never
        // change.
        int hashCode = 779 + getDescriptor().hashCode();
        hashCode = 37 * hashCode + 1;
        hashCode = 53 * hashCode + Internal.hashLong(this.getId());
        hashCode = 37 * hashCode + 2;
        hashCode = 53 * hashCode + this.getType();
        hashCode = 37 * hashCode + 3;
        hashCode = 53 * hashCode + this.getValue().hashCode();
        hashCode = 29 * hashCode + this.unknownFields.hashCode();
        return this.memoizedHashCode = hashCode;
    }

    @Override
    public final boolean isInitialized() {
        // No field here is required, so the check has nothing to test and settles on 1 at the
        // first call.
        final byte memoized = this.memoizedIsInitialized;
        if (memoized == 1) {
            return true;
        }
        if (memoized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public CreateLiveEventsRequest getDefaultInstanceForType() {
        return CreateLiveEventsRequest.DEFAULT_INSTANCE;
    }

    @Override
    public Parser<CreateLiveEventsRequest> getParserForType() {
        return CreateLiveEventsRequest.PARSER;
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; the cached size stays valid because the fields never change.
        int serializedSize = this.memoizedSize;
        if (serializedSize != -1) {
            return serializedSize;
        }
        serializedSize = 0;
        final long id_ = this.id_;
        // A zero id, zero type or empty value is not written, matching writeTo; e.g. id 0, type 2
        // and an empty value give only two bytes, tag 16 and the varint 2, plus any unknown
        // fields.
        if (id_ != 0L) {
            serializedSize += CodedOutputStream.computeInt64Size(1, id_);
        }
        final int type = this.type_;
        if (type != 0) {
            serializedSize += CodedOutputStream.computeInt32Size(2, type);
        }
        // getValueBytes runs first so value_ already holds the ByteString when computeStringSize
        // reads it, and the text is not encoded a second time.
        if (!this.getValueBytes().isEmpty()) {
            serializedSize += GeneratedMessageV3.computeStringSize(3, this.value_);
        }
        serializedSize += this.unknownFields.getSerializedSize();
        return this.memoizedSize = serializedSize;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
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
        // The default instance has nothing to copy, so a plain empty builder stands in for merging
        // it.
        if (this == CreateLiveEventsRequest.DEFAULT_INSTANCE) {
            return new Builder();
        }
        return new Builder().mergeFrom(this);
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Writes fields in number order with the same skip rules as getSerializedSize, and the
        // unknown fields last.
        if (this.id_ != 0L) {
            codedOutputStream.writeInt64(1, this.id_);
        }
        if (this.type_ != 0) {
            codedOutputStream.writeInt32(2, this.type_);
        }
        if (!this.getValueBytes().isEmpty()) {
            GeneratedMessageV3.writeString(codedOutputStream, 3, this.value_);
        }
        this.unknownFields.writeTo(codedOutputStream);
    }

    /**
     * Mutable counterpart of the message: setters and merges change its fields, and buildPartial
     * copies them into a new message.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
        private long id_;
        private int type_;
        /**
         * Like the message's field, holds a String or a ByteString; mergeFrom may copy either form
         * across.
         */
        private Object value_;

        private Builder() {
            this.value_ = "";
            this.maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.value_ = "";
            this.maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        @Override
        public CreateLiveEventsRequest build() {
            // isInitialized on this message always ends true, so build returns the message instead
            // of throwing.
            final CreateLiveEventsRequest buildPartial = this.buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
        }

        @Override
        public CreateLiveEventsRequest buildPartial() {
            // The constructor that takes a builder hands the base class the builder's unknown
            // fields, and the three values are copied after it.
            final CreateLiveEventsRequest result = new CreateLiveEventsRequest(this);
            result.id_ = this.id_;
            result.type_ = this.type_;
            result.value_ = this.value_;
            this.onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public CreateLiveEventsRequest getDefaultInstanceForType() {
            return CreateLiveEventsRequest.getDefaultInstance();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return tv.every.check.sdk.data.resource.remote.grpc.liveevent.LiveEventsProto.typeValueDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return tv.every.check.sdk.data.resource.remote.grpc.liveevent.LiveEventsProto.typeValueFieldAccessorTable.ensureFieldAccessorsInitialized(CreateLiveEventsRequest.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        public Builder mergeFrom(CreateLiveEventsRequest other) {
            // Merging the default instance changes nothing, so the method returns at once.
            if (other == CreateLiveEventsRequest.getDefaultInstance()) {
                return this;
            }
            // Only non-default values overwrite: merging id 0 into a builder holding id 5 keeps 5,
            // so a merge never resets a field to zero or empty.
            if (other.getId() != 0L) {
                this.setId(other.getId());
            }
            if (other.getType() != 0) {
                this.setType(other.getType());
            }
            if (!other.getValue().isEmpty()) {
                // Copies the stored form directly rather than going through setValue; it cannot be
                // null, since getValue has just read it.
                this.value_ = other.value_;
                this.onChanged();
            }
            // Unknown fields from other are added to this builder's own, not swapped in for them.
            this.mergeUnknownFields(other.unknownFields);
            this.onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Messages of other types go to the base class merge.
            if (other instanceof CreateLiveEventsRequest) {
                return this.mergeFrom((CreateLiveEventsRequest) other);
            }
            super.mergeFrom(other);
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        public Builder setId(long id_) {
            this.id_ = id_;
            this.onChanged();
            return this;
        }

        public Builder setType(int type_) {
            this.type_ = type_;
            this.onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        public Builder setValue(String value_) {
            // A null value throws NullPointerException before the builder changes.
            Objects.requireNonNull(value_);
            this.value_ = value_;
            this.onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            CreateLiveEventsRequest parsedMessage = null;
            try {
                // Parses into a separate message first, so the builder changes only at the merge
                // in finally.
                parsedMessage = CreateLiveEventsRequest.PARSER.parsePartialFrom(input, extensionRegistry);
                return this;
            } catch (InvalidProtocolBufferException e) {
                // On bad input the partial message from the exception is still merged, so fields
                // read before the error reach the builder; unwrapIOException rethrows the
                // underlying IOException when there was one.
                parsedMessage = (CreateLiveEventsRequest) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    this.mergeFrom(parsedMessage);
                }
            }
        }

    }
}
