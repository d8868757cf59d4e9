/*
 * Defines an immutable protobuf message with an int64 id and two UTF-8 strings, an image URL and a
 * link URL, plus a Builder that collects values and produces instances. Bytes come in through the
 * stream constructor that PARSER calls, and go out through writeTo and getSerializedSize. The
 * Builder moves field values to and from a message through the static raw accessors near the end
 * of the class, so the String or ByteString form of each URL is passed along as it is. Descriptors
 * and reflection tables come from LiveBannerLinkProto, whose static initializer must run before
 * getDescriptor or internalGetFieldAccessorTable return usable values.
 */
package tv.every.check.sdk.data.resource.remote.grpc.livebannerlink;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class LiveBannerLink extends GeneratedMessageV3 implements MessageOrBuilder {
    private static final long serialVersionUID = 0;
    private byte memoizedIsInitialized;
    /**
     * Holds either a String or a UTF-8 ByteString; the accessors below swap it to whichever form
     * was last requested and cache it, which is why it is a volatile Object.
     */
    private volatile Object imageUrl_;
    private volatile Object linkUrl_;
    private long id_;
    /**
     * Shared empty message: id 0 and both URLs "". newBuilder, toBuilder and mergeLiveBannerLink
     * compare against this exact instance.
     */
    private static final LiveBannerLink DEFAULT_INSTANCE = new LiveBannerLink();
    private static final Parser<LiveBannerLink> PARSER = new com.google.protobuf.AbstractParser<LiveBannerLink>() {
        public LiveBannerLink parsePartialFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new LiveBannerLink(input, extensionRegistry);
        }
    };

    private LiveBannerLink(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    private LiveBannerLink() {
        this.memoizedIsInitialized = -1;
        this.id_ = 0L;
        this.imageUrl_ = "";
        this.linkUrl_ = "";
    }

    /**
     * Reads fields until tag 0, which marks end of input; default field values come from this(). A
     * null registry is rejected up front.
     */
    private LiveBannerLink(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }

        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;

        while(!done) {
            try {
                while(!done) {
                    int tag = input.readTag();
                    switch(tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 with varint wire type ((1 << 3) | 0); 18 and 26 are
                        // fields 2 and 3 as length-delimited values ((2 << 3) | 2, (3 << 3) | 2).
                        // A repeated tag overwrites the earlier value.
                        case 8:
                            this.id_ = input.readInt64();
                            break;
                        case 18:
                            this.imageUrl_ = input.readStringRequireUtf8();
                            break;
                        case 26:
                            this.linkUrl_ = input.readStringRequireUtf8();
                            break;
                        default:
                            // Unrecognised tags are kept in unknownFields so that writeTo can emit
                            // them again; a false return from parseUnknownField ends the loop.
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching this partly filled message lets Builder.mergeFrom recover the fields
                // that were read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                // Runs on success and failure alike, so an unfinished message still carries the
                // unknown fields gathered so far.
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }

            // The outer loop only ever runs once; this return leaves after the inner loop ends
            // normally.
            return;
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return LiveBannerLinkProto.liveBannerLinkDescriptor;
    }

    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return LiveBannerLinkProto.liveBannerLinkFieldAccessorTable.ensureFieldAccessorsInitialized(LiveBannerLink.class, LiveBannerLink.Builder.class);
    }

    public long getId() {
        return this.id_;
    }

    /**
     * If the field holds bytes from parsing, they are decoded once and the String is cached in the
     * field, so later calls skip decoding.
     */
    public String getImageUrl() {
        Object ref = this.imageUrl_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.imageUrl_ = s;
            return s;
        }
    }

    /**
     * The reverse of getImageUrl: it encodes the String to UTF-8 and caches the ByteString for
     * writeTo and getSerializedSize.
     */
    public ByteString getImageUrlBytes() {
        Object ref = this.imageUrl_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.imageUrl_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    public String getLinkUrl() {
        Object ref = this.linkUrl_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.linkUrl_ = s;
            return s;
        }
    }

    public ByteString getLinkUrlBytes() {
        Object ref = this.linkUrl_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.linkUrl_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    /**
     * Returns 1 once checked; the message has no required fields, so the first call stores 1 and
     * every later call takes the first branch.
     */
    public final boolean isInitialized() {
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

    /**
     * Proto3 defaults are skipped: an id of 0 or an empty URL writes nothing, so a default message
     * serializes to just its unknown fields.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.id_ != 0L) {
            output.writeInt64(1, this.id_);
        }

        if (!this.getImageUrlBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, this.imageUrl_);
        }

        if (!this.getLinkUrlBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, this.linkUrl_);
        }

        this.unknownFields.writeTo(output);
    }

    /**
     * A memoizedSize of -1 means not yet computed. Example: id 5 and imageUrl "ab" give 2 bytes
     * (tag plus one-byte varint) plus 4 bytes (tag, length, two bytes), a total of 6 with no
     * unknown fields.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (this.id_ != 0L) {
                size += CodedOutputStream.computeInt64Size(1, this.id_);
            }

            if (!this.getImageUrlBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, this.imageUrl_);
            }

            if (!this.getLinkUrlBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, this.linkUrl_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    /**
     * Compares by decoded String values, so two messages are equal whether their URLs are cached
     * as String or ByteString; non-LiveBannerLink objects fall back to the superclass comparison.
     */
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof LiveBannerLink)) {
            return super.equals(obj);
        } else {
            LiveBannerLink other = (LiveBannerLink)obj;
            return this.getId() != other.getId() ? false : (!this.getImageUrl().equals(other.getImageUrl()) ? false : (!this.getLinkUrl().equals(other.getLinkUrl()) ? false : this.unknownFields.equals(other.unknownFields)));
        }
    }

    /**
     * A memoizedHashCode of 0 means not yet computed. Each field number is mixed in before its
     * value, so the hash stays consistent with equals.
     */
    public int hashCode() {
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + Internal.hashLong(this.getId());
            hash = 37 * hash + 2;
            hash = 53 * hash + this.getImageUrl().hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + this.getLinkUrl().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static LiveBannerLink getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<LiveBannerLink> parser() {
        return PARSER;
    }

    public Parser<LiveBannerLink> getParserForType() {
        return PARSER;
    }

    public LiveBannerLink getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static LiveBannerLink.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from a fresh builder and copies over only the prototype's non-default fields.
     */
    public static LiveBannerLink.Builder newBuilderFrom(LiveBannerLink prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeLiveBannerLink(prototype);
    }

    public LiveBannerLink.Builder newBuilderForType() {
        return newBuilder();
    }

    protected LiveBannerLink.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        LiveBannerLink.Builder builder = new LiveBannerLink.Builder(parent);
        return builder;
    }

    public LiveBannerLink.Builder toBuilder() {
        // The default instance has nothing to copy, so it gets a plain empty builder.
        return this == DEFAULT_INSTANCE ? new LiveBannerLink.Builder() : (new LiveBannerLink.Builder()).mergeLiveBannerLink(this);
    }

    // Raw field access used by the builder.
    static Object getRawImageUrl(LiveBannerLink link) {
        return link.imageUrl_;
    }

    static Object getRawLinkUrl(LiveBannerLink link) {
        return link.linkUrl_;
    }

    static void setId(LiveBannerLink link, long id) {
        link.id_ = id;
    }

    static void setRawImageUrl(LiveBannerLink link, Object imageUrl) {
        link.imageUrl_ = imageUrl;
    }

    static void setRawLinkUrl(LiveBannerLink link, Object linkUrl) {
        link.linkUrl_ = linkUrl;
    }

    static Parser parserInstance() {
        return PARSER;
    }

    /**
     * Mutable counterpart of the message. Its fields mirror the message's fields, with the same
     * String-or-ByteString rule for the URLs; every mutation calls onChanged.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<LiveBannerLink.Builder> implements MessageOrBuilder {
        private Object imageUrl_;
        private Object linkUrl_;
        private long id_;

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return LiveBannerLinkProto.liveBannerLinkFieldAccessorTable.ensureFieldAccessorsInitialized(LiveBannerLink.class, LiveBannerLink.Builder.class);
        }

        private Builder() {
            this.imageUrl_ = "";
            this.linkUrl_ = "";
            this.maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.imageUrl_ = "";
            this.linkUrl_ = "";
            this.maybeForceBuilderInitialization();
        }

        // There are no nested message fields, so nothing is built eagerly.
        private void maybeForceBuilderInitialization() {
            if (LiveBannerLink.alwaysUseFieldBuilders) {
            }

        }

        public Descriptors.Descriptor getDescriptorForType() {
            return LiveBannerLinkProto.liveBannerLinkDescriptor;
        }

        public LiveBannerLink getDefaultInstanceForType() {
            return LiveBannerLink.getDefaultInstance();
        }

        /**
         * Differs from buildPartial only in the initialization check, which for this message type
         * always passes.
         */
        public LiveBannerLink build() {
            LiveBannerLink result = this.buildPartial();
            if (!result.isInitialized()) {
                throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        /**
         * The message shares the builder's URL objects rather than re-encoding them; onBuilt is
         * called after the fields are set.
         */
        public LiveBannerLink buildPartial() {
            LiveBannerLink result = new LiveBannerLink(this);
            LiveBannerLink.setId(result, this.id_);
            LiveBannerLink.setRawImageUrl(result, this.imageUrl_);
            LiveBannerLink.setRawLinkUrl(result, this.linkUrl_);
            this.onBuilt();
            return result;
        }

        public LiveBannerLink.Builder clone() {
            return (LiveBannerLink.Builder)super.clone();
        }

        public LiveBannerLink.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (LiveBannerLink.Builder)super.setField(field, value);
        }

        public LiveBannerLink.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (LiveBannerLink.Builder)super.addRepeatedField(field, value);
        }

        /**
         * Messages of this exact type take the fast typed merge; any other Message goes through
         * the superclass's descriptor-based merge.
         */
        public LiveBannerLink.Builder mergeFrom(Message other) {
            if (other instanceof LiveBannerLink) {
                return this.mergeLiveBannerLink((LiveBannerLink)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Proto3 merge rules: only non-default values from other overwrite. Example: a builder
         * with id 7 merged with a message whose id is 0 keeps 7, and an empty URL never clears an
         * existing one.
         */
        public LiveBannerLink.Builder mergeLiveBannerLink(LiveBannerLink other) {
            if (other == LiveBannerLink.getDefaultInstance()) {
                return this;
            } else {
                if (other.getId() != 0L) {
                    this.setId(other.getId());
                }

                if (!other.getImageUrl().isEmpty()) {
                    // The raw object is copied so that a cached ByteString or String form carries
                    // over without conversion.
                    this.imageUrl_ = LiveBannerLink.getRawImageUrl(other);
                    this.onChanged();
                }

                if (!other.getLinkUrl().isEmpty()) {
                    this.linkUrl_ = LiveBannerLink.getRawLinkUrl(other);
                    this.onChanged();
                }

                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        public final LiveBannerLink.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (LiveBannerLink.Builder)super.mergeUnknownFields(unknownFields);
        }

        public final LiveBannerLink.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (LiveBannerLink.Builder)super.setUnknownFields(unknownFields);
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * Even when parsing fails, fields read before the error are merged from the unfinished
         * message in the finally block, and then the exception is rethrown.
         */
        public LiveBannerLink.Builder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            LiveBannerLink parsedMessage = null;

            try {
                parsedMessage = (LiveBannerLink)LiveBannerLink.parserInstance().parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (LiveBannerLink)e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    this.mergeLiveBannerLink(parsedMessage);
                }

            }

            return this;
        }

        /**
         * Delegates to mergeFrom(CodedInputStream, ExtensionRegistryLite) and returns the same
         * builder.
         */
        public MessageLite.Builder w0(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return this.mergeFrom(input, extensionRegistry);
        }

        /**
         * Also called by mergeLiveBannerLink when copying a non-zero id.
         */
        public LiveBannerLink.Builder setId(long value) {
            this.id_ = value;
            this.onChanged();
            return this;
        }
    }
}
