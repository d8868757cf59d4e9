/*
 * Immutable protobuf message holding three 64-bit counts, viewer, like and comment, plus any
 * unrecognized fields read off the wire. Instances come either from the nested Builder, whose
 * buildPartial copies its three longs into a new message, or from PARSER, which reads tagged
 * varints from a CodedInputStream through the private parsing constructor. Descriptor and
 * reflection lookups go through JallaTixProto, so that class's static initializer runs on first
 * such use. writeTo and getSerializedSize both skip zero counts, and size and hash are cached
 * after their first computation.
 */
package tv.every.check.sdk.data.resource.remote.grpc.jallatix;

import com.google.protobuf.AbstractMessage;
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

public final class JallaTix extends GeneratedMessageV3 implements MessageOrBuilder {
  private static final long serialVersionUID = 0L;

  /**
   * Mutable staging area whose three longs start at zero. buildPartial copies them by value, so
   * later setter calls on the builder do not change messages already built.
   */
  public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {

    private long comment_;
    private long like_;
    private long viewer_;

    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
        // Only scalar fields, so there are no nested builders to create.
      }
    }

    @Override
    public Builder setField(Descriptors.FieldDescriptor field, Object value) {
      return super.setField(field, value);
    }

    @Override
    public JallaTix build() {
      // This type has no required fields, so isInitialized always ends up true and the exception
      // below is not reached for a JallaTix.
      JallaTix result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public JallaTix buildPartial() {
      JallaTix result = new JallaTix(this);
      result.viewer_ = viewer_;
      result.like_ = like_;
      result.comment_ = comment_;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }

    @Override
    public JallaTix getDefaultInstanceForType() {
      return JallaTix.getDefaultInstance();
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
      return tv.every.check.sdk.data.resource.remote.grpc.jallatix.JallaTixProto.JallaTixDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return tv.every.check.sdk.data.resource.remote.grpc.jallatix.JallaTixProto.JallaTixFieldAccessorTable.ensureFieldAccessorsInitialized(
          JallaTix.class, JallaTix.Builder.class);
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof JallaTix) {
        return mergeFrom((JallaTix) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(JallaTix other) {
      // The shared default instance holds only zeros and no unknown fields, so merging it would
      // change nothing; the identity check skips that work.
      if (other == JallaTix.getDefaultInstance()) {
        return this;
      }
      // Proto3 scalar rule: a zero in other counts as unset and never overwrites this builder's
      // value. For example, a builder with viewer 5 merged with an other whose viewer is 0 keeps
      // 5.
      if (other.getViewer() != 0L) {
        setViewer(other.getViewer());
      }
      if (other.getLike() != 0L) {
        setLike(other.getLike());
      }
      if (other.getComment() != 0L) {
        setComment(other.getComment());
      }
      mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry
    ) throws IOException {
      JallaTix parsedMessage = null;
      try {
        parsedMessage = (JallaTix) JallaTix.getParserInstance().parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Whatever was read before the failure comes back with the exception. The finally block
        // merges that partial message before the IOException is rethrown, so fields read before
        // the error stay in the builder.
        parsedMessage = (JallaTix) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields
    ) {
      return super.mergeUnknownFields(unknownFields);
    }

    @Override
    public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
      return super.addRepeatedField(field, value);
    }

    public Builder setComment(long value) {
      comment_ = value;
      onChanged();
      return this;
    }

    public Builder setLike(long value) {
      like_ = value;
      onChanged();
      return this;
    }

    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFieldsProto3(unknownFields);
    }

    public Builder setViewer(long value) {
      viewer_ = value;
      onChanged();
      return this;
    }
  }

  public static JallaTix getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return tv.every.check.sdk.data.resource.remote.grpc.jallatix.JallaTixProto.JallaTixDescriptor;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(JallaTix prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public static Parser<JallaTix> parser() {
    return PARSER;
  }

  @Override
  public Builder toBuilder() {
    // The default instance holds only zeros, so an empty builder is equivalent and the merge is
    // skipped.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  static Parser getParserInstance() {
    return PARSER;
  }

  private static final JallaTix DEFAULT_INSTANCE;

  private long comment_;
  private long like_;
  private long viewer_;
  /**
   * Tri-state cache: -1 means not yet computed, 1 means true and 0 means false.
   */
  private byte memoizedIsInitialized = -1;

  // Use JallaTix.newBuilder() to construct.
  private JallaTix(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  private JallaTix() {
    viewer_ = 0L;
    like_ = 0L;
    comment_ = 0L;
  }

  private JallaTix(
      com.google.protobuf.CodedInputStream input,
      ExtensionRegistryLite extensionRegistry
  ) throws InvalidProtocolBufferException {
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of input, which ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Each tag is the field number shifted left by three, ORed with the wire type. So 8 is
          // field 1 as a varint, 16 is field 2 and 24 is field 3. A later occurrence of the same
          // tag overwrites the earlier value, so the last one wins.
          case 8: {
            viewer_ = input.readInt64();
            break;
          } // case 8
          case 16: {
            like_ = input.readInt64();
            break;
          } // case 16
          case 24: {
            comment_ = input.readInt64();
            break;
          } // case 24
          default: {
            // Any other tag is kept in unknownFields so it survives re-serialization. A false
            // result means an end-group tag was seen, which stops the loop.
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              done = true; // was an endgroup tag
            }
            break;
          } // default:
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches this partly filled message so callers such as Builder.mergeFrom can still recover
      // the fields read so far.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs in finally so unknown fields gathered before an error are still stored on the partial
      // message.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof JallaTix)) {
      // Objects that are not JallaTix fall back to the superclass comparison.
      return super.equals(obj);
    }
    JallaTix other = (JallaTix) obj;

    if (getViewer()
        != other.getViewer()) {
      return false;
    }
    if (getLike()
        != other.getLike()) {
      return false;
    }
    if (getComment()
        != other.getComment()) {
      return false;
    }
    // Unknown fields take part in equality, so two messages with equal counts but different
    // unrecognized wire data are not equal.
    if (!unknownFields.equals(other.unknownFields)) {
      return false;
    }
    return true;
  }

  public long getComment() {
    return comment_;
  }

  @Override
  public JallaTix getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  public long getLike() {
    return like_;
  }

  @Override
  public Parser<JallaTix> getParserForType() {
    return PARSER;
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize stays -1 until the first call. The fields do not change after construction, so
    // the cached value stays valid.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (viewer_ != 0L) {
      // Example: viewer_ = 1 costs one tag byte plus one varint byte, 2 in all. A negative value
      // always takes a 10-byte varint plus the tag byte.
      size += CodedOutputStream.computeInt64Size(1, viewer_);
    }
    if (like_ != 0L) {
      size += CodedOutputStream.computeInt64Size(2, like_);
    }
    if (comment_ != 0L) {
      size += CodedOutputStream.computeInt64Size(3, comment_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  public long getViewer() {
    return viewer_;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  @Override
  public int hashCode() {
    // A value of 0 marks the hash as not yet computed.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Mixes in the descriptor hash, then each field number before its value. Zero counts are
    // hashed too, unlike in serialization.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + 1;
    hash = (53 * hash) + Internal.hashLong(
        getViewer());
    hash = (37 * hash) + 2;
    hash = (53 * hash) + Internal.hashLong(
        getLike());
    hash = (37 * hash) + 3;
    hash = (53 * hash) + Internal.hashLong(
        getComment());
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  @Override
  protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return tv.every.check.sdk.data.resource.remote.grpc.jallatix.JallaTixProto.JallaTixFieldAccessorTable.ensureFieldAccessorsInitialized(
        JallaTix.class, JallaTix.Builder.class);
  }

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
  public Builder newBuilderForType() {
    return newBuilder();
  }

  @Override
  protected Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    return new Builder(parent);
  }

  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    // The zero checks and the field order 1, 2, 3, with unknown fields last, mirror
    // getSerializedSize, so the bytes written match the computed size.
    if (viewer_ != 0L) {
      output.writeInt64(1, viewer_);
    }
    if (like_ != 0L) {
      output.writeInt64(2, like_);
    }
    if (comment_ != 0L) {
      output.writeInt64(3, comment_);
    }
    unknownFields.writeTo(output);
  }

  /**
   * Every parse builds a fresh message through the parsing constructor. parsePartialFrom itself
   * does not check initialization.
   */
  private static final Parser<JallaTix> PARSER
      = new com.google.protobuf.AbstractParser<JallaTix>() {
    @Override
    public JallaTix parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new JallaTix(input, extensionRegistry);
    }
  };


  static {
    // PARSER is declared above this block, so it is already assigned when the default instance is
    // created here.
    DEFAULT_INSTANCE = new JallaTix();
  }


}
