/*
 * Holds one archived live event as an immutable proto3 message with nine scalar fields, plus any
 * unknown fields read from the wire. Data enters either through the stream constructor, which
 * PARSER reaches, or through the Builder, whose buildPartial copies its fields into a new
 * instance; toBuilder and the merge methods go the other way. Serialization writes only
 * non-default fields, in field-number order, and getSerializedSize must apply the same tests.
 * String fields are stored as either String or ByteString and converted lazily, with the converted
 * form cached.
 */
package tv.every.check.sdk.data.resource.remote.grpc.liveevent;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.MessageOrBuilder;

import java.io.IOException;

/**
 * Descriptor and reflective accessor lookups go through tables held in LiveEventsProto. Once
 * built, only the cached string forms and memoized values change.
 */
public final class ArchivedLiveEvent extends GeneratedMessageV3 implements MessageOrBuilder {

  private static final long serialVersionUID = 0L;

  /**
   * Used only by Builder.buildPartial, which assigns every field right after this call.
   */
  private ArchivedLiveEvent(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Sets proto3 defaults. It is used for DEFAULT_INSTANCE and as the starting state of the parsing
   * constructor, so any field absent from the input keeps these values.
   */
  private ArchivedLiveEvent() {
    id = 0L;
    liveId = 0L;
    uuid = "";
    iconUrl = "";
    name = "";
    value = "";
    kind = 0;
    sec = 0L;
    visible = false;
  }

  // Reads the message from the stream tag by tag.
  @SuppressWarnings({"unused", "RedundantSuppression"})
  private ArchivedLiveEvent(
      com.google.protobuf.CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    this();
    // A null registry is rejected up front rather than partway through parsing.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Collects fields whose tags this class does not recognize, so they survive a
    // parse-and-reserialize round trip.
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
      com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left three bits, ORed with the wire type; readTag
        // returns 0 at end of input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Field 1, varint: (1 << 3) | 0 = 8. A repeated tag simply overwrites the field, so the
          // last value read wins.
          case 8: {

            id = input.readInt64();
            break;
          }
          case 16: {

            liveId = input.readInt64();
            break;
          }
          // Field 3, length-delimited: (3 << 3) | 2 = 26. The read rejects bytes that are not
          // valid UTF-8.
          case 26: {
            String s = input.readStringRequireUtf8();

            uuid = s;
            break;
          }
          case 34: {
            String s = input.readStringRequireUtf8();

            iconUrl = s;
            break;
          }
          case 42: {
            String s = input.readStringRequireUtf8();

            name = s;
            break;
          }
          case 50: {
            String s = input.readStringRequireUtf8();

            value = s;
            break;
          }
          // Stored as the raw int with no mapping to named values, so any number from the wire is
          // kept.
          case 56: {
            int rawValue = input.readInt32();

            kind = rawValue;
            break;
          }
          case 64: {

            sec = input.readInt64();
            break;
          }
          // Field 9, varint: (9 << 3) | 0 = 72.
          case 72: {

            visible = input.readBool();
            break;
          }
          default: {
            // Unknown tags are stored rather than dropped; a false return (an end-group tag) stops
            // the loop.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly filled message so callers such as Builder.mergeFrom can still merge
      // what was read.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped so callers see a single exception type.
      throw new com.google.protobuf.InvalidProtocolBufferException(
        e).setUnfinishedMessage(this);
    } finally {
      // Placed in finally so unknown fields are set even when parsing fails.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return tv.every.check.sdk.data.resource.remote.grpc.liveevent.LiveEventsProto.archivedLiveEventDescriptor;
  }

  @Override
  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return tv.every.check.sdk.data.resource.remote.grpc.liveevent.LiveEventsProto.archivedLiveEventFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            ArchivedLiveEvent.class, ArchivedLiveEvent.Builder.class);
  }

  private long id;

  public long getId() {
    return id;
  }

  private long liveId;

  public long getLiveId() {
    return liveId;
  }

  /**
   * Holds either a String or a UTF-8 ByteString. It is volatile so the cached conversion a getter
   * writes is visible to other threads; both forms encode the same value.
   */
  @SuppressWarnings("serial")
  private volatile Object uuid;

  /**
   * Decodes once and caches the String, so later calls take the first branch.
   */
  public String getUuid() {
    Object ref = uuid;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      uuid = s;
      return s;
    }
  }

  /**
   * Mirror of getUuid: it encodes once and caches the ByteString, which the emptiness checks in
   * writeTo and getSerializedSize trigger.
   */
  public ByteString
      getUuidBytes() {
    Object ref = uuid;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      uuid = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Same String-or-ByteString scheme as uuid.
   */
  @SuppressWarnings("serial")
  private volatile Object iconUrl;

  public String getIconUrl() {
    Object ref = iconUrl;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      iconUrl = s;
      return s;
    }
  }

  public ByteString
      getIconUrlBytes() {
    Object ref = iconUrl;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      iconUrl = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  @SuppressWarnings("serial")
  private volatile Object name;

  public String getName() {
    Object ref = name;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      name = s;
      return s;
    }
  }

  public ByteString
      getNameBytes() {
    Object ref = name;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      name = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  @SuppressWarnings("serial")
  private volatile Object value;

  public String getValue() {
    Object ref = value;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      value = s;
      return s;
    }
  }

  public ByteString
      getValueBytes() {
    Object ref = value;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      value = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  private int kind;

  public int getKind() {
    return kind;
  }

  private long sec;

  public long getSec() {
    return sec;
  }

  private boolean visible;

  public boolean getVisible() {
    return visible;
  }

  /**
   * -1 means not yet computed, 1 true and 0 false; with no required fields, only 1 is ever stored.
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

  /**
   * Under proto3 implicit presence, a field equal to its default (0, empty or false) is not
   * written. Fields go out in ascending number, followed by the unknown fields.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (id != 0L) {
      output.writeInt64(1, id);
    }
    if (liveId != 0L) {
      output.writeInt64(2, liveId);
    }
    // Testing emptiness on the encoded bytes also leaves the ByteString cached, which writeString
    // then writes directly.
    if (!getUuidBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, uuid);
    }
    if (!getIconUrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 4, iconUrl);
    }
    if (!getNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 5, name);
    }
    if (!getValueBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 6, value);
    }
    if (kind != 0) {
      output.writeInt32(7, kind);
    }
    if (sec != 0L) {
      output.writeInt64(8, sec);
    }
    if (visible) {
      output.writeBool(9, visible);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize starts at -1 in the base class; caching the result is valid because the message
    // is immutable.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // These conditions must match writeTo exactly, or the size would disagree with the bytes
    // written. Example: id = 5 costs 1 tag byte plus 1 varint byte = 2; a negative id takes the
    // full 10-byte varint, giving 11.
    if (id != 0L) {
      size += CodedOutputStream
        .computeInt64Size(1, id);
    }
    if (liveId != 0L) {
      size += CodedOutputStream
        .computeInt64Size(2, liveId);
    }
    if (!getUuidBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, uuid);
    }
    if (!getIconUrlBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(4, iconUrl);
    }
    if (!getNameBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(5, name);
    }
    if (!getValueBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(6, value);
    }
    if (kind != 0) {
      size += CodedOutputStream
        .computeInt32Size(7, kind);
    }
    if (sec != 0L) {
      size += CodedOutputStream
        .computeInt64Size(8, sec);
    }
    if (visible) {
      size += CodedOutputStream
        .computeBoolSize(9, visible);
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
    if (!(obj instanceof ArchivedLiveEvent)) {
      // Any other type of object falls back to the base class's comparison.
      return super.equals(obj);
    }
    ArchivedLiveEvent other = (ArchivedLiveEvent) obj;

    if (getId()
        != other.getId()) return false;
    if (getLiveId()
        != other.getLiveId()) return false;
    if (!getUuid()
        .equals(other.getUuid())) return false;
    if (!getIconUrl()
        .equals(other.getIconUrl())) return false;
    if (!getName()
        .equals(other.getName())) return false;
    if (!getValue()
        .equals(other.getValue())) return false;
    if (kind != other.kind) return false;
    if (getSec()
        != other.getSec()) return false;
    if (getVisible()
        != other.getVisible()) return false;
    // Unknown fields take part, so two messages with equal known fields but different preserved
    // extras are unequal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 marks a hash not yet computed, so a hash that happens to be 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Each field mixes in its field number and then its value. Every field is included even at its
    // default, so equal messages hash alike.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + 1;
    hash = (53 * hash) + Internal.hashLong(
        getId());
    hash = (37 * hash) + 2;
    hash = (53 * hash) + Internal.hashLong(
        getLiveId());
    hash = (37 * hash) + 3;
    hash = (53 * hash) + getUuid().hashCode();
    hash = (37 * hash) + 4;
    hash = (53 * hash) + getIconUrl().hashCode();
    hash = (37 * hash) + 5;
    hash = (53 * hash) + getName().hashCode();
    hash = (37 * hash) + 6;
    hash = (53 * hash) + getValue().hashCode();
    hash = (37 * hash) + 7;
    hash = (53 * hash) + kind;
    hash = (37 * hash) + 8;
    hash = (53 * hash) + Internal.hashLong(
        getSec());
    hash = (37 * hash) + 9;
    hash = (53 * hash) + Internal.hashBoolean(
        getVisible());
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  @Override
  public Builder toBuilder() {
    // The default instance gets an empty Builder. Any other instance is merged, which copies only
    // its non-default fields onto a Builder that already holds defaults, giving the same state.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeArchivedLiveEvent(this);
  }

  @Override
  protected Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    // A parent-aware builder reports field changes to its parent through onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * Accumulates field values through setters and merges, then produces an immutable message with
   * build or buildPartial.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<
        Builder> implements
      MessageOrBuilder {

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return tv.every.check.sdk.data.resource.remote.grpc.liveevent.LiveEventsProto.archivedLiveEventFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ArchivedLiveEvent.class, ArchivedLiveEvent.Builder.class);
    }

    private Builder() {
      initFieldBuilders();
    }

    private Builder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      initFieldBuilders();
    }

    private void initFieldBuilders() {
      // Only reads the library's field-builder flag; this message has no nested builders.
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
      }
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return tv.every.check.sdk.data.resource.remote.grpc.liveevent.LiveEventsProto.archivedLiveEventDescriptor;
    }

    @Override
    public ArchivedLiveEvent getDefaultInstanceForType() {
      return ArchivedLiveEvent.getDefaultInstance();
    }

    @Override
    public ArchivedLiveEvent build() {
      ArchivedLiveEvent result = buildPartial();
      // This message's isInitialized only ever returns true, because there are no required fields,
      // so this branch does not throw.
      if (!result.isInitialized()) {
        throw com.google.protobuf.AbstractMessage.Builder
            .newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ArchivedLiveEvent buildPartial() {
      // String fields are copied by reference; both String and ByteString are immutable, so the
      // message and the Builder can share them.
      ArchivedLiveEvent result = new ArchivedLiveEvent(this);
      result.id = id;
      result.liveId = liveId;
      result.uuid = uuid;
      result.iconUrl = iconUrl;
      result.name = name;
      result.value = value;
      result.kind = kind;
      result.sec = sec;
      result.visible = visible;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return super.clone();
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
    public Builder mergeFrom(Message other) {
      // A same-type message takes the direct field copy; any other Message goes through the
      // reflective merge in the base class.
      if (other instanceof ArchivedLiveEvent) {
        return mergeArchivedLiveEvent((ArchivedLiveEvent)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeArchivedLiveEvent(ArchivedLiveEvent other) {
      // Identity check against the default instance, because merging it would change nothing.
      if (other == ArchivedLiveEvent.getDefaultInstance()) return this;
      // Proto3 merge: only non-default values overwrite, so a merge never resets a field. Example:
      // a Builder with id = 7 merged with other id = 0 keeps 7, and merged with other id = 9
      // becomes 9.
      if (other.getId() != 0L) {
        setId(other.getId());
      }
      if (other.getLiveId() != 0L) {
        setLiveId(other.getLiveId());
      }
      if (!other.getUuid().isEmpty()) {
        // Copies the raw stored form, String or ByteString, without converting it; the getUuid
        // check above may already have cached a String in other.
        uuid = other.uuid;
        onChanged();
      }
      if (!other.getIconUrl().isEmpty()) {
        iconUrl = other.iconUrl;
        onChanged();
      }
      if (!other.getName().isEmpty()) {
        name = other.name;
        onChanged();
      }
      if (!other.getValue().isEmpty()) {
        value = other.value;
        onChanged();
      }
      if (other.kind != 0) {
        setKind(other.getKind());
      }
      if (other.getSec() != 0L) {
        setSec(other.getSec());
      }
      if (other.getVisible() != false) {
        setVisible(other.getVisible());
      }
      // Unknown fields from other are combined with the Builder's own.
      mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      ArchivedLiveEvent parsedMessage = null;
      try {
        // Parses a whole message first, then merges it in finally. On failure, the partial message
        // recovered from the exception is still merged before the error is rethrown.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        parsedMessage = (ArchivedLiveEvent) e.getUnfinishedMessage();
        // Rethrows the underlying IOException when the parse failure came from I/O.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeArchivedLiveEvent(parsedMessage);
        }
      }
      return this;
    }

    private long id ;

    public Builder setId(long value) {

      // Each setter calls onChanged so that a parent builder, if there is one, learns of the
      // change.
      id = value;
      onChanged();
      return this;
    }

    private long liveId ;

    public Builder setLiveId(long value) {

      liveId = value;
      onChanged();
      return this;
    }

    /**
     * Starts as an empty String; only merges replace it, with other's stored String or ByteString.
     */
    private Object uuid = "";

    private Object iconUrl = "";

    private Object name = "";

    private Object value = "";

    /**
     * A raw int, not checked against any set of named values.
     */
    private int kind = 0;

    public Builder setKind(int value) {
      kind = value;
      onChanged();
      return this;
    }

    private long sec ;

    public Builder setSec(long value) {

      sec = value;
      onChanged();
      return this;
    }

    private boolean visible ;

    public Builder setVisible(boolean value) {

      visible = value;
      onChanged();
      return this;
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }
  }

  private static final ArchivedLiveEvent DEFAULT_INSTANCE;
  static {
    // Built through the no-argument constructor, so every field holds its default; newBuilder and
    // getDefaultInstance both rely on it.
    DEFAULT_INSTANCE = new ArchivedLiveEvent();
  }

  public static ArchivedLiveEvent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<ArchivedLiveEvent>
      PARSER = new com.google.protobuf.AbstractParser<ArchivedLiveEvent>() {
    @Override
    public ArchivedLiveEvent parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Partial parsing skips the initialization check; the AbstractParser parseFrom methods add
      // that check on top of this.
      return new ArchivedLiveEvent(input, extensionRegistry);
    }
  };

  public static Parser<ArchivedLiveEvent> parser() {
    return PARSER;
  }

  @Override
  public Parser<ArchivedLiveEvent> getParserForType() {
    return PARSER;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    // Holds fields read from the wire whose numbers this class does not define; they are rewritten
    // by writeTo and counted in equals and hashCode.
    return unknownFields;
  }

  @Override
  public ArchivedLiveEvent getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
