/*
 * Builds a proto3 file descriptor from an embedded serialized schema and links it against the
 * Timestamp and meta descriptors it depends on. It also exposes descriptors and reflective
 * field-accessor tables for the first three message types that schema defines. Static initializers
 * run in textual order. The first static block must run before the field initializers below it,
 * because they read the descriptor it stores. The last static block then updates the descriptor
 * against an empty extension registry and touches the dependency classes.
 */
package tv.every.check.sdk.data.resource.remote.grpc.liveentry;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.TimestampProto;

public final class LiveEntryProto {

  /**
   * Returns the descriptor that the assigner callback stores in the first static block; before
   * that block has run it is still null.
   */
  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  /**
   * Not final because it is assigned from inside the anonymous assigner callback, not by an
   * initializer.
   */
  private static Descriptors.FileDescriptor descriptor;

  static {
    // Serialized descriptor bytes kept as Java string literals; the protobuf runtime converts and
    // parses them when it builds the descriptor.
    String[] descriptorData = {
      "\n\017liveentry.proto\022\011liveentry\032\037google/pro" +
      "tobuf/timestamp.proto\032\nmeta.proto\"\330\005\n\011Li" +
      "veEntry\022\016\n\002id\030\001 \001(\003R\002id\022\024\n\005title\030\002 \001(\011R\005" +
      "title\022 \n\013description\030\003 \001(\011R\013description\022" +
      "\030\n\007viewers\030\004 \001(\003R\007viewers\022\024\n\005likes\030\005 \001(\003" +
      "R\005likes\022\032\n\010comments\030\006 \001(\003R\010comments\0229\n\ns" +
      "tarted_at\030\007 \001(\0132\032.google.protobuf.Timest" +
      "ampR\011startedAt\0225\n\010ended_at\030\010 \001(\0132\032.googl" +
      "e.protobuf.TimestampR\007endedAt\022\026\n\006status\030" +
      "\011 \001(\005R\006status\022!\n\014waiting_msec\030\n \001(\003R\013wai" +
      "tingMsec\022'\n\020hls_live_abr_url\030\013 \001(\011R\015hlsL" +
      "iveAbrUrl\022&\n\017hls_live720_url\030\014 \001(\011R\015hlsL" +
      "ive720Url\022&\n\017hls_live360_url\030\015 \001(\011R\015hlsL" +
      "ive360Url\022&\n\017hls_live270_url\030\016 \001(\011R\015hlsL" +
      "ive270Url\022%\n\017hls_vod_abr_url\030\017 \001(\011R\014hlsV" +
      "odAbrUrl\022$\n\016hls_vod720_url\030\020 \001(\011R\014hlsVod" +
      "720Url\022$\n\016hls_vod360_url\030\021 \001(\011R\014hlsVod36" +
      "0Url\022$\n\016hls_vod270_url\030\022 \001(\011R\014hlsVod270U" +
      "rl\022(\n\020hls_live1080_url\030\023 \001(\011R\016hlsLive108" +
      "0Url\022&\n\017hls_vod1080_url\030\024 \001(\011R\015hlsVod108" +
      "0Url\"(\n\026UpdateLiveEntryRequest\022\016\n\002id\030\001 \001" +
      "(\003R\002id\"c\n\027UpdateLiveEntryResponse\022(\n\004dat" +
      "a\030\001 \001(\0132\024.liveentry.LiveEntryR\004data\022\036\n\004m" +
      "eta\030\002 \001(\0132\n.meta.MetaR\004metab\006proto3"
    };
    // The runtime calls this with the built descriptor; returning null tells it there are no
    // extensions to register.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          return null;
        }
      };
    // Each dependency's getDescriptor() call forces that class to initialize first, so its
    // descriptor exists before this one is cross-linked to it.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          TimestampProto.getDescriptor(),
          tv.every.check.sdk.data.resource.remote.grpc.meta.MetaProto.getDescriptor(),
        }, assigner);
  }
  /**
   * The index must match the message's position in the serialized schema. getDescriptor() returns
   * non-null here only because this initializer sits after the static block that assigns the
   * descriptor.
   */
  static final Descriptors.Descriptor
    internal_static_liveentrygateway_ArchivedLiveEvent_descriptor =
    getDescriptor().getMessageTypes().get(0);
  /**
   * Camel-case property names that the reflective table uses to find generated getters and
   * setters, listed in field order; they must stay aligned with the message's fields.
   */
  static final GeneratedMessageV3.FieldAccessorTable
    internal_static_liveentrygateway_ArchivedLiveEvent_fieldAccessorTable = new
    GeneratedMessageV3.FieldAccessorTable(
    internal_static_liveentrygateway_ArchivedLiveEvent_descriptor,
    new String[] { "Id", "Title", "Description", "Viewers", "Likes", "Comments", "StartedAt", "EndedAt", "Status",
      "WaitingMsec", "HlsLiveAbrUrl", "HlsLive720Url", "HlsLive360Url", "HlsLive270Url", "HlsVodAbrUrl",
      "HlsVod720Url", "HlsVod360Url", "HlsVod270Url", "HlsLive1080Url", "HlsVod1080Url", });
  /**
   * Second message type in the schema; its table below lists a single accessor.
   */
  static final Descriptors.Descriptor
    internal_static_liveentrygateway_Response_descriptor =
    getDescriptor().getMessageTypes().get(1);
  static final GeneratedMessageV3.FieldAccessorTable
    internal_static_liveentrygateway_Response_fieldAccessorTable = new
    GeneratedMessageV3.FieldAccessorTable(
    internal_static_liveentrygateway_Response_descriptor,
    new String[] { "Id", });
  static final Descriptors.Descriptor
    internal_static_liveentrygateway_ArchivedLiveEventListByLiveIDResponse_descriptor =
    getDescriptor().getMessageTypes().get(2);
  /**
   * Third message type; its two accessor names cover a data field and a meta field.
   */
  static final GeneratedMessageV3.FieldAccessorTable
    internal_static_liveentrygateway_ArchivedLiveEventListByLiveIDResponse_fieldAccessorTable = new
    GeneratedMessageV3.FieldAccessorTable(
    internal_static_liveentrygateway_ArchivedLiveEventListByLiveIDResponse_descriptor,
    new String[] { "Data", "Meta", });

  static {
    // A fresh, empty registry: the descriptor is updated against it, though nothing is added.
    ExtensionRegistry registry = ExtensionRegistry.newInstance();
    Descriptors.FileDescriptor
      .internalUpdateFileDescriptor(descriptor, registry);
    // Called only for the side effect of initializing the dependency classes.
    TimestampProto.getDescriptor();
    tv.every.check.sdk.data.resource.remote.grpc.meta.MetaProto.getDescriptor();
  }
}
