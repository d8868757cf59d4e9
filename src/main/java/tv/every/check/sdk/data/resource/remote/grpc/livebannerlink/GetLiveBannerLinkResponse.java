/*
 * Holds a protocol-buffer response with three fields: a boolean flag, a nested LiveBannerLink
 * message and a Meta message. Incoming bytes reach the stream constructor through the static
 * parser, which reads tag by tag and keeps unrecognised fields. Outgoing data goes through writeTo
 * and getSerializedSize, which share the same skip rules. The nested Builder parses or merges into
 * its own copies of the fields, and buildPartial copies them into a new message through the
 * package-level static setters. Serialized size and hash code are cached in inherited fields, and
 * one shared default instance stands for the empty message.
 */
package tv.every.check.sdk.data.resource.remote.grpc.livebannerlink;

import com.google.protobuf.AbstractParser;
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.MessageLite;

import java.io.IOException;

import tv.every.check.sdk.data.resource.remote.grpc.meta.Meta;

public final class GetLiveBannerLinkResponse extends
    GeneratedMessageV3 implements MessageOrBuilder {

  private static final long serialVersionUID = 0L;

  /**
   * A plain scalar that is written to the wire only when true; it is unrelated to whether data is
   * present, which hasDataMessage reports.
   */
  private boolean hasData;
  private LiveBannerLink data;
  private Meta meta;

  private GetLiveBannerLinkResponse(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Used for the shared default instance and as the starting state of every parse, so an absent
   * field 1 reads as false.
   */
  private GetLiveBannerLinkResponse() {
    hasData = false;
  }

  // Field tags: 8 = hasData, 18 = data, 26 = meta.
  private GetLiveBannerLinkResponse(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry
  ) {
    // Resets hasData first so that a stream without field 1 leaves the default value.
    this();

    try {
      // Dereferences the registry so that a null registry fails at once with a
      // NullPointerException, which the outer catch rethrows.
      extensionRegistry.getClass();

      UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at end of input, which ends the loop.
            case 0:
              done = true;
              break;

            // A tag is the field number shifted left three bits, ORed with the wire type: 1<<3|0 =
            // 8 for the varint flag, 2<<3|2 = 18 and 3<<3|2 = 26 for the length-delimited
            // messages.
            case 8:
              hasData = input.readBool();
              break;

            case 18:
              LiveBannerLink.Builder dataBuilder = null;
              // If field 2 occurs more than once in the stream, the later copy is merged into the
              // earlier one instead of replacing it; the same rule holds for field 3 below.
              if (data != null) {
                dataBuilder = data.toBuilder();
              }
              data = input.readMessage(LiveBannerLink.parser(), extensionRegistry);
              if (dataBuilder != null) {
                dataBuilder.mergeLiveBannerLink(data);
                data = dataBuilder.buildPartial();
              }
              break;

            case 26:
              Meta.Builder metaBuilder = null;
              if (meta != null) {
                metaBuilder = meta.toBuilder();
              }
              meta = input.readMessage(Meta.getParser(), extensionRegistry);
              if (metaBuilder != null) {
                metaBuilder.mergeFrom(meta);
                meta = metaBuilder.buildPartial();
              }
              break;

            default:
              // Unrecognised fields are kept in the builder so they survive a re-serialization; a
              // false return (an end-group tag) stops the loop.
              if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                done = true;
              }
              break;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly read message so that Builder.mergeFrom can recover the fields parsed
        // before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e2) {
        throw new InvalidProtocolBufferException(e2)
            .setUnfinishedMessage(this);
      } finally {
        // Runs even on failure, so the unfinished message still carries the unknown fields read so
        // far.
        unknownFields = unknownFieldsBuilder.build();
        makeExtensionsImmutable();
      }
    } catch (Throwable throwable) {
      // Rethrows without wrapping, which lets InvalidProtocolBufferException leave a constructor
      // that declares no checked exceptions.
      throw sneakyThrow(throwable);
    }
  }

  /**
   * The message has no public setters; Builder.buildPartial uses these three static setters to
   * fill in a freshly built instance.
   */
  static void setData(GetLiveBannerLinkResponse response, LiveBannerLink x) {
    response.data = x;
  }

  static void setHasData(GetLiveBannerLinkResponse response, boolean x) {
    response.hasData = x;
  }

  static void setMeta(GetLiveBannerLinkResponse response, Meta x) {
    response.meta = x;
  }

  static Parser getParser() {
    return parser;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return LiveBannerLinkProto.responseDescriptor;
  }

  /**
   * Every field is unset here; toBuilder and mergeFromResponse compare against this exact object
   * by identity.
   */
  private static final GetLiveBannerLinkResponse defaultInstance = new GetLiveBannerLinkResponse();

  public static GetLiveBannerLinkResponse getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public GetLiveBannerLinkResponse getDefaultInstanceForType() {
    return defaultInstance;
  }

  @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() {
    return LiveBannerLinkProto.responseFieldAccessorTable
        .ensureFieldAccessorsInitialized(GetLiveBannerLinkResponse.class, GetLiveBannerLinkResponse.Builder.class);
  }

  private static final Parser<GetLiveBannerLinkResponse> parser = new AbstractParser<GetLiveBannerLinkResponse>() {
    @Override
    public GetLiveBannerLinkResponse parsePartialFrom(CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) {
      // Each parse builds a new instance through the stream constructor.
      return new GetLiveBannerLinkResponse(input, extensionRegistry);
    }
  };

  @Override
  public Parser<GetLiveBannerLinkResponse> getParserForType() {
    return parser;
  }

  public boolean getHasData() {
    return hasData;
  }

  public boolean hasDataMessage() {
    return data != null;
  }

  /**
   * Returns the default LiveBannerLink rather than null when field 2 is absent; use hasDataMessage
   * to tell an absent field from an empty one.
   */
  public LiveBannerLink getData() {
    return data == null ? LiveBannerLink.getDefaultInstance() : data;
  }

  public boolean hasMeta() {
    return meta != null;
  }

  public Meta getMeta() {
    return meta == null ? Meta.getDefaultInstance() : meta;
  }

  /**
   * Caches the result as -1 (unknown), 0 (false) or 1 (true); nothing here stores 0, so the check
   * always reports true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    final byte isInitialized = memoizedIsInitialized;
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
  public void writeTo(CodedOutputStream output) throws java.io.IOException {
    // A false flag is left off the wire; getSerializedSize must apply the same conditions, or the
    // size it reports will not match the bytes written.
    if (hasData != false) {
      output.writeBool(1, hasData);
    }
    if (data != null) {
      output.writeMessage(2, getData());
    }
    if (meta != null) {
      output.writeMessage(3, getMeta());
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 marks the inherited cache as not yet computed; later calls return the stored value.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (hasData != false) {
      // For example, with hasData true this adds 2 bytes: one for tag 8 and one for the value.
      size += CodedOutputStream
        .computeBoolSize(1, hasData);
    }
    if (data != null) {
      size += CodedOutputStream
        .computeMessageSize(2, getData());
    }
    if (meta != null) {
      size += CodedOutputStream
        .computeMessageSize(3, getMeta());
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof GetLiveBannerLinkResponse)) {
      // Objects of other types fall back to the superclass comparison.
      return super.equals(obj);
    }
    GetLiveBannerLinkResponse other = (GetLiveBannerLinkResponse) obj;

    if (getHasData()
        != other.getHasData()) return false;
    // Presence is compared before content, so an absent data field is not equal to a present but
    // empty one.
    if (hasDataMessage() != other.hasDataMessage()) return false;
    if (hasDataMessage()) {
      if (!getData()
          .equals(other.getData())) return false;
    }
    if (hasMeta() != other.hasMeta()) return false;
    if (hasMeta()) {
      if (!getMeta()
          .equals(other.getMeta())) return false;
    }
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means not cached; a hash that happens to be 0 is simply recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // Each field number is mixed in before its value; the flag always contributes, while the two
    // messages contribute only when present, matching equals.
    hash = (37 * hash) + 1;
    hash =
        (53 * hash) + Internal.hashBoolean(getHasData());
    if (hasDataMessage()) {
      hash = (37 * hash) + 2;
      hash = (53 * hash) + getData().hashCode();
    }
    if (hasMeta()) {
      hash = (37 * hash) + 3;
      hash = (53 * hash) + getMeta().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static GetLiveBannerLinkResponse.Builder newBuilder() {
    return defaultInstance.toBuilder();
  }

  @Override
  public GetLiveBannerLinkResponse.Builder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public GetLiveBannerLinkResponse.Builder toBuilder() {
    // The default instance has nothing to merge, so it gets an empty builder directly.
    return this == defaultInstance
        ? new GetLiveBannerLinkResponse.Builder() : new GetLiveBannerLinkResponse.Builder().mergeFromResponse(this);
  }

  @Override
  protected GetLiveBannerLinkResponse.Builder newBuilderForType(
      BuilderParent parent) {
    return new GetLiveBannerLinkResponse.Builder(parent);
  }

  public static final class Builder extends
      GeneratedMessageV3.Builder<GetLiveBannerLinkResponse.Builder> implements MessageOrBuilder {

    private boolean hasData;
    private LiveBannerLink data = null;
    /**
     * When set, these field builders hold the nested values in place of data and meta;
     * buildPartial and the merge methods check them first.
     */
    private SingleFieldBuilderV3<LiveBannerLink, LiveBannerLink.Builder, com.google.protobuf.MessageOrBuilder> dataBuilder;
    private Meta meta = null;
    private SingleFieldBuilderV3<Meta, Meta.Builder, com.google.protobuf.MessageOrBuilder> metaBuilder;

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return LiveBannerLinkProto.responseFieldAccessorTable
        .ensureFieldAccessorsInitialized(GetLiveBannerLinkResponse.class, GetLiveBannerLinkResponse.Builder.class);
    }

    private Builder() {
      initFields();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      initFields();
    }

    private void initFields() {
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
      }
    }

    @Override
    public GetLiveBannerLinkResponse.Builder clone() {
      return super.clone();
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return LiveBannerLinkProto.responseDescriptor;
    }

    @Override
    public GetLiveBannerLinkResponse getDefaultInstanceForType() {
      return GetLiveBannerLinkResponse.getDefaultInstance();
    }

    @Override
    public GetLiveBannerLinkResponse build() {
      // Message isInitialized returns true here, so build gives the same result as buildPartial.
      GetLiveBannerLinkResponse result = buildPartial();
      if (!result.isInitialized()) {
        throw com.google.protobuf.AbstractMessage.Builder
          .newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public GetLiveBannerLinkResponse buildPartial() {
      // The Builder constructor hands over the builder's unknown fields; the static setters then
      // copy the three known fields.
      GetLiveBannerLinkResponse result = new GetLiveBannerLinkResponse(this);
      GetLiveBannerLinkResponse.setHasData(result, hasData);
      if (dataBuilder == null) {
        GetLiveBannerLinkResponse.setData(result, data);
      } else {
        GetLiveBannerLinkResponse.setData(result, dataBuilder.build());
      }
      if (metaBuilder == null) {
        GetLiveBannerLinkResponse.setMeta(result, meta);
      } else {
        GetLiveBannerLinkResponse.setMeta(result, metaBuilder.build());
      }
      // Notifies the base builder that a message was built from the current state.
      onBuilt();
      return result;
    }

    @Override
    public GetLiveBannerLinkResponse.Builder mergeFrom(Message other) {
      if (other instanceof GetLiveBannerLinkResponse) {
        return mergeFromResponse((GetLiveBannerLinkResponse) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public GetLiveBannerLinkResponse.Builder mergeFromResponse(GetLiveBannerLinkResponse other) {
      // Merging the empty default instance would change nothing, so it returns early.
      if (other == GetLiveBannerLinkResponse.getDefaultInstance()) return this;
      // Only a true flag is copied, so merging a message whose flag is false never clears a true
      // already set in this builder.
      if (other.getHasData() != false) {
        setHasData(other.getHasData());
      }
      // Nested messages are merged field by field rather than replaced; see mergeData and
      // mergeMeta.
      if (other.hasDataMessage()) {
        mergeData(other.getData());
      }
      if (other.hasMeta()) {
        mergeMeta(other.getMeta());
      }
      mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public GetLiveBannerLinkResponse.Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        {
      try {
        GetLiveBannerLinkResponse parsedMessage = null;
        try {
          // Parses into a separate message first; the finally block merges whatever was read, even
          // when parsing fails partway, before the exception leaves.
          parsedMessage = (GetLiveBannerLinkResponse) GetLiveBannerLinkResponse.getParser()
              .parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (GetLiveBannerLinkResponse) e.getUnfinishedMessage();
          // If the failure came from an IOException, that IOException is rethrown instead of the
          // protobuf wrapper.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFromResponse(parsedMessage);
          }
        }
        return this;
      } catch (Throwable throwable) {
        throw sneakyThrow(throwable);
      }
    }
    @Override
    public GetLiveBannerLinkResponse.Builder setField(Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public GetLiveBannerLinkResponse.Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public final GetLiveBannerLinkResponse.Builder setUnknownFields(UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final GetLiveBannerLinkResponse.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

    /**
     * Sets the flag unconditionally, including false, unlike mergeFromResponse which only copies
     * true.
     */
    public GetLiveBannerLinkResponse.Builder setHasData(boolean value) {
      
      hasData = value;
      onChanged();
      return this;
    }

    public GetLiveBannerLinkResponse.Builder mergeData(LiveBannerLink value) {
      if (dataBuilder == null) {
        // With an existing value, the fields set in value overwrite the matching fields of data
        // and unset ones keep the old data; buildPartial skips the initialization check.
        if (data != null) {
          data =
            LiveBannerLink.newBuilderFrom(data).mergeLiveBannerLink(value).buildPartial();
        } else {
          // With no existing value, the argument is stored as it is.
          data = value;
        }
        onChanged();
      } else {
        // When a field builder owns the value, the merge goes into it instead.
        dataBuilder.mergeFrom(value);
      }

      return this;
    }

    public GetLiveBannerLinkResponse.Builder mergeMeta(Meta value) {
      if (metaBuilder == null) {
        if (meta != null) {
          // Same merge rule as mergeData: the set fields of value overwrite those of the stored
          // meta.
          meta = Meta.newBuilder(meta).mergeFrom(value).buildPartial();
        } else {
          meta = value;
        }
        onChanged();
      } else {
        metaBuilder.mergeFrom(value);
      }

      return this;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
