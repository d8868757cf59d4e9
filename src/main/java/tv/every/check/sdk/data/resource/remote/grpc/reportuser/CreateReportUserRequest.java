/*
 * Immutable protobuf message carrying a 64-bit liveId and a string uuid, with its parser,
 * serializer and mutable Builder; its descriptor and reflection table come from ReportUserProto.
 * The stream constructor fills liveId_ from tag 8 and uuid_ from tag 18 and keeps other tags as
 * unknown fields. uuid_ holds either a String or its UTF-8 ByteString and is converted lazily in
 * whichever direction a getter needs, with the conversion cached in the field. Serialization skips
 * fields at their proto3 defaults, 0 and the empty string, so those values look the same as unset
 * ones on the wire.
 */
package tv.every.check.sdk.data.resource.remote.grpc.reportuser;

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

public final class CreateReportUserRequest extends GeneratedMessageV3 implements MessageOrBuilder {
    private static final long serialVersionUID = 0L;
    private byte memoizedIsInitialized;
    /**
     * 0 stands for both "unset" and an explicit zero.
     */
    private long liveId_;
    /**
     * Always a String or a ByteString; volatile so that a conversion cached by one thread is seen
     * by the others.
     */
    private volatile Object uuid_;
    /**
     * Shared empty message used for identity checks in toBuilder and Builder.mergeFrom.
     */
    private static final CreateReportUserRequest defaultInstance = new CreateReportUserRequest();
    private static final Parser<CreateReportUserRequest> PARSER = new AbstractParser<CreateReportUserRequest>() {
        @Override
        public CreateReportUserRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new CreateReportUserRequest(input, extensionRegistry);
        }
    };

    private CreateReportUserRequest(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    private CreateReportUserRequest() {
        this.memoizedIsInitialized = -1;
        this.liveId_ = 0L;
        this.uuid_ = "";
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until end of input; a field that occurs more than once keeps its last value.
     */
    private CreateReportUserRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;

        try {
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 = (1 << 3) | 0: field 1 encoded as a varint.
                    case 8:
                        this.liveId_ = input.readInt64();
                        break;
                    // Tag 18 = (2 << 3) | 2: field 2 length-delimited; bytes that are not valid
                    // UTF-8 make this throw InvalidProtocolBufferException.
                    case 18:
                        this.uuid_ = input.readStringRequireUtf8();
                        break;
                    default:
                        // Unrecognised tags are kept for re-serialization; a false return stops
                        // the loop.
                        if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so that Builder.mergeFrom can keep the fields
            // read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so the unfinished message also has its unknown
            // fields.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ReportUserProto.reportUserDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ReportUserProto.reportUserFieldAccessorTable.ensureFieldAccessorsInitialized(CreateReportUserRequest.class, CreateReportUserRequest.Builder.class);
    }

    @Override
    public Parser<CreateReportUserRequest> getParserForType() {
        return PARSER;
    }

    public long getLiveId() {
        return this.liveId_;
    }

    /**
     * On first call after parsing, uuid_ holds bytes; they are decoded once and the String is
     * cached.
     */
    public String getUuid() {
        Object ref = this.uuid_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.uuid_ = s;
            return s;
        }
    }

    /**
     * The reverse conversion, also cached, e.g. "ab" becomes a 2-byte ByteString.
     */
    public ByteString getUuidBytes() {
        Object ref = this.uuid_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.uuid_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            // No required fields exist, so the first call caches 1 and returns true.
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // A zero liveId is omitted; liveId 300 encodes as tag 8 plus the varint bytes 0xAC 0x02,
        // three bytes in all, and any negative value takes ten varint bytes.
        if (this.liveId_ != 0L) {
            output.writeInt64(1, this.liveId_);
        }

        // The emptiness check through getUuidBytes also leaves uuid_ as a ByteString, so
        // writeString can write bytes without encoding the text again.
        if (!this.getUuidBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, this.uuid_);
        }

        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means not computed; the message does not change after construction, so the cache
        // stays valid.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (this.liveId_ != 0L) {
                size += CodedOutputStream.computeInt64Size(1, this.liveId_);
            }

            if (!this.getUuidBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, this.uuid_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof CreateReportUserRequest)) {
            return super.equals(obj);
        } else {
            CreateReportUserRequest other = (CreateReportUserRequest)obj;
            boolean result = true;
            // getUuid converts to String, so a uuid held as bytes and one held as text compare
            // equal when the text matches.
            result = result && this.getLiveId() == other.getLiveId();
            result = result && this.getUuid().equals(other.getUuid());
            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
        }
    }

    @Override
    public int hashCode() {
        // 0 marks "not computed", so a hash of exactly 0 is recomputed on every call.
        int hash = this.memoizedHashCode;
        if (hash != 0) {
            return hash;
        } else {
            hash = 779 + getDescriptor().hashCode();
            // Field numbers 1 and 2 are mixed in ahead of their values, so swapping values between
            // fields changes the hash.
            hash = 37 * hash + 1;
            hash = 53 * hash + Internal.hashLong(this.getLiveId());
            hash = 37 * hash + 2;
            hash = 53 * hash + this.getUuid().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    public static CreateReportUserRequest getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public CreateReportUserRequest getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static CreateReportUserRequest.Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    @Override
    public CreateReportUserRequest.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public CreateReportUserRequest.Builder toBuilder() {
        // The default instance gets a fresh builder without a needless merge.
        return this == defaultInstance ? new CreateReportUserRequest.Builder() : (new CreateReportUserRequest.Builder()).mergeFrom(this);
    }

    @Override
    protected CreateReportUserRequest.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new CreateReportUserRequest.Builder(parent);
    }

    /**
     * Package-level hooks through which Builder.buildPartial writes, and Builder.mergeFrom reads,
     * the private fields.
     */
    static void setLiveId(CreateReportUserRequest message, long liveId) {
        message.liveId_ = liveId;
    }

    static void setUuid(CreateReportUserRequest message, Object uuid) {
        message.uuid_ = uuid;
    }

    static Object getUuidRaw(CreateReportUserRequest request) {
        return request.uuid_;
    }

    static Parser getParser() {
        return PARSER;
    }

    /**
     * Holds liveId and uuid as plain fields; uuid may be a String from setUuid or a raw String or
     * ByteString copied from a message.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<CreateReportUserRequest.Builder> implements MessageOrBuilder {
        private long liveId;
        private Object uuid = "";

        private Builder() {
            this.maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        @Override
        public final CreateReportUserRequest.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public final CreateReportUserRequest.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ReportUserProto.reportUserFieldAccessorTable.ensureFieldAccessorsInitialized(CreateReportUserRequest.class, CreateReportUserRequest.Builder.class);
        }

        @Override
        public CreateReportUserRequest.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            CreateReportUserRequest parsedMessage = null;

            try {
                // Parses the whole stream into a separate message, which the finally block merges
                // in.
                parsedMessage = (CreateReportUserRequest)CreateReportUserRequest.getParser().parsePartialFrom(input, extensionRegistry);
                return this;
            } catch (InvalidProtocolBufferException e) {
                // Recovers the partial message so that the finally block merges the fields read
                // before the failure.
                parsedMessage = (CreateReportUserRequest)e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    this.mergeFrom(parsedMessage);
                }

            }
        }

        /**
         * Any long is accepted, but 0 is not serialized and is skipped by mergeFrom.
         */
        public CreateReportUserRequest.Builder setLiveId(long value) {
            this.liveId = value;
            this.onChanged();
            return this;
        }

        public CreateReportUserRequest.Builder setUuid(String value) {
            // Null is rejected before any state changes.
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.uuid = value;
                this.onChanged();
                return this;
            }
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        public CreateReportUserRequest.Builder mergeFrom(CreateReportUserRequest other) {
            // Merging the empty default changes nothing.
            if (other == CreateReportUserRequest.getDefaultInstance()) {
                return this;
            } else {
                // Proto3 merge: only non-default values overwrite, so a builder holding liveId 42
                // merged with a message whose liveId is 0 keeps 42.
                if (other.getLiveId() != 0L) {
                    this.setLiveId(other.getLiveId());
                }

                if (!other.getUuid().isEmpty()) {
                    // Copies the raw representation, String or ByteString, so no conversion
                    // happens during the merge.
                    this.uuid = CreateReportUserRequest.getUuidRaw(other);
                    this.onChanged();
                }

                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }


        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return ReportUserProto.reportUserDescriptor;
        }

        @Override
        public CreateReportUserRequest getDefaultInstanceForType() {
            return CreateReportUserRequest.getDefaultInstance();
        }

        @Override
        public CreateReportUserRequest buildPartial() {
            // The Builder-based constructor carries over the unknown fields; the fields are set
            // just after.
            CreateReportUserRequest result = new CreateReportUserRequest(this);
            CreateReportUserRequest.setLiveId(result, this.liveId);
            // Passes the raw uuid object through, so the message may start out holding a
            // ByteString.
            CreateReportUserRequest.setUuid(result, this.uuid);
            this.onBuilt();
            return result;
        }

        @Override
        public CreateReportUserRequest build() {
            CreateReportUserRequest result = this.buildPartial();
            // The message reports itself initialized, so this check passes.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        @Override
        public CreateReportUserRequest.Builder mergeFrom(Message other) {
            // Same-type input takes the direct field merge; other Message types use the
            // superclass's descriptor-based merge.
            if (other instanceof CreateReportUserRequest) {
                return this.mergeFrom((CreateReportUserRequest)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        @Override
        public CreateReportUserRequest.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public CreateReportUserRequest.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        @Override
        public CreateReportUserRequest.Builder clone() {
            return super.clone();
        }
    }
}
