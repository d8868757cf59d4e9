/*
 * Holds a protobuf message with two int64 values, id as field 1 and like as field 2, and converts
 * it to and from the wire format. Bytes are decoded by the private stream constructor, which the
 * shared parser calls; values set on the nested builder reach a new instance through buildPartial
 * and the package-level static setters. A zero value counts as unset: it is not written, adds
 * nothing to the size and is skipped when merging. Serialized size and hash code are cached in
 * inherited memo fields after their first computation.
 */
package tv.every.check.sdk.data.resource.remote.grpc.like;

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
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class UpdateLikeRequest extends GeneratedMessageV3 implements
		MessageOrBuilder {
	/**
	 * Instance with both values zero; toBuilder and mergeRequest check for it by identity to skip
	 * copying.
	 */
	private static final UpdateLikeRequest defaultInstance;
	private static final long serialVersionUID = 0L;

	static {
		defaultInstance = new UpdateLikeRequest();
	}

	/**
	 * Each parse builds a new message through the stream constructor; getParserForType and the
	 * builder's mergeFrom both use this one parser.
	 */
	private static final Parser<UpdateLikeRequest> parser = new AbstractParser<UpdateLikeRequest>() {
		@Override
		public UpdateLikeRequest parsePartialFrom(
				final CodedInputStream input,
				final ExtensionRegistryLite extensionRegistry
		) {
			return new UpdateLikeRequest(input, extensionRegistry);
		}
	};

	private long id_;
	/**
	 * Holds -1 until isInitialized first runs, then 1; no code here assigns 0.
	 */
	private byte memoizedIsInitialized;
	private long like_;

	private UpdateLikeRequest(final GeneratedMessageV3.Builder<?> builder) {
		super(builder);
		memoizedIsInitialized = -1;
	}

	private UpdateLikeRequest() {
		memoizedIsInitialized = -1;
		id_ = 0L;
		like_ = 0L;
	}

	private UpdateLikeRequest(
			final CodedInputStream input,
			final ExtensionRegistryLite extensionRegistry
	) {
		this();
		try {
			// Calling getClass on a null registry throws NullPointerException before any byte is
			// read; the outer catch passes it on unchanged.
			extensionRegistry.getClass();
			final UnknownFieldSet.Builder unknownFieldsBuilder=
					UnknownFieldSet.newBuilder();

			try {
				// Reads tags until readTag returns 0 at end of input, or until parseUnknownField
				// declines a tag.
				for (var done = false; !done;) {
					try {
						final int tag = input.readTag();
						switch (tag) {
							case 0:
								done = true;
								break;

							// A tag is the field number shifted left three bits, ORed with the
							// wire type: 8 is (1 << 3) | 0, field 1 as a varint. If the field
							// occurs twice, the later value wins.
							case 8: {
								id_ = input.readInt64();
								break;
							}

							// 16 is (2 << 3) | 0, field 2 as a varint.
							case 16: {
								like_ = input.readInt64();
								break;
							}

							// Other fields are kept in unknownFieldsBuilder so writeTo emits them
							// again; a false return, such as on an end-group tag, stops the loop.
							default: {
								if (!parseUnknownField(
										input,
										unknownFieldsBuilder,
										extensionRegistry,
										tag
								)) {
									done = true;
								}
								break;
							}
						}
					} catch (final InvalidProtocolBufferException e) {
						// Attaches the partly filled message so a caller can still use the fields
						// read before the error.
						throw e.setUnfinishedMessage(this);
					} catch (final IOException e) {
						throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
					}
				}
			} finally {
				// Runs in finally so unknownFields is set even when parsing throws, which keeps
				// the unfinished message usable.
				unknownFields = unknownFieldsBuilder.build();
				makeExtensionsImmutable();
			}
		} catch (final Throwable unchecked) {
			// Passes the checked InvalidProtocolBufferException out of a constructor that declares
			// no exceptions.
			throw rethrow(unchecked);
		}
	}

	/**
	 * Used by the builder's buildPartial to fill a newly made instance.
	 */
	static void setId(final UpdateLikeRequest request, final long value) {
		request.id_ = value;
	}

	static void setLike(final UpdateLikeRequest request, final long value) {
		request.like_ = value;
	}

	static Parser getParser() {
		return parser;
	}

	static boolean isAlwaysUseFieldBuilders() {
		return GeneratedMessageV3.alwaysUseFieldBuilders;
	}

	public static UpdateLikeRequest getDefaultInstance() {
		return UpdateLikeRequest.defaultInstance;
	}

	public static final Descriptors.Descriptor
	getDescriptor() {
		return LikeOuterClass.internal_static_service_UpdateLikeRequest_v1_descriptor;
	}

	public static UpdateLikeRequestBuilder newBuilder() {
		return defaultInstance.toBuilder();
	}

	@Override
	public boolean equals(final Object obj) {
		boolean result = true;
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof UpdateLikeRequest)) {
			return super.equals(obj);
		}
		final UpdateLikeRequest other = (UpdateLikeRequest)obj;
		result = result && getId()
				== other.getId();
		result = result && getLike()
				== other.getLike();
		// Unknown fields count as well, so equal id and like with different unknown bytes do not
		// compare equal.
		result = result && unknownFields.equals(other.unknownFields);
		return result;
	}

	@Override
	public UpdateLikeRequest getDefaultInstanceForType() {
		return UpdateLikeRequest.defaultInstance;
	}

	@Override
	public int getSerializedSize() {
		int size = memoizedSize;
		// memoizedSize is -1 until the first call stores a result.
		if (size != -1) {
			return size;
		}

		size = 0;
		// Example: id 5 costs 1 tag byte plus 1 varint byte, 2 bytes; like 300 costs 1 plus 2, 3
		// bytes; the total is 5. A negative int64 takes 10 varint bytes.
		if (id_ != 0L) {
			size += CodedOutputStream
					.computeInt64Size(1, id_);
		}
		if (like_ != 0L) {
			size += CodedOutputStream
					.computeInt64Size(2, like_);
		}
		size += unknownFields.getSerializedSize();
		memoizedSize = size;
		return size;
	}

	@Override
	protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
		return LikeOuterClass.internal_static_service_UpdateLikeRequest_v1_fieldAccessorTable.ensureFieldAccessorsInitialized(
				UpdateLikeRequest.class,
						UpdateLikeRequestBuilder.class);
	}

	@Override
	public int hashCode() {
		var h = memoizedHashCode;
		if (h != 0) {
			return h;
		}
		// Mixes the descriptor, each field number and value, and the unknown fields; a stored 0 is
		// read as not yet computed.
		h = 779 + getDescriptor().hashCode();
		h = 37 * h + 1;
		h = 53 * h + Internal.hashLong(
				getId());
		h = 37 * h + 2;
		h = 53 * h + Internal.hashLong(
				getLike());
		h = 29 * h + unknownFields.hashCode();
		memoizedHashCode = h;
		return h;
	}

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
	public void writeTo(final CodedOutputStream output) throws java.io.IOException {
		// Uses the same order and zero-skip rule as getSerializedSize, so the cached size matches
		// the bytes written.
		if (id_ != 0L) {
			output.writeInt64(
					1,
					id_);
		}
		if (like_ != 0L) {
			output.writeInt64(
					2,
					like_);
		}
		unknownFields.writeTo(output);
	}

	public long getId() {
		return id_;
	}

	public long getLike() {
		return like_;
	}

	@Override
	public UpdateLikeRequestBuilder newBuilderForType() {
		return UpdateLikeRequest.newBuilder();
	}

	@Override
	public UpdateLikeRequestBuilder toBuilder() {
		// The default instance yields an empty builder; any other instance is copied in through
		// mergeRequest.
		return this == UpdateLikeRequest.defaultInstance
				? new UpdateLikeRequestBuilder()
				: new UpdateLikeRequestBuilder().mergeRequest(this);
	}

	@Override
	public final UnknownFieldSet
	getUnknownFields() {
		return unknownFields;
	}

	@Override
	protected UpdateLikeRequestBuilder newBuilderForType(
			final GeneratedMessageV3.BuilderParent parent
	) {
		return new UpdateLikeRequestBuilder(parent);
	}

	@Override
	public Parser<UpdateLikeRequest> getParserForType() {
		return UpdateLikeRequest.parser;
	}

	/**
	 * The unchecked cast is erased, so t is thrown unchanged while callers can write throw
	 * rethrow(t) without declaring checked exceptions.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
		throw (T) t;
	}

	public static final class UpdateLikeRequestBuilder extends GeneratedMessageV3.Builder<UpdateLikeRequestBuilder> implements
			MessageOrBuilder {
		private long id;
		private long like;

		private UpdateLikeRequestBuilder() {
			maybeForceBuilderInitialization();
		}

		private UpdateLikeRequestBuilder(final GeneratedMessageV3.BuilderParent parent) {
			super(parent);
			maybeForceBuilderInitialization();
		}

		@Override
		public UpdateLikeRequest build() {
			// isInitialized always returns true for this message, so build returns the same result
			// as buildPartial.
			final UpdateLikeRequest result = buildPartial();
			if (result.isInitialized()) {
				return result;
			}
			throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
		}

		@Override
		public UpdateLikeRequest buildPartial() {
			final UpdateLikeRequest result = new UpdateLikeRequest(this);
			UpdateLikeRequest.setId(
					result,
							id);
			UpdateLikeRequest.setLike(
					result,
							like);
			onBuilt();
			return result;
		}

		@Override
		public UpdateLikeRequestBuilder clone() {
			return super.clone();
		}

		@Override
		public UpdateLikeRequest getDefaultInstanceForType() {
			return UpdateLikeRequest.getDefaultInstance();
		}

		@Override
		public UpdateLikeRequestBuilder mergeFrom(
				final CodedInputStream input,
				final ExtensionRegistryLite extensionRegistry
		) {
			try {
				UpdateLikeRequest parsedResult = null;
				try {
					parsedResult = (UpdateLikeRequest)UpdateLikeRequest.getParser().parsePartialFrom(
							input,
									extensionRegistry);
					return this;
				} catch (final InvalidProtocolBufferException e) {
					// On failure, the message parsed so far is merged in finally before the
					// IOException cause, if there is one, is rethrown.
					parsedResult = (UpdateLikeRequest)e.getUnfinishedMessage();
					throw e.unwrapIOException();
				} finally {
					if (parsedResult != null) {
						mergeRequest(parsedResult);
					}
				}
			} catch (final Throwable unchecked) {
				throw rethrow(unchecked);
			}
		}

		@Override
		public UpdateLikeRequestBuilder mergeFrom(final Message other) {
			// Messages of other types go through the descriptor-based merge in the superclass.
			if (other instanceof UpdateLikeRequest) {
				return mergeRequest((UpdateLikeRequest)other);
			}
			super.mergeFrom(other);
			return this;
		}

		/**
		 * Only nonzero values overwrite. Example: builder id 7, like 3, merged with id 0, like 5,
		 * gives id 7, like 5. A merge cannot reset a value to zero; clearId and clearLike do that.
		 */
		public UpdateLikeRequestBuilder mergeRequest(final UpdateLikeRequest other) {
			if (other == UpdateLikeRequest.getDefaultInstance()) {
				return this;
			}
			if (other.getId()
					!= 0L) {
				setId(other.getId());
			}
			if (other.getLike()
					!= 0L) {
				setLike(other.getLike());
			}
			mergeUnknownFields(other.unknownFields);
			onChanged();
			return this;
		}

		@Override
		public final UpdateLikeRequestBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
			return super.mergeUnknownFields(unknownFields);
		}

		@Override
		public UpdateLikeRequestBuilder addRepeatedField(
				final Descriptors.FieldDescriptor field,
				final Object value
		) {
			return super.addRepeatedField(
					field,
							value);
		}

		@Override
		public Descriptors.Descriptor getDescriptorForType() {
			return LikeOuterClass.internal_static_service_UpdateLikeRequest_v1_descriptor;
		}

		@Override
		public UpdateLikeRequestBuilder setField(
				final Descriptors.FieldDescriptor field,
				final Object value
		){
			return super.setField(
					field,
							value);
		}

		/**
		 * Each mutator calls onChanged so a parent builder learns of the change.
		 */
		public UpdateLikeRequestBuilder setId(final long value) {
			id = value;
			onChanged();
			return this;
		}

		public long getId() {
			return id;
		}

		public UpdateLikeRequestBuilder clearId() {
			id = 0L;
			onChanged();
			return this;
		}

		public long getLike() {
			return like;
		}

		public UpdateLikeRequestBuilder clearLike() {
			like = 0L;
			onChanged();
			return this;
		}

		public UpdateLikeRequestBuilder setLike(final long value) {
			like = value;
			onChanged();
			return this;
		}

		@Override
		public final UpdateLikeRequestBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
			return super.setUnknownFields(unknownFields);
		}

		@Override
		protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
			return LikeOuterClass.internal_static_service_UpdateLikeRequest_v1_fieldAccessorTable.ensureFieldAccessorsInitialized(
					UpdateLikeRequest.class,
							UpdateLikeRequestBuilder.class);
		}

		@Override
		public final boolean isInitialized() {
			return true;
		}

		private void maybeForceBuilderInitialization() {
			// Only reads the flag; no field builders are created eagerly.
			UpdateLikeRequest.isAlwaysUseFieldBuilders();
		}

		private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
			throw (T) t;
		}

	}
}
