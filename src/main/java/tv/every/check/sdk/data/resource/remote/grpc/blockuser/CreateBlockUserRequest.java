/*
 * Immutable protobuf message pairing an int64 live_id (field 1) with a string uuid (field 2), plus
 * a Builder that assembles it. PARSER feeds the stream constructor, which reads tags until end of
 * input and keeps unrecognised fields; writeTo and getSerializedSize emit only fields holding
 * non-default values. The uuid is held as either a String or a ByteString and converted lazily,
 * with each getter caching its conversion back into the field. The Builder copies its two fields
 * into a new message in buildPartial, and a merge copies only non-default values from its source.
 */
package tv.every.check.sdk.data.resource.remote.grpc.blockuser;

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
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/** Protobuf type {@code CreateBlockUserRequest} */
public final class CreateBlockUserRequest extends GeneratedMessageV3
    implements
    MessageOrBuilder {
  private static final long serialVersionUID = 0L;

  // Use CreateBlockUserRequest.newBuilder() to construct.
  private CreateBlockUserRequest(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * The defaults are the proto3 zero values, which writeTo leaves out.
   */
  private CreateBlockUserRequest() {
    liveId_ = 0L;
    uuid_ = "";
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  private CreateBlockUserRequest(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // null check
    extensionRegistry.getClass();
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 8 is field 1 with the varint wire type ((1 << 3) | 0).
          case 8:
            {
              liveId_ = input.readInt64();
              break;
            }
          // Tag 18 is field 2, length-delimited ((2 << 3) | 2); the read rejects malformed UTF-8,
          // and a repeated occurrence overwrites the earlier value.
          case 18:
            {
              String s = input.readStringRequireUtf8();
              uuid_ = s;
              break;
            }
          // Unrecognised tags are kept for re-serialization; a false return stops the loop.
          default:
            {
              if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching the partly read message lets Builder.mergeFrom recover the fields read before
      // the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on failure too, so the partial message attached to the exception has its unknown
      // fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return BlockUsersProto.liveIdUuidDescriptor;
  }

  @Override
  protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return BlockUsersProto.liveIdUuidFieldAccessorTable
        .ensureFieldAccessorsInitialized(CreateBlockUserRequest.class, Builder.class);
  }

  private long liveId_;

  /**
   * <pre>
   * 配信ID
   * </pre>
   *
   * @return The liveId.
   */
  public long getLiveId() {
    return liveId_;
  }

  /**
   * Holds a String or a ByteString; volatile, so a conversion cached by one thread is visible to
   * others reading the field.
   */
  private volatile Object uuid_;

  /**
   * <pre>
   * ブロックユーザーID
   * </pre>
   *
   * <code>string uuid = 2;</code>
   *
   * @return The uuid.
   */
  public String getUuid() {
    // A ByteString is decoded once and the String is stored, so later calls return it directly.
    Object ref = uuid_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      uuid_ = s;
      return s;
    }
  }

  /**
   * <pre>
   * ブロックユーザーID
   * </pre>
   *
   * <code>string uuid = 2;</code>
   *
   * @return The bytes for uuid.
   */
  public com.google.protobuf.ByteString getUuidBytes() {
    // A String is encoded to UTF-8 once and the bytes are cached, so writeTo and
    // getSerializedSize, which both call this, reuse them.
    Object ref = uuid_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
      uuid_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  /**
   * -1 means not yet computed; with no required fields the result is always true.
   */
  private byte memoizedIsInitialized = -1;

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    // A zero liveId and an empty uuid stay off the wire, so a default message serializes to just
    // its unknown fields.
    if (liveId_ != 0L) {
      output.writeInt64(1, liveId_);
    }
    if (!getUuidBytes().isEmpty()) {
      // By now uuid_ holds the ByteString cached by the getUuidBytes call in the condition.
      GeneratedMessageV3.writeString(output, 2, uuid_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    // Example: liveId 300 costs 1 tag byte plus 2 varint bytes, 3 in all; a negative liveId needs
    // 10 varint bytes.
    if (liveId_ != 0L) {
      size += CodedOutputStream
          .computeInt64Size(1, liveId_);
    }
    if (!getUuidBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(
          2,
          uuid_
      );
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
    if (!(obj instanceof CreateBlockUserRequest)) {
      return super.equals(obj);
    }
    CreateBlockUserRequest other = (CreateBlockUserRequest) obj;

    if (getLiveId()
        != other.getLiveId()) {
      return false;
    }
    // Compares decoded strings, so a uuid held as a String in one message and as a ByteString in
    // the other still matches.
    if (!getUuid()
        .equals(other.getUuid())) {
      return false;
    }
    if (!unknownFields.equals(other.unknownFields)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Unlike writeTo, this mixes in both fields even at their default values; 0 in
    // memoizedHashCode means not yet computed.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // field number of live_id
    hash = (37 * hash) + 1;
    hash = (53 * hash) + Internal.hashLong(
        getLiveId());
    // field number of uuid
    hash = (37 * hash) + 2;
    hash = (53 * hash) + getUuid().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static CreateBlockUserRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  @Override
  public Builder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public Builder toBuilder() {
    // The default instance has nothing to merge, so it gets a blank Builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeCreateBlockUserRequest(this);
  }

  @Override
  protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
    return new Builder(parent);
  }

  @Override
  public Parser<CreateBlockUserRequest> getParserForType() {
    return PARSER;
  }

  @Override
  public CreateBlockUserRequest getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Protobuf type {@code CreateBlockUserRequest}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      MessageOrBuilder {

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return BlockUsersProto.liveIdUuidFieldAccessorTable
          .ensureFieldAccessorsInitialized(CreateBlockUserRequest.class, Builder.class);
    }

    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
      // this message has no nested field builders to create
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {

      }
    }

    @Override
    public Builder clone() {
      return super.clone();
    }

    @Override
    public final Builder mergeUnknownFields(final UnknownFieldSet foreignFieldSet) {
      return super.mergeUnknownFields(foreignFieldSet);
    }

    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }

    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }

    @Override
    public Builder mergeFrom(final Message other) {
      // A CreateBlockUserRequest source uses the field-by-field merge; any other type goes through
      // the reflective superclass merge.
      if (other instanceof CreateBlockUserRequest) {
        return mergeCreateBlockUserRequest((CreateBlockUserRequest) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Only non-default values in other overwrite the builder: merging a message with liveId 0
     * leaves a builder's liveId of 5 unchanged, while a non-empty uuid replaces the current one.
     */
    public Builder mergeCreateBlockUserRequest(CreateBlockUserRequest other) {
      if (other == CreateBlockUserRequest.getDefaultInstance()) {
        return this;
      }
      if (other.getLiveId() != 0L) {
        setLiveId(other.getLiveId());
      }
      if (!other.getUuid().isEmpty()) {
        // Copies the raw field, String or ByteString, without converting it; buildPartial passes
        // it on as it is.
        uuid = other.uuid_;
        onChanged();
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // The finally block merges any parsed or partial message before an exception propagates.
      CreateBlockUserRequest parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (CreateBlockUserRequest) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeCreateBlockUserRequest(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Builder-side copy of live_id; any long is accepted, and 0 is left off the wire.
     */
    private long liveId;

    /**
     * <pre>
     * 配信ID
     * </pre>
     *
     * @param value The liveId to set.
     * @return This builder for chaining.
     */
    public Builder setLiveId(long value) {

      liveId = value;
      onChanged();
      return this;
    }

    /**
     * Holds a String or a ByteString, like the message field; it starts empty, so an unset uuid is
     * not written.
     */
    private Object uuid = "";

    /**
     * <pre>
     * ブロックユーザーID
     * </pre>
     *
     * <code>string uuid = 2;</code>
     *
     * @param value The uuid to set.
     * @return This builder for chaining.
     */
    public Builder setUuid(
        String value) {
      // Rejects null so the built message never holds a null uuid for getUuid to return.
      if (value == null) {
        throw new NullPointerException();
      }

      uuid = value;
      onChanged();
      return this;
    }

    @Override
    public CreateBlockUserRequest build() {
      CreateBlockUserRequest result = buildPartial();
      // isInitialized always returns true, so build behaves like buildPartial.
      if (!result.isInitialized()) {
        throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public CreateBlockUserRequest buildPartial() {
      // Each call yields an independent message; the builder stays usable, and later setters leave
      // earlier results unchanged.
      CreateBlockUserRequest result = new CreateBlockUserRequest(this);
      result.liveId_ = liveId;
      result.uuid_ = uuid;
      onBuilt();
      return result;
    }

    @Override
    public CreateBlockUserRequest getDefaultInstanceForType() {
      return CreateBlockUserRequest.getDefaultInstance();
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
      return BlockUsersProto.liveIdUuidDescriptor;
    }

    @Override
    public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }
  }

  /**
   * Empty message returned by getDefaultInstance; mergeCreateBlockUserRequest and toBuilder
   * compare against it by identity.
   */
  private static final CreateBlockUserRequest DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new CreateBlockUserRequest();
  }

  private static final Parser<CreateBlockUserRequest>
      PARSER = new AbstractParser<CreateBlockUserRequest>() {
    @Override
    public CreateBlockUserRequest parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new CreateBlockUserRequest(input, extensionRegistry);
    }
  };

}
