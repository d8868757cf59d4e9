/*
 * Holds a protobuf message with a string data as field 1 and an embedded Meta as field 2, and
 * converts it to and from the wire format. Decoding takes the same path as the request: the parser
 * calls the stream constructor, which fills data_ and meta_ tag by tag and keeps unknown fields.
 * data_ holds either a String or a ByteString and switches form on demand, caching the result,
 * while a null meta_ marks meta as absent, which differs from a present default Meta. The nested
 * builder copies its values into a new instance through the static setters; merging overwrites
 * non-empty data and merges meta field by field.
 */
package tv.every.check.sdk.data.resource.remote.grpc.like;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.MessageLite;

import java.io.IOException;

import tv.every.check.sdk.data.resource.remote.grpc.meta.Meta;

public final class UpdateLikeResponse extends GeneratedMessageV3 implements
		 MessageOrBuilder {
	private static final UpdateLikeResponse defaultInstance;
	private static final long serialVersionUID = 0L;

	static {
		// Instance with empty data and no meta; toBuilder and mergeResponse check for it by
		// identity.
		defaultInstance = new UpdateLikeResponse();
	}

	/**
	 * Each parse creates a new message through the stream constructor.
	 */
	private static final Parser<UpdateLikeResponse> parser = new AbstractParser<UpdateLikeResponse>() {
		@Override
		public UpdateLikeResponse parsePartialFrom(
				final CodedInputStream input,
				final ExtensionRegistryLite extensionRegistry
		) {
			return new UpdateLikeResponse(input, extensionRegistry);
		}
	};

	private byte memoizedIsInitialized;
	/**
	 * A String or a ByteString; getData and getDataBytes replace it with the form they produce,
	 * and volatile makes that swap visible to other threads.
	 */
	private volatile Object data_;
	/**
	 * Null means meta was never set; getMeta substitutes the default Meta instead of returning
	 * null.
	 */
	private Meta meta_;

	private UpdateLikeResponse(final GeneratedMessageV3.Builder<?> builder) {
		super(builder);
		memoizedIsInitialized = -1;
	}

	private UpdateLikeResponse() {
		memoizedIsInitialized = -1;
		data_ = "";
	}

	private UpdateLikeResponse(
			final CodedInputStream input,
			final ExtensionRegistryLite extensionRegistry
	) {
		this();
		try {
			extensionRegistry.getClass();
			final UnknownFieldSet.Builder unknownFieldsBuilder=
					UnknownFieldSet.newBuilder();

			try {
				for (var done = false; !done;) {
					try {
						final int tag = input.readTag();
						switch (tag) {
							case 0:
								done = true;
								break;

							// 10 is (1 << 3) | 2, field 1 length-delimited; readStringRequireUtf8
							// throws InvalidProtocolBufferException on invalid UTF-8 and stores a
							// String.
							case 10: {
								data_ = input.readStringRequireUtf8();
								break;
							}

							// 18 is (2 << 3) | 2. If meta occurs more than once, the new
							// occurrence is merged into the earlier one: its set fields override
							// and the rest are kept.
							case 18: {
								Meta.Builder subBuilder = null;
								if (meta_ != null) {
									subBuilder = meta_.toBuilder();
								}
								meta_ = input.readMessage(
										Meta.getParser(),
												extensionRegistry);
								if (subBuilder != null) {
									subBuilder.mergeFrom(meta_);
									meta_ = subBuilder.buildPartial();
									break;
								}

								break;
							}

							default: {
								// Unread fields are kept so writeTo emits them again; a false
								// return ends parsing.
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
						// Attaches the partial message so the builder's mergeFrom can still merge
						// what was read.
						throw e.setUnfinishedMessage(this);
					} catch (final IOException e) {
						throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
					}
				}
			} finally {
				// In finally so the unfinished message carries its unknown fields even after an
				// error.
				unknownFields = unknownFieldsBuilder.build();
				makeExtensionsImmutable();
			}
		} catch (final Throwable unchecked) {
			throw rethrow(unchecked);
		}
	}

	/**
	 * Returns the stored form unchanged, so the builder's merge copies data without decoding or
	 * encoding it.
	 */
	static Object getDataOf(final UpdateLikeResponse response) {
		return response.data_;
	}

	static void setData(
			final UpdateLikeResponse response,
			final Object data
	) {
		response.data_ = data;
	}

	static void setMeta(
			final UpdateLikeResponse response,
			final Meta meta
	) {
		response.meta_ = meta;
	}

	static Parser getParser() {
		return parser;
	}

	static boolean isAlwaysUseFieldBuilders() {
		return GeneratedMessageV3.alwaysUseFieldBuilders;
	}

	public static UpdateLikeResponse getDefaultInstance() {
		return UpdateLikeResponse.defaultInstance;
	}

	public static final Descriptors.Descriptor
	getDescriptor() {
		return LikeOuterClass.internal_static_service_UpdateLikeResponse_v1_descriptor;
	}

	public static UpdateLikeResponseBuilder newBuilder() {
		return defaultInstance.toBuilder();
	}

	@Override
	public boolean equals(final Object obj) {
		boolean result = true;
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof UpdateLikeResponse)) {
			return super.equals(obj);
		}
		final UpdateLikeResponse other = (UpdateLikeResponse)obj;
		// Compares decoded strings; hasMeta must match, so an absent meta never equals a present
		// default Meta.
		result = result && getData().equals(
				other.getData());
		result = result && hasMeta() == other
				.hasMeta();
		if (hasMeta()) {
			result = (result && getMeta()
					.equals(
					other.getMeta()));
		}
		result = result && unknownFields.equals(other.unknownFields);
		return result;
	}

	@Override
	public UpdateLikeResponse getDefaultInstanceForType() {
		return UpdateLikeResponse.defaultInstance;
	}

	@Override
	public int getSerializedSize() {
		int size = memoizedSize;
		if (size != -1) {
			return size;
		}

		size = 0;
		// getDataBytes caches the UTF-8 bytes; empty data is skipped. Example: data "ok" costs 1
		// tag byte, 1 length byte and 2 content bytes, 4 bytes in all.
		if (!getDataBytes()
				.isEmpty()) {
			size += GeneratedMessageV3.computeStringSize(
					1,
							data_);
		}
		// An embedded message costs a tag, a length varint and its own serialized size.
		if (meta_ != null) {
			size += CodedOutputStream
					.computeMessageSize(
							2,
									getMeta());
		}
		size += unknownFields.getSerializedSize();
		memoizedSize = size;
		return size;
	}

	@Override
	protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
		return LikeOuterClass.internal_static_service_UpdateLikeResponse_v1_fieldAccessorTable.ensureFieldAccessorsInitialized(
				UpdateLikeResponse.class,
						UpdateLikeResponseBuilder.class);
	}

	@Override
	public int hashCode() {
		var h = memoizedHashCode;
		if (h != 0) {
			return h;
		}
		h = 779 + getDescriptor().hashCode();
		h = 37 * h + 1;
		h = 53 * h + getData().hashCode();
		// Meta adds to the hash only when present, which matches how equals treats it.
		if (hasMeta()) {
			h = 37 * h + 2;
			h = 53 * h + getMeta().hashCode();
		}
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
		// Same order and skip rules as getSerializedSize, so the cached size matches the output.
		if (!getDataBytes()
				.isEmpty()) {
			GeneratedMessageV3.writeString(
					output,
							1,
									data_);
		}
		if (meta_ != null) {
			output.writeMessage(
					2,
					getMeta());
		}
		unknownFields.writeTo(output);
	}

	public String getData() {
		// Decodes a stored ByteString as UTF-8 once, then keeps the String so later calls skip
		// decoding.
		final Object ref = data_;
		if (ref instanceof String) {
			return (String)ref;
		}
		final ByteString bs = (ByteString)ref;
		final String s = bs.toStringUtf8();
		data_ = s;
		return s;
	}

	public ByteString getDataBytes() {
		// Encodes a stored String once and keeps the ByteString; a later getData decodes it again
		// and swaps back.
		final Object ref = data_;
		if (ref instanceof String) {
			final ByteString b = ByteString.copyFromUtf8((String)ref);
			data_ = b;
			return b;
		}
		return (ByteString)ref;
	}

	@Override
	public UpdateLikeResponseBuilder newBuilderForType() {
		return UpdateLikeResponse.newBuilder();
	}

	@Override
	public UpdateLikeResponseBuilder toBuilder() {
		return this == UpdateLikeResponse.defaultInstance
				? new UpdateLikeResponseBuilder()
				: new UpdateLikeResponseBuilder().mergeResponse(this);
	}

	@Override
	public final UnknownFieldSet
	getUnknownFields() {
		return unknownFields;
	}

	public Meta getMeta() {
		// Never returns null, so callers must use hasMeta to tell absent from default.
		return meta_ == null ? Meta.getDefaultInstance() : meta_;
	}

	public boolean hasMeta() {
		return meta_ != null;
	}

	@Override
	public Parser<UpdateLikeResponse> getParserForType() {
		return UpdateLikeResponse.parser;
	}

	@Override
	protected UpdateLikeResponseBuilder newBuilderForType(
			final GeneratedMessageV3.BuilderParent parent
	) {
		return new UpdateLikeResponseBuilder(parent);
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
		throw (T) t;
	}

	public static final class UpdateLikeResponseBuilder extends GeneratedMessageV3.Builder<UpdateLikeResponseBuilder> implements
			 MessageOrBuilder {
		/**
		 * data holds a String or a ByteString, whichever was merged in; meta stays null while
		 * unset.
		 */
		private Object data;
		private SingleFieldBuilderV3<Meta, Meta.Builder, com.google.protobuf.MessageOrBuilder> metaBuilder;
		private Meta meta;

		private UpdateLikeResponseBuilder() {
			data = "";
			meta = null;
			maybeForceBuilderInitialization();
		}

		private UpdateLikeResponseBuilder(final GeneratedMessageV3.BuilderParent parent) {
			super(parent);
			data = "";
			meta = null;
			maybeForceBuilderInitialization();
		}

		@Override
		public UpdateLikeResponse build() {
			final UpdateLikeResponse result = buildPartial();
			if (result.isInitialized()) {
				return result;
			}
			throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
		}

		@Override
		public UpdateLikeResponse buildPartial() {
			final UpdateLikeResponse result = new UpdateLikeResponse(this);
			UpdateLikeResponse.setData(
					result,
							data);
			// With no field builder in use, the plain meta value is copied, and null keeps meta
			// absent in the result.
			if (metaBuilder == null) {
				UpdateLikeResponse.setMeta(
						result,
								meta);
			}
			else {
				UpdateLikeResponse.setMeta(
						result,
								metaBuilder.build());
			}
			onBuilt();
			return result;
		}

		@Override
		public UpdateLikeResponseBuilder clone() {
			return super.clone();
		}

		@Override
		public UpdateLikeResponse getDefaultInstanceForType() {
			return UpdateLikeResponse.getDefaultInstance();
		}

		@Override
		public UpdateLikeResponseBuilder mergeFrom(
				final CodedInputStream input,
				final ExtensionRegistryLite extensionRegistry
		) {
			try {
				UpdateLikeResponse parsedResult = null;
				try {
					parsedResult = (UpdateLikeResponse)UpdateLikeResponse.getParser().parsePartialFrom(
							input,
									extensionRegistry);
					return this;
				} catch (final InvalidProtocolBufferException e) {
					// The partly parsed message is merged in finally, then the IOException cause,
					// if there is one, is rethrown.
					parsedResult = (UpdateLikeResponse)e.getUnfinishedMessage();
					throw e.unwrapIOException();
				} finally {
					if (parsedResult != null) {
						mergeResponse(parsedResult);
					}
				}
			} catch (final Throwable unchecked) {
				throw rethrow(unchecked);
			}
		}

		@Override
		public UpdateLikeResponseBuilder mergeFrom(final Message other) {
			// Messages of other types use the descriptor-based merge in the superclass.
			if (other instanceof UpdateLikeResponse) {
				return mergeResponse((UpdateLikeResponse)other);
			}
			super.mergeFrom(other);
			return this;
		}

		public UpdateLikeResponseBuilder mergeResponse(final UpdateLikeResponse other) {
			if (other == UpdateLikeResponse.getDefaultInstance()) {
				return this;
			}
			// Empty data in other leaves the builder's data as it is, so a merge cannot clear
			// data.
			if (!other.getData()
					.isEmpty()) {
				data = UpdateLikeResponse.getDataOf(other);
				onChanged();
			}
			// Meta is merged rather than replaced, so fields already set on the builder's meta
			// survive unless other sets them.
			if (other.hasMeta()) {
				mergeMeta(other.getMeta());
			}
			mergeUnknownFields(other.unknownFields);
			onChanged();
			return this;
		}

		@Override
		public final UpdateLikeResponseBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
			return super.mergeUnknownFields(unknownFields);
		}

		@Override
		public UpdateLikeResponseBuilder addRepeatedField(
				final Descriptors.FieldDescriptor field,
				final Object value
		) {
			return super.addRepeatedField(
					field,
							value);
		}

		@Override
		public Descriptors.Descriptor getDescriptorForType() {
			return LikeOuterClass.internal_static_service_UpdateLikeResponse_v1_descriptor;
		}

		@Override
		public UpdateLikeResponseBuilder setField(
				final Descriptors.FieldDescriptor field,
				final Object value
		){
			return super.setField(
					field,
							value);
		}

		public UpdateLikeResponseBuilder mergeMeta(final Meta value) {
			// If meta already exists, a merged copy is built in which fields set in value override
			// the rest; otherwise value is taken as it is.
			if (metaBuilder == null) {
				if (meta != null) {
					meta = Meta.newBuilder(
							meta).mergeFrom(
									value)
									.buildPartial();
				}
				else {
					meta = value;
				}
				onChanged();
			}
			else {
				metaBuilder.mergeFrom(value);
			}
			return this;
		}

		@Override
		public final UpdateLikeResponseBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
			return super.setUnknownFields(unknownFields);
		}

		@Override
		protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
			return LikeOuterClass.internal_static_service_UpdateLikeResponse_v1_fieldAccessorTable.ensureFieldAccessorsInitialized(
					UpdateLikeResponse.class,
							UpdateLikeResponseBuilder.class);
		}

		@Override
		public final boolean isInitialized() {
			return true;
		}

		private void maybeForceBuilderInitialization() {
			// Only reads the flag; no field builders are created eagerly.
			UpdateLikeResponse.isAlwaysUseFieldBuilders();
		}

		private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
			throw (T) t;
		}

	}
}
