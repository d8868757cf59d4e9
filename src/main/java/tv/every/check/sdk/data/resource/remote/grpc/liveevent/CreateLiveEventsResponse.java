/*
 * Holds a message of a UTF-8 text data field and an optional nested Meta message, and converts it
 * to and from the protocol buffer wire format. The static PARSER runs the stream constructor to
 * read bytes, while writeTo and getSerializedSize write and size them, skipping empty data and an
 * absent Meta. A null reference marks an unset Meta: hasMeta tests it, and getMeta returns Meta's
 * default instance in its place. Builder collects the two fields, merging a new Meta into any it
 * already holds, and buildPartial copies them into a new message.
 */
package tv.every.check.sdk.data.resource.remote.grpc.liveevent;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.SingleFieldBuilderV3;

import java.io.IOException;

import tv.every.check.sdk.data.resource.remote.grpc.meta.Meta;

public final class CreateLiveEventsResponse extends GeneratedMessageV3 implements MessageOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Shared empty instance; newBuilder, toBuilder and Builder.mergeFrom compare against it by
     * identity to skip work.
     */
    private static final CreateLiveEventsResponse DEFAULT_INSTANCE;
    private static final Parser<CreateLiveEventsResponse> PARSER;

    static {
        // Each parse builds a fresh message through the stream constructor, and no required-field
        // check follows here.
        PARSER = new AbstractParser<CreateLiveEventsResponse>() {

            @Override
            public CreateLiveEventsResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new CreateLiveEventsResponse(input, extensionRegistry);
            }
        };

        DEFAULT_INSTANCE = new CreateLiveEventsResponse();
    }

    /**
     * Holds a String or a ByteString, and is volatile because getData and getDataBytes replace it
     * with the converted form after construction.
     */
    private volatile Object data_;
    /**
     * null means field 2 never appeared or was never set, which keeps hasMeta false.
     */
    private Meta meta_;
    /**
     * -1 means not yet computed, 1 means initialized and 0 means not initialized.
     */
    private byte memoizedIsInitialized;

    // Use CreateLiveEventsResponse.newBuilder() to construct.
    private CreateLiveEventsResponse(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    /**
     * data starts as the empty string and meta stays null, the values kept when the input leaves
     * them out.
     */
    private CreateLiveEventsResponse() {
        this.memoizedIsInitialized = -1;
        this.data_ = "";
    }

    private CreateLiveEventsResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                // A tag is the field number shifted left by three, ORed with the wire type; 0
                // means end of input and ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        done = true;
                        break;
                    }
                    default: {
                        // A false result marks the end of a group, which also ends this message.
                        if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Field 1, length-delimited: (1 << 3) | 2 = 10; invalid UTF-8 makes the read
                    // throw.
                    case 10: {
                        String data = input.readStringRequireUtf8();
                        this.data_ = data;
                        break;
                    }
                    // Field 2, length-delimited: (2 << 3) | 2 = 18.
                    case 18: {
                        Meta.Builder subBuilder;
                        // When field 2 already appeared earlier in the input, its earlier value is
                        // kept in a builder so the new occurrence is merged into it instead of
                        // replacing it.
                        if (this.meta_ != null) {
                            subBuilder = this.meta_.toBuilder();
                        } else {
                            subBuilder = null;
                        }
                        // Reads the nested message with Meta's own parser and the same extension
                        // registry.
                        this.meta_ = input.readMessage(Meta.getParser(), extensionRegistry);
                        if (subBuilder != null) {
                            // Values from the newer occurrence are laid over the earlier ones, and
                            // buildPartial skips any required-field check.
                            subBuilder.mergeFrom(this.meta_);
                            this.meta_ = subBuilder.buildPartial();
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached so Builder.mergeFrom can still merge what was
            // read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs even when parsing fails, so the unfinished message also carries the unknown
            // fields read so far.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return tv.every.check.sdk.data.resource.remote.grpc.liveevent.LiveEventsProto.thirdEnvelopeDescriptor;
    }

    public static CreateLiveEventsResponse getDefaultInstance() {
        return CreateLiveEventsResponse.DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return CreateLiveEventsResponse.DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CreateLiveEventsResponse)) {
            // Objects of another type go to the base class comparison.
            return super.equals(o);
        }
        final CreateLiveEventsResponse other = (CreateLiveEventsResponse) o;
        // Meta is compared only when both sides have it; one set and one unset differ even when
        // the set one equals the default.
        return this.getData().equals(other.getData()) && this.hasMeta() == other.hasMeta() && (!this.hasMeta() || this.getMeta().equals(other.getMeta())) && this.unknownFields.equals(other.unknownFields);
    }

    /**
     * When the field holds bytes from the wire, decodes them as UTF-8 once and caches the String.
     */
    public String getData() {
        final Object data_ = this.data_;
        if (data_ instanceof String) {
            return (String) data_;
        }
        String text = ((ByteString) data_).toStringUtf8();
        this.data_ = text;
        return text;
    }

    /**
     * Encodes a String to UTF-8 once and caches the ByteString, which sizing and writing use.
     */
    public ByteString getDataBytes() {
        final Object data_ = this.data_;
        if (data_ instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) data_);
            this.data_ = bytes;
            return bytes;
        }
        return (ByteString) data_;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return tv.every.check.sdk.data.resource.remote.grpc.liveevent.LiveEventsProto.thirdEnvelopeFieldAccessorTable.ensureFieldAccessorsInitialized(CreateLiveEventsResponse.class, Builder.class);
    }

    @Override
    public int hashCode() {
        // 0 marks the hash as not yet computed, so a hash that really is 0 is recomputed each
        // call.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }
        int hash = 779 + getDescriptor().hashCode();
        hash = 37 * hash + 1;
        hash = 53 * hash + this.getData().hashCode();
        // Meta adds to the hash only when present, keeping the same presence rule as equals.
        if (this.hasMeta()) {
            hash = 37 * hash + 2;
            hash = 53 * hash + this.getMeta().hashCode();
        }
        hash = 29 * hash + this.unknownFields.hashCode();
        return this.memoizedHashCode = hash;
    }

    @Override
    public final boolean isInitialized() {
        final byte memoized = this.memoizedIsInitialized;
        if (memoized == 1) {
            return true;
        }
        if (memoized == 0) {
            return false;
        }
        // No field here is required, so the check settles on 1 at the first call.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public CreateLiveEventsResponse getDefaultInstanceForType() {
        return CreateLiveEventsResponse.DEFAULT_INSTANCE;
    }

    public Meta getMeta() {
        // An unset Meta reads as the default instance, so this never returns null; hasMeta tells
        // unset apart from default.
        if (this.meta_ == null) {
            return Meta.getDefaultInstance();
        }
        return this.meta_;
    }

    public boolean hasMeta() {
        return this.meta_ != null;
    }

    @Override
    public Parser<CreateLiveEventsResponse> getParserForType() {
        return CreateLiveEventsResponse.PARSER;
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; the cached size stays valid because the fields never change.
        int serializedSize = this.memoizedSize;
        if (serializedSize != -1) {
            return serializedSize;
        }
        serializedSize = 0;
        // getDataBytes leaves data_ as a ByteString, so computeStringSize does not encode the text
        // again.
        if (!this.getDataBytes().isEmpty()) {
            serializedSize += GeneratedMessageV3.computeStringSize(1, this.data_);
        }
        // Meta is written whenever present, even with all its fields at default, so the parser
        // sees tag 18 and sets it again on reading.
        if (this.meta_ != null) {
            serializedSize += CodedOutputStream.computeMessageSize(2, this.getMeta());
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
        if (this == CreateLiveEventsResponse.DEFAULT_INSTANCE) {
            return new Builder();
        }
        return new Builder().mergeFrom(this);
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Writes fields in number order with the same skip rules as getSerializedSize, and the
        // unknown fields last.
        if (!this.getDataBytes().isEmpty()) {
            GeneratedMessageV3.writeString(codedOutputStream, 1, this.data_);
        }
        if (this.meta_ != null) {
            codedOutputStream.writeMessage(2, this.getMeta());
        }
        this.unknownFields.writeTo(codedOutputStream);
    }

    /**
     * Mutable counterpart of the message; Meta is held either as a plain message in meta_ or, when
     * metaBuilder_ is non-null, inside that field builder, and buildPartial reads whichever one is
     * in use.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
        private Object data_;
        private SingleFieldBuilderV3<Meta, Meta.Builder, com.google.protobuf.MessageOrBuilder> metaBuilder_;
        /**
         * null while no Meta has been set or merged.
         */
        private Meta meta_;

        private Builder() {
            this.data_ = "";
            this.metaBuilder_ = null;
            this.meta_ = null;
            this.maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.data_ = "";
            this.metaBuilder_ = null;
            this.meta_ = null;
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
        public CreateLiveEventsResponse build() {
            // isInitialized on this message always ends true, so build returns instead of
            // throwing.
            final CreateLiveEventsResponse buildPartial = this.buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
        }

        @Override
        public CreateLiveEventsResponse buildPartial() {
            final CreateLiveEventsResponse result = new CreateLiveEventsResponse(this);
            result.data_ = this.data_;
            // With no field builder in use, the held Meta reference, which may be null, is copied
            // as is.
            if (this.metaBuilder_ == null) {
                result.meta_ = this.meta_;
            } else {
                result.meta_ = this.metaBuilder_.build();
            }
            this.onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public CreateLiveEventsResponse getDefaultInstanceForType() {
            return CreateLiveEventsResponse.getDefaultInstance();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return tv.every.check.sdk.data.resource.remote.grpc.liveevent.LiveEventsProto.thirdEnvelopeDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return tv.every.check.sdk.data.resource.remote.grpc.liveevent.LiveEventsProto.thirdEnvelopeFieldAccessorTable.ensureFieldAccessorsInitialized(CreateLiveEventsResponse.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        public Builder mergeFrom(CreateLiveEventsResponse other) {
            // Merging the default instance changes nothing, so the method returns at once.
            if (other == CreateLiveEventsResponse.getDefaultInstance()) {
                return this;
            }
            // Empty data does not overwrite, so a merge never clears data back to empty.
            if (!other.getData().isEmpty()) {
                this.data_ = other.data_;
                this.onChanged();
            }
            // A present Meta is merged field by field into any Meta already held, not swapped in
            // whole.
            if (other.hasMeta()) {
                this.mergeMeta(other.getMeta());
            }
            // Unknown fields from other are added to this builder's own.
            this.mergeUnknownFields(other.unknownFields);
            this.onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof CreateLiveEventsResponse) {
                // Messages of other types go to the base class merge.
                return this.mergeFrom((CreateLiveEventsResponse) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * With nothing held, the given instance is stored as it is; otherwise a copy of the held
         * Meta is built with the given one's values laid over it. When metaBuilder_ is in use, the
         * merge goes to it instead.
         */
        public Builder mergeMeta(Meta meta) {
            if (this.metaBuilder_ == null) {
                if (this.meta_ != null) {
                    this.meta_ = Meta.newBuilder(this.meta_).mergeFrom(meta).buildPartial();
                } else {
                    this.meta_ = meta;
                }
                this.onChanged();
            } else {
                this.metaBuilder_.mergeFrom(meta);
            }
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

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            CreateLiveEventsResponse parsedMessage = null;
            try {
                // Parses into a separate message first, so the builder changes only at the merge
                // in finally.
                parsedMessage = CreateLiveEventsResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                return this;
            } catch (InvalidProtocolBufferException e) {
                // On bad input the partial message from the exception is still merged, so fields
                // read before the error reach the builder; unwrapIOException then rethrows the
                // underlying IOException when there was one.
                parsedMessage = (CreateLiveEventsResponse) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    this.mergeFrom(parsedMessage);
                }
            }
        }

    }
}
