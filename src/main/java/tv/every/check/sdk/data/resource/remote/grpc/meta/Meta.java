/*
 * Holds one optional Timestamp field, serverTime, as an immutable protobuf message, together with
 * its binary parser, its serializer and a mutable Builder. Bytes come in through PARSER, whose
 * stream constructor reads tagged fields into serverTime_ and keeps unrecognised ones in
 * unknownFields. Builder.mergeFrom sends stream input through that same parser and then merges the
 * parsed message field by field. Output goes through writeTo and getSerializedSize, which emit
 * field 1 only when serverTime_ is non-null and then the unknown fields. The descriptor and
 * reflection table are read from static fields of MetaProto, which its static initialiser fills on
 * first use.
 */
package tv.every.check.sdk.data.resource.remote.grpc.meta;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.Timestamp;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;

import java.io.IOException;
import java.util.Objects;

public final class Meta extends GeneratedMessageV3 implements MessageOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Cache for isInitialized: -1 means not yet computed, and every constructor starts it at -1.
     */
    private byte memoizedIsInitialized;
    /**
     * Shared empty message whose serverTime_ is null; toBuilder and Builder.mergeFrom compare
     * against it by identity to skip needless work.
     */
    private static final Meta defaultInstance = new Meta();
    /**
     * Every parse path ends in the stream constructor; parsePartialFrom returns the message
     * without running an initialization check.
     */
    private static final Parser<Meta> PARSER = new AbstractParser<Meta>() {
        @Override
        public Meta parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new Meta(input, extensionRegistry);
        }
    };
    /**
     * Null means the field is absent; getServerTime substitutes the default Timestamp, so only
     * hasServerTime tells an absent field from an explicitly set default value.
     */
    private Timestamp serverTime_;

    private Meta(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    private Meta() {
        this.memoizedIsInitialized = -1;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until end of input and fills serverTime_ as they arrive, so fields may come in
     * any order.
     */
    private Meta(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;

        try {
            while (!done) {
                // readTag returns 0 at end of input; any other tag is field number shifted left
                // three bits plus wire type, e.g. 10 = (1 << 3) | 2 for a length-delimited field
                // 1.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        // merge a repeated occurrence of the field into the value read so far
                        Timestamp.Builder subBuilder = null;
                        if (this.serverTime_ != null) {
                            subBuilder = this.serverTime_.toBuilder();
                        }

                        // readMessage always yields a fresh Timestamp; when an earlier value
                        // exists, the merge below lets the new value's non-default fields win and
                        // keeps the rest.
                        this.serverTime_ = input.readMessage(Timestamp.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.serverTime_);
                            this.serverTime_ = subBuilder.buildPartial();
                        }
                        break;
                    default:
                        // Unrecognised tags are kept so that re-serializing preserves them; a
                        // false return, as for an end-group tag, stops the loop.
                        if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so that Builder.mergeFrom can recover the fields
            // read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Wraps other I/O errors so the constructor only ever throws
            // InvalidProtocolBufferException.
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even the unfinished message attached to an
            // exception has its unknown fields set.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MetaProto.metaDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflection table to the concrete message and builder classes on first use.
        return MetaProto.metaFieldAccessorTable.ensureFieldAccessorsInitialized(Meta.class, Meta.Builder.class);
    }

    public static Parser<Meta> getParser() {
        return PARSER;
    }

    @Override
    public Parser<Meta> getParserForType() {
        return PARSER;
    }

    public boolean hasServerTime() {
        return this.serverTime_ != null;
    }

    public Timestamp getServerTime() {
        // Never returns null, even when the field was never set.
        return this.serverTime_ == null ? Timestamp.getDefaultInstance() : this.serverTime_;
    }

    @Override
    public final boolean isInitialized() {
        // The result is cached; the message declares no required fields, so the first call stores
        // 1 and returns true.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // A null field stays off the wire, but a set default Timestamp is still written: tag byte
        // 10 plus length 0, two bytes.
        if (this.serverTime_ != null) {
            output.writeMessage(1, this.getServerTime());
        }

        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means not computed; the message does not change after construction, so the cached
        // size stays valid.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (this.serverTime_ != null) {
                size += CodedOutputStream.computeMessageSize(1, this.getServerTime());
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
        } else if (!(obj instanceof Meta)) {
            // Other Message types fall back to the superclass comparison.
            return super.equals(obj);
        } else {
            Meta other = (Meta)obj;
            // Presence must match before values are compared, so an absent field and an explicitly
            // set default Timestamp are unequal.
            boolean result = this.hasServerTime() == other.hasServerTime();
            if (this.hasServerTime()) {
                result = result && this.getServerTime().equals(other.getServerTime());
            }

            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
        }
    }

    @Override
    public int hashCode() {
        // 0 marks "not computed", so a hash that happens to come out as exactly 0 is recomputed on
        // every call.
        int hash = this.memoizedHashCode;
        if (hash != 0) {
            return hash;
        } else {
            hash = 779 + getDescriptor().hashCode();
            if (this.hasServerTime()) {
                // Mixing in the field number before the value keeps the hash dependent on which
                // field holds the value.
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getServerTime().hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    public static Meta getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Meta getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static Meta.Builder newBuilder() {
        // The default instance's toBuilder returns a fresh empty Builder.
        return defaultInstance.toBuilder();
    }

    @Override
    public Meta.Builder newBuilderForType() {
        return newBuilder();
    }

    public static Meta.Builder newBuilder(Meta prototype) {
        // Copies the prototype's present field and unknown fields into an empty builder.
        return defaultInstance.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Meta.Builder toBuilder() {
        // The identity check skips merging the empty default into a builder that is already empty.
        return this == defaultInstance ? new Meta.Builder() : (new Meta.Builder()).mergeFrom(this);
    }

    @Override
    protected Meta.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Meta.Builder(parent);
    }

    /**
     * Package-level hook that lets Builder.buildPartial write the private field after
     * construction.
     */
    static void setTimestamp(Meta message, Timestamp timestamp) {
        message.serverTime_ = timestamp;
    }

    /**
     * Raw-typed access to PARSER for Builder.mergeFrom, whose caller casts the result back to
     * Meta.
     */
    static Parser getParserInternal() {
        return PARSER;
    }

    /**
     * Holds the Timestamp either as a plain value in timestamp or, once getServerTimeBuilder has
     * been called, inside timestampBuilder; only one of the two is in use at a time, and every
     * accessor checks timestampBuilder first.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Meta.Builder> implements MessageOrBuilder {
        private Timestamp timestamp;
        private SingleFieldBuilderV3<Timestamp, Timestamp.Builder, com.google.protobuf.MessageOrBuilder> timestampBuilder;

        private Builder() {
            this.timestamp = null;
            this.maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.timestamp = null;
            this.maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        @Override
        public final Meta.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public final Meta.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MetaProto.metaFieldAccessorTable.ensureFieldAccessorsInitialized(Meta.class, Meta.Builder.class);
        }

        @Override
        public Meta.Builder clear() {
            super.clear();
            // super.clear resets the unknown fields; clearServerTime then drops both forms of the
            // Timestamp.
            return this.clearServerTime();
        }

        @Override
        public Meta.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Meta parsedMessage = null;

            try {
                // The whole stream is parsed into a separate message, and the finally block merges
                // it into this builder.
                parsedMessage = (Meta)Meta.getParserInternal().parsePartialFrom(input, extensionRegistry);
                return this;
            } catch (InvalidProtocolBufferException e) {
                // The partial message is merged before the rethrow, so the builder keeps the
                // fields parsed before the failure; unwrapIOException rethrows a wrapped
                // IOException in its original form.
                parsedMessage = (Meta)e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    this.mergeFrom(parsedMessage);
                }

            }
        }

        /**
         * Merges field by field instead of replacing: if the held value is {seconds 5, nanos 0}
         * and value is {seconds 0, nanos 7}, the result is {seconds 5, nanos 7}.
         */
        public Meta.Builder mergeTimestamp(Timestamp value) {
            if (this.timestampBuilder == null) {
                if (this.timestamp != null) {
                    this.timestamp = Timestamp.newBuilder(this.timestamp).mergeFrom(value).buildPartial();
                } else {
                    this.timestamp = value;
                }

                // Tells a parent builder, if any, that this builder changed.
                this.onChanged();
            } else {
                this.timestampBuilder.mergeFrom(value);
            }

            return this;
        }

        public boolean hasServerTime() {
            // Turns true as soon as getServerTimeBuilder has been called, even if nothing was set
            // on the nested builder.
            return this.timestampBuilder != null || this.timestamp != null;
        }

        public Timestamp getServerTime() {
            if (this.timestampBuilder == null) {
                return this.timestamp == null ? Timestamp.getDefaultInstance() : this.timestamp;
            } else {
                // Returns the nested builder's current state as a message.
                return this.timestampBuilder.getMessage();
            }
        }

        public Meta.Builder setServerTime(Timestamp value) {
            if (this.timestampBuilder == null) {
                // On the plain path null is rejected here, before any state changes.
                this.timestamp = Objects.requireNonNull(value);
                this.onChanged();
            } else {
                this.timestampBuilder.setMessage(value);
            }

            return this;
        }

        public Meta.Builder clearServerTime() {
            this.timestamp = null;
            this.timestampBuilder = null;
            this.onChanged();
            return this;
        }

        public Timestamp.Builder getServerTimeBuilder() {
            if (this.timestampBuilder == null) {
                // Seeds the nested builder with the current value or the default Timestamp and
                // links it to this builder for change notices; clearing timestamp then leaves
                // timestampBuilder as the only holder.
                this.timestampBuilder = new SingleFieldBuilderV3<>(this.getServerTime(), this.getParentForChildren(), this.isClean());
                this.timestamp = null;
            }

            this.onChanged();
            return this.timestampBuilder.getBuilder();
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        public Meta.Builder mergeFrom(Meta other) {
            // Merging the empty default changes nothing, so it returns at once.
            if (other == Meta.getDefaultInstance()) {
                return this;
            } else {
                // An absent field in other leaves this builder's value untouched; it never clears
                // it.
                if (other.hasServerTime()) {
                    this.mergeTimestamp(other.getServerTime());
                }

                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }


        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return MetaProto.metaDescriptor;
        }

        @Override
        public Meta getDefaultInstanceForType() {
            return Meta.getDefaultInstance();
        }

        @Override
        public Meta buildPartial() {
            // The Builder-based constructor carries over the unknown fields; the Timestamp is set
            // on the next lines.
            Meta result = new Meta(this);
            if (this.timestampBuilder == null) {
                // A null timestamp leaves the built message without serverTime.
                Meta.setTimestamp(result, this.timestamp);
            } else {
                // Builds the nested Timestamp; the nested builder stays attached and usable for
                // later builds.
                Meta.setTimestamp(result, this.timestampBuilder.build());
            }

            // Marks the builder as built so later changes notify the parent again.
            this.onBuilt();
            return result;
        }

        @Override
        public Meta build() {
            Meta result = this.buildPartial();
            // Meta.isInitialized reports true because no required fields exist, so this check
            // passes.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        @Override
        public Meta.Builder mergeFrom(Message other) {
            // Same-type input takes the direct field merge; any other Message goes through the
            // superclass's descriptor-based merge.
            if (other instanceof Meta) {
                return this.mergeFrom((Meta)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        @Override
        public Meta.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Meta.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        @Override
        public Meta.Builder clone() {
            return super.clone();
        }
    }
}
