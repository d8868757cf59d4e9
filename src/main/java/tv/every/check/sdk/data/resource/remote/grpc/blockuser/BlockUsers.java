/*
 * Immutable protobuf message carrying a repeated list of strings (field 1, block_users), with a
 * nested Builder for assembling it. Bytes come in through PARSER, whose parsePartialFrom runs the
 * stream constructor that reads tags until end of input; writeTo writes the message back out, and
 * getSerializedSize predicts how many bytes that takes. The message and the Builder share the list
 * copy-on-write: a bit in each marks whether the current list is a private mutable copy, and
 * buildPartial freezes the list before handing it over. Sizes and hash codes are memoized, which
 * relies on the message never changing once constructed.
 */
package tv.every.check.sdk.data.resource.remote.grpc.blockuser;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/** Protobuf type {@code BlockUsers} */
public final class BlockUsers extends GeneratedMessageV3
    implements
        MessageOrBuilder {
  private static final long serialVersionUID = 0L;

  /**
   * Called only from Builder.buildPartial, which assigns blockUsers_ itself right after this
   * returns.
   */
  private BlockUsers(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Starts from the shared empty list; the parsing constructor swaps in a fresh list on the first
   * element, while DEFAULT_INSTANCE keeps the empty one.
   */
  private BlockUsers() {
    blockUsers_ = LazyStringArrayList.EMPTY;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  private BlockUsers(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // null check
    extensionRegistry.getClass();
    // Bit 0x1 records that blockUsers_ has been replaced by a private mutable list, so the shared
    // EMPTY list is never appended to and the finally block knows whether to freeze it.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the input is exhausted.
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 with the length-delimited wire type ((1 << 3) | 2); each occurrence
          // appends one string, so duplicates are kept in arrival order.
          case 10:
            {
              String s = input.readStringRequireUtf8();
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                blockUsers_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000001;
              }
              blockUsers_.add(s);
              break;
            }
          // Unrecognised tags are stored in unknownFields so writeTo can emit them again; a false
          // return, such as on an end-group tag, stops the loop.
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
      // Attaching the partly read message lets Builder.mergeFrom recover what was parsed before
      // the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on failure too, so even a partial message ends up with a read-only list and built
      // unknown fields.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        blockUsers_ = blockUsers_.getUnmodifiableView();
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return BlockUsersProto.blockUsersDescriptor;
  }

  @Override
  protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return BlockUsersProto.blockUsersFieldAccessorTable
        .ensureFieldAccessorsInitialized(BlockUsers.class, Builder.class);
  }

  /**
   * Either the shared empty list or a read-only view; it is never modified after construction.
   */
  private LazyStringList blockUsers_;
  /**
   * <pre>
   * 配信ブロックユーザーのリスト
   * </pre>
   *
   * <code>repeated string block_users = 1;</code>
   * @return A list containing the blockUsers.
   */
  public ProtocolStringList
      getBlockUsersList() {
    return blockUsers_;
  }
  /**
   * <pre>
   * 配信ブロックユーザーのリスト
   * </pre>
   *
   * <code>repeated string block_users = 1;</code>
   * @return The count of blockUsers.
   */
  public int
      getBlockUsersCount() {
    return blockUsers_.size();
  }

  /**
   * -1 means not yet computed; with no required fields the check always ends up true and is cached
   * as 1.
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

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Writes each element under field 1 from its raw form, String or ByteString, without forcing a
    // conversion.
    for (int i = 0; i < blockUsers_.size(); i++) {
      GeneratedMessageV3.writeString(output, 1, blockUsers_.getRaw(i));
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means not yet computed; caching is valid because the message cannot change.
    int size = memoizedSize;
    if (size != -1) return size;

    // Example: elements "ab" and "c" give data sizes 3 and 2 (one length byte plus content), and
    // two tag bytes bring the total to 7 before unknown fields.
    size = 0;
    {
      int dataSize = 0;
      for (int i = 0; i < blockUsers_.size(); i++) {
        dataSize += GeneratedMessageV3.computeStringSizeNoTag(blockUsers_.getRaw(i));
      }
      size += dataSize;
      // one tag byte per element
      size += 1 * getBlockUsersList().size();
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
    if (!(obj instanceof BlockUsers)) {
      return super.equals(obj);
    }
    BlockUsers other = (BlockUsers) obj;

    if (!getBlockUsersList()
        .equals(other.getBlockUsersList())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero marks an uncomputed hash, so a hash that really is 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (getBlockUsersCount() > 0) {
      // field number of block_users
      hash = (37 * hash) + 1;
      hash = (53 * hash) + getBlockUsersList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static BlockUsers getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Returns a new Builder holding the prototype's elements and unknown fields.
   */
  public static Builder newBuilder(BlockUsers prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeBlockUsers(prototype);
  }

  @Override
  public Builder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public Builder toBuilder() {
    // The default instance has nothing to merge, so it gets a blank Builder directly.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeBlockUsers(this);
  }

  @Override
  protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
    return new Builder(parent);
  }

  public static Parser<BlockUsers> parser() {
    return PARSER;
  }

  @Override
  public Parser<BlockUsers> getParserForType() {
    return PARSER;
  }

  @Override
  public BlockUsers getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /** Protobuf type {@code BlockUsers} */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      MessageOrBuilder {

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return BlockUsersProto.blockUsersFieldAccessorTable
          .ensureFieldAccessorsInitialized(BlockUsers.class, Builder.class);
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
    public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

    @Override
    public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
      return super.addRepeatedField(field, value);
    }

    @Override
    public Builder setField(Descriptors.FieldDescriptor field, Object value) {
      return super.setField(field, value);
    }

    /**
     * A BlockUsers source takes the list-sharing path in mergeBlockUsers; any other message type
     * goes through the reflective superclass merge.
     */
    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof BlockUsers) {
        return mergeBlockUsers((BlockUsers)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Appends other's elements after the builder's own. When the builder is still empty, it shares
     * other's read-only list and clears the mutable bit, so a later change copies the list first
     * instead of writing into other's list.
     */
    public Builder mergeBlockUsers(BlockUsers other) {
      if (other == BlockUsers.getDefaultInstance()) return this;
      if (!other.blockUsers_.isEmpty()) {
        if (blockUsers_.isEmpty()) {
          blockUsers_ = other.blockUsers_;
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          ensureBlockUsersIsMutable();
          blockUsers_.addAll(other.blockUsers_);
        }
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
      // The finally block merges whatever was parsed, including a partial message taken from the
      // exception, before the exception propagates.
      BlockUsers parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (BlockUsers) e.getUnfinishedMessage();
        // Rethrows the underlying IOException when the parse error wraps one.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeBlockUsers(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0x1 set means blockUsers_ is a list this builder owns and may modify.
     */
    private int bitField0_;

    private LazyStringList blockUsers_ = LazyStringArrayList.EMPTY;
    /**
     * Copy-on-write: the first change after sharing copies the current elements into a new mutable
     * list.
     */
    private void ensureBlockUsersIsMutable() {
      if (!((bitField0_ & 0x00000001) == 0x00000001)) {
        blockUsers_ = new LazyStringArrayList(blockUsers_);
        bitField0_ |= 0x00000001;
       }
    }

    @Override
    public BlockUsers buildPartial() {
      BlockUsers result = new BlockUsers(this);
      // Freezes the list and clears the bit so the built message and this builder can share it; a
      // further edit to the builder copies it through ensureBlockUsersIsMutable.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        blockUsers_ = blockUsers_.getUnmodifiableView();
        bitField0_ = (bitField0_ & ~0x00000001);
      }
      result.blockUsers_ = blockUsers_;
      onBuilt();
      return result;
    }

    @Override
    public BlockUsers build() {
      BlockUsers result = buildPartial();
      // Cannot throw here, because isInitialized always returns true.
      if (!result.isInitialized()) {
        throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public BlockUsers getDefaultInstanceForType() {
      return BlockUsers.getDefaultInstance();
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
      return BlockUsersProto.blockUsersDescriptor;
    }

    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }
  }

  /**
   * Empty message returned by getDefaultInstance; mergeBlockUsers and toBuilder compare against it
   * by identity.
   */
  private static final BlockUsers DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new BlockUsers();
  }

  private static final Parser<BlockUsers>
      PARSER = new AbstractParser<BlockUsers>() {
    @Override
    public BlockUsers parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new BlockUsers(input, extensionRegistry);
    }
  };

}
