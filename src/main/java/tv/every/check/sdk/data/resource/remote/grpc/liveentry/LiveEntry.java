/*
 * Holds one live-entry record as an immutable protocol-buffer message with twenty fields: an int64
 * id, title and description strings, three int64 counters, two optional Timestamps, an int status,
 * a wait in milliseconds and ten stream URL strings. Bytes come in through PARSER, which runs the
 * private streaming constructor, or through Builder.mergeFrom on a CodedInputStream; both dispatch
 * on the same tag values. Bytes go out through writeTo, and getSerializedSize must skip exactly
 * the same default-valued fields so the computed size matches what is written. Builder collects
 * values and buildPartial copies them into a new instance; after that a message changes only
 * through lazy String/ByteString caching and its memoized size and hash.
 */
package tv.every.check.sdk.data.resource.remote.grpc.liveentry;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.Timestamp;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.MessageLite;

import java.io.IOException;

/**
 * Extends GeneratedMessageV3, which supplies the unknownFields, memoizedSize and memoizedHashCode
 * fields that this class reads and writes below.
 */
public final class LiveEntry extends
    GeneratedMessageV3 implements
    MessageOrBuilder {

  private static final long serialVersionUID = 0L;

  /**
   * Tri-state cache for isInitialized: -1 means not yet checked and 1 means checked and true; 0
   * would mean false, but the shown isInitialized only ever stores 1.
   */
  private byte memoizedIsInitialized = -1;

  /**
   * Used by Builder.buildPartial; the superclass takes the builder's unknown fields, and
   * buildPartial then assigns each known field directly.
   */
  private LiveEntry(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Sets every scalar and string to its proto3 default (0 or the empty string); the two Timestamp
   * fields stay null, which means absent. DEFAULT_INSTANCE uses this, and so does the streaming
   * constructor as its starting state.
   */
  private LiveEntry() {
    id_ = 0L;
    title_ = "";
    description_ = "";
    viewers_ = 0L;
    likes_ = 0L;
    comments_ = 0L;
    status_ = 0;
    waitingMsec_ = 0L;
    hlsLiveAbrUrl_ = "";
    hlsLive720Url_ = "";
    hlsLive360Url_ = "";
    hlsLive270Url_ = "";
    hlsVodAbrUrl_ = "";
    hlsVod720Url_ = "";
    hlsVod360Url_ = "";
    hlsVod270Url_ = "";
    hlsLive1080Url_ = "";
    hlsVod1080Url_ = "";
  }

  /**
   * Reads one message field by field until tag 0 (end of input) or an end-group tag. A field seen
   * twice keeps its last value, except the two Timestamps, which merge. Callers reach this only
   * through PARSER.
   */
  private LiveEntry(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // Rejected up front, so a null registry fails before any bytes are consumed.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Fields whose numbers are not listed below are collected here instead of being dropped, so
    // writeTo can emit them again.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag is (field number << 3) | wire type.
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at end of input, which ends the loop normally.
          case 0:
            done = true;
            break;
          // Tag 8 is field 1 with wire type 0 (varint): (1 << 3) | 0 = 8.
          case 8: {

            id_ = input.readInt64();
            break;
          }
          // Tag 18 is field 2 with wire type 2 (length-delimited): (2 << 3) | 2 = 18.
          // readStringRequireUtf8 rejects bytes that are not valid UTF-8 with an
          // InvalidProtocolBufferException.
          case 18: {

            title_ = input.readStringRequireUtf8();
            break;
          }
          case 26: {

            description_ = input.readStringRequireUtf8();
            break;
          }
          // Field 4 as a varint gives (4 << 3) | 0 = 32; tags 40 and 48 follow the same pattern
          // for fields 5 and 6.
          case 32: {

            viewers_ = input.readInt64();
            break;
          }
          case 40: {

            likes_ = input.readInt64();
            break;
          }
          case 48: {

            comments_ = input.readInt64();
            break;
          }
          // Tag 58 = (7 << 3) | 2. If field 7 already appeared earlier in the stream, the new
          // Timestamp is merged into the old one rather than replacing it, so the later copy's
          // non-zero sub-fields overwrite and its zero sub-fields keep the earlier values.
          case 58: {
            Timestamp.Builder subBuilder = null;
            if (startedAt_ != null) {
              subBuilder = startedAt_.toBuilder();
            }
            startedAt_ = input.readMessage(Timestamp.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(startedAt_);
              startedAt_ = subBuilder.buildPartial();
            }

            break;
          }
          // Same merge rule as field 7, applied to field 8: (8 << 3) | 2 = 66.
          case 66: {
            Timestamp.Builder subBuilder = null;
            if (endedAt_ != null) {
              subBuilder = endedAt_.toBuilder();
            }
            endedAt_ = input.readMessage(Timestamp.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(endedAt_);
              endedAt_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 72 = (9 << 3) | 0; the varint is read as a 32-bit int and stored unchecked.
          case 72: {

            status_ = input.readInt32();
            break;
          }
          case 80: {

            waitingMsec_ = input.readInt64();
            break;
          }
          // Tags 90 through 162 step by 8 because each one is (field << 3) | 2 for the string
          // fields 11 to 20; for example, field 16 gives 128 | 2 = 130.
          case 90: {

            hlsLiveAbrUrl_ = input.readStringRequireUtf8();
            break;
          }
          case 98: {

            hlsLive720Url_ = input.readStringRequireUtf8();
            break;
          }
          case 106: {

            hlsLive360Url_ = input.readStringRequireUtf8();
            break;
          }
          case 114: {

            hlsLive270Url_ = input.readStringRequireUtf8();
            break;
          }
          case 122: {

            hlsVodAbrUrl_ = input.readStringRequireUtf8();
            break;
          }
          case 130: {

            hlsVod720Url_ = input.readStringRequireUtf8();
            break;
          }
          case 138: {

            hlsVod360Url_ = input.readStringRequireUtf8();
            break;
          }
          case 146: {

            hlsVod270Url_ = input.readStringRequireUtf8();
            break;
          }
          case 154: {

            hlsLive1080Url_ = input.readStringRequireUtf8();
            break;
          }
          case 162: {

            hlsVod1080Url_ = input.readStringRequireUtf8();
            break;
          }
          // parseUnknownField stores the field in unknownFields and returns false only for an
          // end-group tag, which ends this message.
          default: {
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching this partly filled object lets a caller inspect, through getUnfinishedMessage,
      // what was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O errors are wrapped, so parser callers see a single exception type that also
      // carries the unfinished message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even an unfinished message handed out with an
      // exception has its unknown fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * Static descriptor shared with Builder.getDescriptor and getDescriptorForType; reflection and
   * hashCode both rely on it.
   */
  public static final Descriptors.Descriptor
  getDescriptor() {
    return LiveEntryProto.internal_static_liveentrygateway_ArchivedLiveEvent_descriptor;
  }

  /**
   * Binds the reflection accessor table to this class and its Builder the first time it is needed;
   * later calls get the already initialized table.
   */
  @Override
  protected GeneratedMessageV3.FieldAccessorTable
  internalGetFieldAccessorTable() {
    return LiveEntryProto.internal_static_liveentrygateway_ArchivedLiveEvent_fieldAccessorTable
        .ensureFieldAccessorsInitialized(LiveEntry.class, LiveEntry.Builder.class);
  }

  /**
   * The shared empty instance: every scalar at its default, both strings empty and both Timestamps
   * absent.
   */
  public static LiveEntry getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Built with the no-argument constructor. toBuilder and Builder.mergeFrom compare against it by
   * reference as a fast path.
   */
  private static final LiveEntry DEFAULT_INSTANCE = new LiveEntry();

  /**
   * Single parser instance returned by parser() and getParserForType; each parse creates a new
   * LiveEntry through the streaming constructor.
   */
  private static final Parser<LiveEntry> PARSER = new AbstractParser<LiveEntry>() {
    @Override
    public LiveEntry parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new LiveEntry(input, extensionRegistry);
    }
  };

  /**
   * Public field numbers. hashCode mixes them in, and each one equals (tag >> 3) for the tags the
   * parse switches handle; for example, 8 >> 3 = 1.
   */
  public static final int ID_FIELD_NUMBER = 1;

  /**
   * 0 counts as unset under proto3 rules: writeTo omits it and Builder.mergeFrom does not copy it.
   */
  private long id_;

  public long getId() {
    return id_;
  }

  public static final int TITLE_FIELD_NUMBER = 2;

  /**
   * Holds either a String or a ByteString. Each getter converts on demand and caches the converted
   * form back into the field; volatile makes the cached reference visible to other threads, and a
   * race only repeats the same deterministic conversion.
   */
  private volatile Object title_;

  /**
   * The field may hold a ByteString after getTitleBytes has cached one; this call then decodes it
   * and stores the String back, so later calls return it directly.
   */
  public String getTitle() {
    Object ref = title_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      title_ = s;
      return s;
    }
  }

  /**
   * Encodes to UTF-8 and caches the ByteString. writeTo and getSerializedSize call this for their
   * emptiness checks, so repeated calls with no getTitle in between reuse the cached bytes.
   */
  public ByteString getTitleBytes() {
    Object ref = title_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      title_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int DESCRIPTION_FIELD_NUMBER = 3;

  private volatile Object description_;

  public String getDescription() {
    Object ref = description_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      description_ = s;
      return s;
    }
  }

  public ByteString getDescriptionBytes() {
    Object ref = description_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      description_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int VIEWERS_FIELD_NUMBER = 4;

  /**
   * Like the other int64 counters, 0 cannot be told apart from absent on the wire.
   */
  private long viewers_;

  public long getViewers() {
    return viewers_;
  }

  public static final int LIKES_FIELD_NUMBER = 5;

  private long likes_;

  public long getLikes() {
    return likes_;
  }

  public static final int COMMENTS_FIELD_NUMBER = 6;

  private long comments_;

  public long getComments() {
    return comments_;
  }

  public static final int STARTED_AT_FIELD_NUMBER = 7;

  /**
   * Null means field 7 is absent. Unlike the scalar fields, presence is tracked here, so a
   * Timestamp that was set to zero is still written.
   */
  private Timestamp startedAt_;

  public boolean hasStartedAt() {
    return startedAt_ != null;
  }

  /**
   * Returns Timestamp.getDefaultInstance() instead of null when field 7 is absent; use hasStartedAt to tell
   * absence apart.
   */
  public Timestamp getStartedAt() {
    return startedAt_ == null ? Timestamp.getDefaultInstance() : startedAt_;
  }

  public static final int ENDED_AT_FIELD_NUMBER = 8;

  /**
   * Presence is tracked the same way as for startedAt_: null means absent.
   */
  private Timestamp endedAt_;

  public boolean hasEndedAt() {
    return endedAt_ != null;
  }

  /**
   * Never returns null; use hasEndedAt to tell an absent end time apart from a zero Timestamp.
   */
  public Timestamp getEndedAt() {
    return endedAt_ == null ? Timestamp.getDefaultInstance() : endedAt_;
  }

  public static final int STATUS_FIELD_NUMBER = 9;

  /**
   * Stored as a raw int; this class attaches no meaning to particular values.
   */
  private int status_;

  public int getStatus() {
    return status_;
  }

  public static final int WAITINGMSEC_FIELD_NUMBER = 10;

  /**
   * Read and written as a signed int64 varint; 0 is omitted from the output.
   */
  private long waitingMsec_;

  public long getWaitingMsec() {
    return waitingMsec_;
  }

  public static final int HLSLIVEABRURL_FIELD_NUMBER = 11;

  /**
   * The ten URL fields from here through field 20 share the caching scheme of title_. Across the
   * shown code a blank URL is the empty string, never null.
   */
  private volatile Object hlsLiveAbrUrl_;

  public String getHlsLiveAbrUrl() {
    Object ref = hlsLiveAbrUrl_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      hlsLiveAbrUrl_ = s;
      return s;
    }
  }

  public ByteString getHlsLiveAbrUrlBytes() {
    Object ref = hlsLiveAbrUrl_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      hlsLiveAbrUrl_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int HLSLIVE720URL_FIELD_NUMBER = 12;

  private volatile Object hlsLive720Url_;

  public String getHlsLive720Url() {
    Object ref = hlsLive720Url_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      hlsLive720Url_ = s;
      return s;
    }
  }

  public ByteString getHlsLive720UrlBytes() {
    Object ref = hlsLive720Url_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      hlsLive720Url_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int HLSLIVE360URL_FIELD_NUMBER = 13;

  private volatile Object hlsLive360Url_;

  public String getHlsLive360Url() {
    Object ref = hlsLive360Url_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      hlsLive360Url_ = s;
      return s;
    }
  }

  public ByteString getHlsLive360UrlBytes() {
    Object ref = hlsLive360Url_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      hlsLive360Url_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int HLSLIVE270URL_FIELD_NUMBER = 14;

  private volatile Object hlsLive270Url_;

  public String getHlsLive270Url() {
    Object ref = hlsLive270Url_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      hlsLive270Url_ = s;
      return s;
    }
  }

  public ByteString getHlsLive270UrlBytes() {
    Object ref = hlsLive270Url_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      hlsLive270Url_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int HLSVODABRURL_FIELD_NUMBER = 15;

  private volatile Object hlsVodAbrUrl_;

  public String getHlsVodAbrUrl() {
    Object ref = hlsVodAbrUrl_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      hlsVodAbrUrl_ = s;
      return s;
    }
  }

  public ByteString getHlsVodAbrUrlBytes() {
    Object ref = hlsVodAbrUrl_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      hlsVodAbrUrl_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int HLSVOD720URL_FIELD_NUMBER = 16;

  private volatile Object hlsVod720Url_;

  public String getHlsVod720Url() {
    Object ref = hlsVod720Url_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      hlsVod720Url_ = s;
      return s;
    }
  }

  public ByteString getHlsVod720UrlBytes() {
    Object ref = hlsVod720Url_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      hlsVod720Url_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int HLSVOD360URL_FIELD_NUMBER = 17;

  private volatile Object hlsVod360Url_;

  public String getHlsVod360Url() {
    Object ref = hlsVod360Url_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      hlsVod360Url_ = s;
      return s;
    }
  }

  public ByteString getHlsVod360UrlBytes() {
    Object ref = hlsVod360Url_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      hlsVod360Url_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int HLSVOD270URL_FIELD_NUMBER = 18;

  private volatile Object hlsVod270Url_;

  public String getHlsVod270Url() {
    Object ref = hlsVod270Url_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      hlsVod270Url_ = s;
      return s;
    }
  }

  public ByteString getHlsVod270UrlBytes() {
    Object ref = hlsVod270Url_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      hlsVod270Url_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int HLSLIVE1080URL_FIELD_NUMBER = 19;

  private volatile Object hlsLive1080Url_;

  /**
   * Field numbers 19 and 20 place these two URLs after the VOD 270 field, both in the writeTo
   * order and in the parse switch.
   */
  public String getHlsLive1080Url() {
    Object ref = hlsLive1080Url_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      hlsLive1080Url_ = s;
      return s;
    }
  }

  public ByteString getHlsLive1080UrlBytes() {
    Object ref = hlsLive1080Url_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      hlsLive1080Url_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int HLSVOD1080URL_FIELD_NUMBER = 20;

  private volatile Object hlsVod1080Url_;

  public String getHlsVod1080Url() {
    Object ref = hlsVod1080Url_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      hlsVod1080Url_ = s;
      return s;
    }
  }

  public ByteString getHlsVod1080UrlBytes() {
    Object ref = hlsVod1080Url_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      hlsVod1080Url_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * No field is required, so the check always succeeds; the first call records 1 and later calls
   * return from the cache.
   */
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

  /**
   * Writes the fields in field-number order and skips defaults: zero numbers, empty strings and
   * absent Timestamps. For example, an entry with only id 5 and title "a" produces the bytes 8, 5,
   * 18, 1 and then the title's single UTF-8 byte 97. Unknown fields come last.
   */
  @Override
  public void writeTo(CodedOutputStream output)
      throws
      IOException {
    if (id_ != 0L) {
      output.writeInt64(1, id_);
    }
    // Emptiness is checked on the bytes, which also caches the ByteString, so writeString does not
    // have to encode the title a second time.
    if (!getTitleBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, title_);
    }
    if (!getDescriptionBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, description_);
    }
    if (viewers_ != 0L) {
      output.writeInt64(4, viewers_);
    }
    if (likes_ != 0L) {
      output.writeInt64(5, likes_);
    }
    if (comments_ != 0L) {
      output.writeInt64(6, comments_);
    }
    // Presence decides, not value: a Timestamp that is set but zero is still written, as an empty
    // nested message.
    if (startedAt_ != null) {
      output.writeMessage(7, getStartedAt());
    }
    if (endedAt_ != null) {
      output.writeMessage(8, getEndedAt());
    }
    if (status_ != 0) {
      output.writeInt32(9, status_);
    }
    if (waitingMsec_ != 0L) {
      output.writeInt64(10, waitingMsec_);
    }
    if (!getHlsLiveAbrUrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 11, hlsLiveAbrUrl_);
    }
    if (!getHlsLive720UrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 12, hlsLive720Url_);
    }
    if (!getHlsLive360UrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 13, hlsLive360Url_);
    }
    if (!getHlsLive270UrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 14, hlsLive270Url_);
    }
    if (!getHlsVodAbrUrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 15, hlsVodAbrUrl_);
    }
    if (!getHlsVod720UrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 16, hlsVod720Url_);
    }
    if (!getHlsVod360UrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 17, hlsVod360Url_);
    }
    if (!getHlsVod270UrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 18, hlsVod270Url_);
    }
    if (!getHlsLive1080UrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 19, hlsLive1080Url_);
    }
    if (!getHlsVod1080UrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 20, hlsVod1080Url_);
    }
    // Emits again the fields this class did not recognize, so a parse-then-write round trip keeps
    // them.
    unknownFields.writeTo(output);
  }

  /**
   * Must add the same fields under the same conditions as writeTo, or callers that preallocate a
   * buffer of this size would see a mismatch. -1 marks the size as not yet computed; the result is
   * cached because the message does not change.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (id_ != 0L) {
      // computeInt64Size counts the tag plus the varint. For example, id 5 takes 1 + 1 = 2 bytes,
      // while any negative id takes 1 + 10 = 11.
      size += CodedOutputStream
          .computeInt64Size(1, id_);
    }
    if (!getTitleBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, title_);
    }
    if (!getDescriptionBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, description_);
    }
    if (viewers_ != 0L) {
      size += CodedOutputStream
          .computeInt64Size(4, viewers_);
    }
    if (likes_ != 0L) {
      size += CodedOutputStream
          .computeInt64Size(5, likes_);
    }
    if (comments_ != 0L) {
      size += CodedOutputStream
          .computeInt64Size(6, comments_);
    }
    if (startedAt_ != null) {
      size += CodedOutputStream
          .computeMessageSize(7, getStartedAt());
    }
    if (endedAt_ != null) {
      size += CodedOutputStream
          .computeMessageSize(8, getEndedAt());
    }
    if (status_ != 0) {
      size += CodedOutputStream
          .computeInt32Size(9, status_);
    }
    if (waitingMsec_ != 0L) {
      size += CodedOutputStream
          .computeInt64Size(10, waitingMsec_);
    }
    if (!getHlsLiveAbrUrlBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(11, hlsLiveAbrUrl_);
    }
    if (!getHlsLive720UrlBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(12, hlsLive720Url_);
    }
    if (!getHlsLive360UrlBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(13, hlsLive360Url_);
    }
    if (!getHlsLive270UrlBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(14, hlsLive270Url_);
    }
    if (!getHlsVodAbrUrlBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(15, hlsVodAbrUrl_);
    }
    if (!getHlsVod720UrlBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(16, hlsVod720Url_);
    }
    if (!getHlsVod360UrlBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(17, hlsVod360Url_);
    }
    if (!getHlsVod270UrlBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(18, hlsVod270Url_);
    }
    if (!getHlsLive1080UrlBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(19, hlsLive1080Url_);
    }
    if (!getHlsVod1080UrlBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(20, hlsVod1080Url_);
    }
    // Unknown fields are counted as well, since writeTo emits them.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Compares field by field through the getters, so a String held in one message and a ByteString
   * in the other still compare equal by content.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    // Any other Message type falls back to the superclass comparison.
    if (!(obj instanceof LiveEntry)) {
      return super.equals(obj);
    }
    LiveEntry other = (LiveEntry) obj;

    boolean result = true;
    result = result && (getId()
        == other.getId());
    result = result && getTitle()
        .equals(other.getTitle());
    result = result && getDescription()
        .equals(other.getDescription());
    result = result && (getViewers()
        == other.getViewers());
    result = result && (getLikes()
        == other.getLikes());
    result = result && (getComments()
        == other.getComments());
    // Presence must match first. An absent timestamp and a present one equal to the Timestamp.getDefaultInstance()
    // value count as different.
    result = result && (hasStartedAt() == other.hasStartedAt());
    if (hasStartedAt()) {
      result = result && getStartedAt()
          .equals(other.getStartedAt());
    }
    result = result && (hasEndedAt() == other.hasEndedAt());
    if (hasEndedAt()) {
      result = result && getEndedAt()
          .equals(other.getEndedAt());
    }
    result = result && (getStatus()
        == other.getStatus());
    result = result && (getWaitingMsec()
        == other.getWaitingMsec());
    result = result && getHlsLiveAbrUrl()
        .equals(other.getHlsLiveAbrUrl());
    result = result && getHlsLive720Url()
        .equals(other.getHlsLive720Url());
    result = result && getHlsLive360Url()
        .equals(other.getHlsLive360Url());
    result = result && getHlsLive270Url()
        .equals(other.getHlsLive270Url());
    result = result && getHlsVodAbrUrl()
        .equals(other.getHlsVodAbrUrl());
    result = result && getHlsVod720Url()
        .equals(other.getHlsVod720Url());
    result = result && getHlsVod360Url()
        .equals(other.getHlsVod360Url());
    result = result && getHlsVod270Url()
        .equals(other.getHlsVod270Url());
    result = result && getHlsLive1080Url()
        .equals(other.getHlsLive1080Url());
    result = result && getHlsVod1080Url()
        .equals(other.getHlsVod1080Url());
    // Unknown fields count as well, so two entries with the same known values but different
    // unrecognized fields are not equal.
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  /**
   * Mixes in the descriptor, then each field number and value using the multipliers 37 and 53, and
   * finally the unknown fields using 29. Timestamps contribute only when present, which matches
   * equals. The result is cached in memoizedHashCode; a hash of exactly 0 is recomputed on every
   * call, because 0 marks it as not yet computed.
   */
  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Worked start: 41 becomes 19 * 41 = 779 plus the descriptor hash, then 37 times that plus 1
    // for the id field number, then 53 times that plus hashLong(id). int overflow simply wraps
    // around.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + ID_FIELD_NUMBER;
    // Internal.hashLong folds the 64-bit value into an int as (int) (v ^ (v >>> 32)); for id 5 the
    // result is 5.
    hash = (53 * hash) + Internal.hashLong(getId());
    hash = (37 * hash) + TITLE_FIELD_NUMBER;
    hash = (53 * hash) + getTitle().hashCode();
    hash = (37 * hash) + DESCRIPTION_FIELD_NUMBER;
    hash = (53 * hash) + getDescription().hashCode();
    hash = (37 * hash) + VIEWERS_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(getViewers());
    hash = (37 * hash) + LIKES_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(getLikes());
    hash = (37 * hash) + COMMENTS_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(getComments());
    if (hasStartedAt()) {
      hash = (37 * hash) + STARTED_AT_FIELD_NUMBER;
      hash = (53 * hash) + getStartedAt().hashCode();
    }
    if (hasEndedAt()) {
      hash = (37 * hash) + ENDED_AT_FIELD_NUMBER;
      hash = (53 * hash) + getEndedAt().hashCode();
    }
    hash = (37 * hash) + STATUS_FIELD_NUMBER;
    hash = (53 * hash) + getStatus();
    hash = (37 * hash) + WAITINGMSEC_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(getWaitingMsec());
    hash = (37 * hash) + HLSLIVEABRURL_FIELD_NUMBER;
    hash = (53 * hash) + getHlsLiveAbrUrl().hashCode();
    hash = (37 * hash) + HLSLIVE720URL_FIELD_NUMBER;
    hash = (53 * hash) + getHlsLive720Url().hashCode();
    hash = (37 * hash) + HLSLIVE360URL_FIELD_NUMBER;
    hash = (53 * hash) + getHlsLive360Url().hashCode();
    hash = (37 * hash) + HLSLIVE270URL_FIELD_NUMBER;
    hash = (53 * hash) + getHlsLive270Url().hashCode();
    hash = (37 * hash) + HLSVODABRURL_FIELD_NUMBER;
    hash = (53 * hash) + getHlsVodAbrUrl().hashCode();
    hash = (37 * hash) + HLSVOD720URL_FIELD_NUMBER;
    hash = (53 * hash) + getHlsVod720Url().hashCode();
    hash = (37 * hash) + HLSVOD360URL_FIELD_NUMBER;
    hash = (53 * hash) + getHlsVod360Url().hashCode();
    hash = (37 * hash) + HLSVOD270URL_FIELD_NUMBER;
    hash = (53 * hash) + getHlsVod270Url().hashCode();
    hash = (37 * hash) + HLSLIVE1080URL_FIELD_NUMBER;
    hash = (53 * hash) + getHlsLive1080Url().hashCode();
    hash = (37 * hash) + HLSVOD1080URL_FIELD_NUMBER;
    hash = (53 * hash) + getHlsVod1080Url().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * The set collected while parsing or taken from the builder; writeTo, getSerializedSize, equals
   * and hashCode all include it.
   */
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Copies every non-default field of prototype into a fresh builder, following the typed
   * mergeFrom rules.
   */
  public static Builder newBuilder(LiveEntry prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  /**
   * On DEFAULT_INSTANCE the merge is skipped, since it would copy nothing; any other instance is
   * merged into a new empty builder.
   */
  @java.lang.Override
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * Builder attached to a parent builder, used when this message is edited as a nested field; its
   * changes reach the parent through onChanged.
   */
  @java.lang.Override
  protected Builder newBuilderForType(
      com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable companion to the message: setters and mergers change its fields and call onChanged,
   * and build or buildPartial take a snapshot into a new LiveEntry.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      com.google.protobuf.MessageOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return LiveEntryProto.internal_static_liveentrygateway_ArchivedLiveEvent_descriptor;
    }

    @java.lang.Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return LiveEntryProto.internal_static_liveentrygateway_ArchivedLiveEvent_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              LiveEntry.class, LiveEntry.Builder.class);
    }

    /**
     * Builder with no parent, so onChanged has no one to notify.
     */
    private Builder() {

    }

    private Builder(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      super(parent);

    }
    /**
     * Resets every field to the same defaults as the no-argument LiveEntry constructor, which puts
     * both Timestamps back to absent.
     */
    @java.lang.Override
    public Builder clear() {
      super.clear();
      bitField0_ = 0;
      id_ = 0L;
      title_ = "";
      description_ = "";
      viewers_ = 0L;
      likes_ = 0L;
      comments_ = 0L;
      startedAt_ = null;
      endedAt_ = null;
      status_ = 0;
      waitingMsec_ = 0L;
      hlsLiveAbrUrl_ = "";
      hlsLive720Url_ = "";
      hlsLive360Url_ = "";
      hlsLive270Url_ = "";
      hlsVodAbrUrl_ = "";
      hlsVod720Url_ = "";
      hlsVod360Url_ = "";
      hlsVod270Url_ = "";
      hlsLive1080Url_ = "";
      hlsVod1080Url_ = "";
      return this;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return LiveEntryProto.internal_static_liveentrygateway_ArchivedLiveEvent_descriptor;
    }

    @java.lang.Override
    public LiveEntry getDefaultInstanceForType() {
      return LiveEntry.getDefaultInstance();
    }

    /**
     * Throws only if isInitialized fails, and for a new LiveEntry it cannot fail, since no field
     * is required; otherwise the same as buildPartial.
     */
    @java.lang.Override
    public LiveEntry build() {
      LiveEntry result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Copies each field reference into a new message, so Timestamps and strings are shared rather
     * than copied. Later builder edits do not reach the built message, because every setter and
     * merger assigns a new reference instead of changing the shared object.
     */
    @java.lang.Override
    public LiveEntry buildPartial() {
      LiveEntry result = new LiveEntry(this);
      result.id_ = id_;
      result.title_ = title_;
      result.description_ = description_;
      result.viewers_ = viewers_;
      result.likes_ = likes_;
      result.comments_ = comments_;
      result.startedAt_ = startedAt_;
      result.endedAt_ = endedAt_;
      result.status_ = status_;
      result.waitingMsec_ = waitingMsec_;
      result.hlsLiveAbrUrl_ = hlsLiveAbrUrl_;
      result.hlsLive720Url_ = hlsLive720Url_;
      result.hlsLive360Url_ = hlsLive360Url_;
      result.hlsLive270Url_ = hlsLive270Url_;
      result.hlsVodAbrUrl_ = hlsVodAbrUrl_;
      result.hlsVod720Url_ = hlsVod720Url_;
      result.hlsVod360Url_ = hlsVod360Url_;
      result.hlsVod270Url_ = hlsVod270Url_;
      result.hlsLive1080Url_ = hlsLive1080Url_;
      result.hlsVod1080Url_ = hlsVod1080Url_;
      // Marks the builder as clean, so the next change is reported to any parent builder again.
      onBuilt();
      return result;
    }

    /**
     * Sends LiveEntry instances to the typed merge; any other message type goes through the base
     * class's reflective merge.
     */
    @java.lang.Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      if (other instanceof LiveEntry) {
        return mergeFrom((LiveEntry)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Proto3 merge: only non-zero scalars and non-empty strings overwrite, so merging can never
     * reset a value to 0 or empty; use the setters or clear for that. For example, merging
     * {viewers 7, likes 0} into {viewers 1, likes 3} gives viewers 7 and likes 3.
     */
    public Builder mergeFrom(LiveEntry other) {
      if (other == LiveEntry.getDefaultInstance()) return this;
      if (other.getId() != 0L) {
        setId(other.getId());
      }
      if (!other.getTitle().isEmpty()) {
        // Copies the raw field, which may be a ByteString, so nothing is decoded just to copy it.
        title_ = other.title_;
        onChanged();
      }
      if (!other.getDescription().isEmpty()) {
        description_ = other.description_;
        onChanged();
      }
      if (other.getViewers() != 0L) {
        setViewers(other.getViewers());
      }
      if (other.getLikes() != 0L) {
        setLikes(other.getLikes());
      }
      if (other.getComments() != 0L) {
        setComments(other.getComments());
      }
      // Checks presence, not value: if this builder had no start time, a present but zero
      // Timestamp in other makes it present here too.
      if (other.hasStartedAt()) {
        mergeStartedAt(other.getStartedAt());
      }
      if (other.hasEndedAt()) {
        mergeEndedAt(other.getEndedAt());
      }
      if (other.getStatus() != 0) {
        setStatus(other.getStatus());
      }
      if (other.getWaitingMsec() != 0L) {
        setWaitingMsec(other.getWaitingMsec());
      }
      if (!other.getHlsLiveAbrUrl().isEmpty()) {
        hlsLiveAbrUrl_ = other.hlsLiveAbrUrl_;
        onChanged();
      }
      if (!other.getHlsLive720Url().isEmpty()) {
        hlsLive720Url_ = other.hlsLive720Url_;
        onChanged();
      }
      if (!other.getHlsLive360Url().isEmpty()) {
        hlsLive360Url_ = other.hlsLive360Url_;
        onChanged();
      }
      if (!other.getHlsLive270Url().isEmpty()) {
        hlsLive270Url_ = other.hlsLive270Url_;
        onChanged();
      }
      if (!other.getHlsVodAbrUrl().isEmpty()) {
        hlsVodAbrUrl_ = other.hlsVodAbrUrl_;
        onChanged();
      }
      if (!other.getHlsVod720Url().isEmpty()) {
        hlsVod720Url_ = other.hlsVod720Url_;
        onChanged();
      }
      if (!other.getHlsVod360Url().isEmpty()) {
        hlsVod360Url_ = other.hlsVod360Url_;
        onChanged();
      }
      if (!other.getHlsVod270Url().isEmpty()) {
        hlsVod270Url_ = other.hlsVod270Url_;
        onChanged();
      }
      if (!other.getHlsLive1080Url().isEmpty()) {
        hlsLive1080Url_ = other.hlsLive1080Url_;
        onChanged();
      }
      if (!other.getHlsVod1080Url().isEmpty()) {
        hlsVod1080Url_ = other.hlsVod1080Url_;
        onChanged();
      }
      // Unknown fields from other are added after the known fields.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    /**
     * No field is required, so a builder always counts as complete.
     */
    @java.lang.Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses straight into this builder, on top of its current values: scalars and strings are
     * replaced by later occurrences, and Timestamps merge through mergeStartedAt and mergeEndedAt.
     * The tag values match the LiveEntry streaming constructor.
     */
    @java.lang.Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      if (extensionRegistry == null) {
        throw new java.lang.NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8: {
              id_ = input.readInt64();
              break;
            } // case 8
            case 18: {
              title_ = input.readStringRequireUtf8();
              break;
            } // case 18
            case 26: {
              description_ = input.readStringRequireUtf8();
              break;
            } // case 26
            case 32: {
              viewers_ = input.readInt64();
              break;
            } // case 32
            case 40: {
              likes_ = input.readInt64();
              break;
            } // case 40
            case 48: {
              comments_ = input.readInt64();
              break;
            } // case 48
            case 58: {
              // Uses the parser of the Timestamp default instance; the result is merged rather
              // than assigned, so a repeated field 7 combines with the earlier copy.
              mergeStartedAt(input.readMessage(com.google.protobuf.Timestamp.getDefaultInstance().getParserForType(), extensionRegistry));
              break;
            } // case 58
            case 66: {
              mergeEndedAt(input.readMessage(com.google.protobuf.Timestamp.getDefaultInstance().getParserForType(), extensionRegistry));
              break;
            } // case 66
            case 72: {
              status_ = input.readInt32();
              break;
            } // case 72
            case 80: {
              waitingMsec_ = input.readInt64();
              break;
            } // case 80
            case 90: {
              hlsLiveAbrUrl_ = input.readStringRequireUtf8();
              break;
            } // case 90
            case 98: {
              hlsLive720Url_ = input.readStringRequireUtf8();
              break;
            } // case 98
            case 106: {
              hlsLive360Url_ = input.readStringRequireUtf8();
              break;
            } // case 106
            case 114: {
              hlsLive270Url_ = input.readStringRequireUtf8();
              break;
            } // case 114
            case 122: {
              hlsVodAbrUrl_ = input.readStringRequireUtf8();
              break;
            } // case 122
            case 130: {
              hlsVod720Url_ = input.readStringRequireUtf8();
              break;
            } // case 130
            case 138: {
              hlsVod360Url_ = input.readStringRequireUtf8();
              break;
            } // case 138
            case 146: {
              hlsVod270Url_ = input.readStringRequireUtf8();
              break;
            } // case 146
            case 154: {
              hlsLive1080Url_ = input.readStringRequireUtf8();
              break;
            } // case 154
            case 162: {
              hlsVod1080Url_ = input.readStringRequireUtf8();
              break;
            } // case 162
            default: {
              // The base class keeps unknown fields on the builder; false means an end-group tag
              // has closed this message.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Unwraps an IOException the parser had wrapped, so callers see the original I/O failure;
        // fields read before the error stay in the builder.
        throw e.unwrapIOException();
      } finally {
        // Runs even on failure, so a parent builder learns that fields may have changed.
        onChanged();
      } // finally
      return this;
    }
    private int bitField0_;

    private long id_ ;
    public long getId() {
      return id_;
    }
    /**
     * Any long is accepted; 0 means the field is omitted when the built message is written.
     */
    public Builder setId(long value) {

      id_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder strings start empty and may hold a ByteString copied over by mergeFrom; getTitle
     * converts and caches it the same way the message does.
     */
    private java.lang.Object title_ = "";
    public java.lang.String getTitle() {
      java.lang.Object ref = title_;
      if (!(ref instanceof java.lang.String)) {
        java.lang.String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
        title_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    /**
     * Null is rejected with a NullPointerException; pass the empty string to clear the title
     * instead.
     */
    public Builder setTitle(
        java.lang.String value) {
      if (value == null) { throw new NullPointerException(); }
      title_ = value;
      onChanged();
      return this;
    }

    private java.lang.Object description_ = "";
    public java.lang.String getDescription() {
      java.lang.Object ref = description_;
      if (!(ref instanceof java.lang.String)) {
        java.lang.String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
        description_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    public Builder setDescription(
        java.lang.String value) {
      if (value == null) { throw new NullPointerException(); }
      description_ = value;
      onChanged();
      return this;
    }

    private long viewers_ ;
    public long getViewers() {
      return viewers_;
    }
    public Builder setViewers(long value) {

      viewers_ = value;
      onChanged();
      return this;
    }

    private long likes_ ;
    public long getLikes() {
      return likes_;
    }
    public Builder setLikes(long value) {

      likes_ = value;
      onChanged();
      return this;
    }

    private long comments_ ;
    public long getComments() {
      return comments_;
    }
    public Builder setComments(long value) {

      comments_ = value;
      onChanged();
      return this;
    }

    /**
     * Null means absent, as in the message; setStartedAt replaces the value while mergeStartedAt
     * combines with it.
     */
    private com.google.protobuf.Timestamp startedAt_;
    public boolean hasStartedAt() {
      return startedAt_ != null;
    }
    public com.google.protobuf.Timestamp getStartedAt() {
      return startedAt_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : startedAt_;
    }
    /**
     * Rejects null; absence can be restored with clear(), which resets every field.
     */
    public Builder setStartedAt(com.google.protobuf.Timestamp value) {
      if (value == null) {
        throw new NullPointerException();
      }
      startedAt_ = value;
      onChanged();
      return this;
    }
    /**
     * Merges into an existing non-default Timestamp through a temporary builder, which creates a
     * new object so any message built earlier keeps its own copy. When the field is absent or
     * holds the shared default instance, value is stored as it is. For example, {seconds 10}
     * merged with {nanos 5} gives {seconds 10, nanos 5}.
     */
    public Builder mergeStartedAt(com.google.protobuf.Timestamp value) {
      if (startedAt_ != null &&
          startedAt_ != com.google.protobuf.Timestamp.getDefaultInstance()) {
        startedAt_ = (com.google.protobuf.Timestamp) startedAt_.toBuilder().mergeFrom(value).buildPartial();
      } else {
        startedAt_ = value;
      }
      onChanged();
      return this;
    }

    private com.google.protobuf.Timestamp endedAt_;
    public boolean hasEndedAt() {
      return endedAt_ != null;
    }
    public com.google.protobuf.Timestamp getEndedAt() {
      return endedAt_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : endedAt_;
    }
    public Builder setEndedAt(com.google.protobuf.Timestamp value) {
      if (value == null) {
        throw new NullPointerException();
      }
      endedAt_ = value;
      onChanged();
      return this;
    }
    /**
     * Same rule as mergeStartedAt, applied to the end time.
     */
    public Builder mergeEndedAt(com.google.protobuf.Timestamp value) {
      if (endedAt_ != null &&
          endedAt_ != com.google.protobuf.Timestamp.getDefaultInstance()) {
        endedAt_ = (com.google.protobuf.Timestamp) endedAt_.toBuilder().mergeFrom(value).buildPartial();
      } else {
        endedAt_ = value;
      }
      onChanged();
      return this;
    }

    private int status_ ;
    public int getStatus() {
      return status_;
    }
    /**
     * Any int is accepted; 0 is omitted on write.
     */
    public Builder setStatus(int value) {

      status_ = value;
      onChanged();
      return this;
    }

    private long waitingMsec_ ;
    public long getWaitingMsec() {
      return waitingMsec_;
    }
    /**
     * No range check: negative values are stored and written like any other non-zero value.
     */
    public Builder setWaitingMsec(long value) {

      waitingMsec_ = value;
      onChanged();
      return this;
    }

    private java.lang.Object hlsLiveAbrUrl_ = "";
    public java.lang.String getHlsLiveAbrUrl() {
      java.lang.Object ref = hlsLiveAbrUrl_;
      if (!(ref instanceof java.lang.String)) {
        java.lang.String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
        hlsLiveAbrUrl_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    /**
     * Null is rejected; an empty string makes writeTo skip field 11.
     */
    public Builder setHlsLiveAbrUrl(
        java.lang.String value) {
      if (value == null) { throw new NullPointerException(); }
      hlsLiveAbrUrl_ = value;
      onChanged();
      return this;
    }

    private java.lang.Object hlsLive720Url_ = "";
    public java.lang.String getHlsLive720Url() {
      java.lang.Object ref = hlsLive720Url_;
      if (!(ref instanceof java.lang.String)) {
        java.lang.String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
        hlsLive720Url_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    public Builder setHlsLive720Url(
        java.lang.String value) {
      if (value == null) { throw new NullPointerException(); }
      hlsLive720Url_ = value;
      onChanged();
      return this;
    }

    private java.lang.Object hlsLive360Url_ = "";
    public java.lang.String getHlsLive360Url() {
      java.lang.Object ref = hlsLive360Url_;
      if (!(ref instanceof java.lang.String)) {
        java.lang.String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
        hlsLive360Url_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    public Builder setHlsLive360Url(
        java.lang.String value) {
      if (value == null) { throw new NullPointerException(); }
      hlsLive360Url_ = value;
      onChanged();
      return this;
    }

    private java.lang.Object hlsLive270Url_ = "";
    public java.lang.String getHlsLive270Url() {
      java.lang.Object ref = hlsLive270Url_;
      if (!(ref instanceof java.lang.String)) {
        java.lang.String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
        hlsLive270Url_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    public Builder setHlsLive270Url(
        java.lang.String value) {
      if (value == null) { throw new NullPointerException(); }
      hlsLive270Url_ = value;
      onChanged();
      return this;
    }

    private java.lang.Object hlsVodAbrUrl_ = "";
    public java.lang.String getHlsVodAbrUrl() {
      java.lang.Object ref = hlsVodAbrUrl_;
      if (!(ref instanceof java.lang.String)) {
        java.lang.String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
        hlsVodAbrUrl_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    public Builder setHlsVodAbrUrl(
        java.lang.String value) {
      if (value == null) { throw new NullPointerException(); }
      hlsVodAbrUrl_ = value;
      onChanged();
      return this;
    }

    private java.lang.Object hlsVod720Url_ = "";
    public java.lang.String getHlsVod720Url() {
      java.lang.Object ref = hlsVod720Url_;
      if (!(ref instanceof java.lang.String)) {
        java.lang.String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
        hlsVod720Url_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    public Builder setHlsVod720Url(
        java.lang.String value) {
      if (value == null) { throw new NullPointerException(); }
      hlsVod720Url_ = value;
      onChanged();
      return this;
    }

    private java.lang.Object hlsVod360Url_ = "";
    public java.lang.String getHlsVod360Url() {
      java.lang.Object ref = hlsVod360Url_;
      if (!(ref instanceof java.lang.String)) {
        java.lang.String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
        hlsVod360Url_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    public Builder setHlsVod360Url(
        java.lang.String value) {
      if (value == null) { throw new NullPointerException(); }
      hlsVod360Url_ = value;
      onChanged();
      return this;
    }

    private java.lang.Object hlsVod270Url_ = "";
    public java.lang.String getHlsVod270Url() {
      java.lang.Object ref = hlsVod270Url_;
      if (!(ref instanceof java.lang.String)) {
        java.lang.String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
        hlsVod270Url_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    public Builder setHlsVod270Url(
        java.lang.String value) {
      if (value == null) { throw new NullPointerException(); }
      hlsVod270Url_ = value;
      onChanged();
      return this;
    }

    private java.lang.Object hlsLive1080Url_ = "";
    public java.lang.String getHlsLive1080Url() {
      java.lang.Object ref = hlsLive1080Url_;
      if (!(ref instanceof java.lang.String)) {
        java.lang.String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
        hlsLive1080Url_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    public Builder setHlsLive1080Url(
        java.lang.String value) {
      if (value == null) { throw new NullPointerException(); }
      hlsLive1080Url_ = value;
      onChanged();
      return this;
    }

    private java.lang.Object hlsVod1080Url_ = "";
    public java.lang.String getHlsVod1080Url() {
      java.lang.Object ref = hlsVod1080Url_;
      if (!(ref instanceof java.lang.String)) {
        java.lang.String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
        hlsVod1080Url_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    /**
     * The last of the ten URL setters; each one rejects null, stores the value and calls
     * onChanged.
     */
    public Builder setHlsVod1080Url(
        java.lang.String value) {
      if (value == null) { throw new NullPointerException(); }
      hlsVod1080Url_ = value;
      onChanged();
      return this;
    }

    /**
     * Delegates to the base class and returns this Builder type so calls can be chained.
     */
    @java.lang.Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * Static access to PARSER, for example LiveEntry.parser().parseFrom(bytes), with no instance
   * needed.
   */
  public static com.google.protobuf.Parser<LiveEntry> parser() {
    return PARSER;
  }

  @java.lang.Override
  public com.google.protobuf.Parser<LiveEntry> getParserForType() {
    return PARSER;
  }

  /**
   * Returns the shared empty message, the same object as getDefaultInstance.
   */
  @java.lang.Override
  public LiveEntry getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
}
