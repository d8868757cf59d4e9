/*
 * Stand-in live server (test tree): a small gRPC server on a free loopback port (plain HTTP/2, grpc-okhttp)
 * that serves the live SDK's services (v1.LiveEntryApi, UserApi, LiveEventApi, JallaTixApi, LikeApi,
 * LiveBannerLinkApi, BlockUserApi, ReportUserApi, LogApi) on its own small in-memory data: the programmes
 * of the shopping stand-in (StandInData.lives), their comments, joins, likes, viewers, blocked and
 * reported users, and the users behind the SDK tokens. Messages are built from the app's proto
 * descriptors (DynamicMessage), so the wire format is the one the app reads. Not the real service.
 * The app finds it through the system properties lorbeza.server (host) and lorbeza.grpc.port (port).
 */
package standin;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Message;
import com.google.protobuf.Timestamp;
import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.InsecureServerCredentials;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Server;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.ServerServiceDefinition;
import io.grpc.Status;
import io.grpc.okhttp.OkHttpServerBuilder;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.ServerCallStreamObserver;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import tv.every.check.sdk.data.resource.remote.grpc.blockuser.BlockUsers;
import tv.every.check.sdk.data.resource.remote.grpc.blockuser.CreateBlockUserRequest;
import tv.every.check.sdk.data.resource.remote.grpc.blockuser.CreateBlockUserResponse;
import tv.every.check.sdk.data.resource.remote.grpc.blockuser.ListBlockUsersRequest;
import tv.every.check.sdk.data.resource.remote.grpc.blockuser.ListBlockUsersResponse;
import tv.every.check.sdk.data.resource.remote.grpc.jallatix.JallaTix;
import tv.every.check.sdk.data.resource.remote.grpc.jallatix.ListLivePropertiesRequest;
import tv.every.check.sdk.data.resource.remote.grpc.jallatix.ListLivePropertiesResponse;
import tv.every.check.sdk.data.resource.remote.grpc.like.UpdateLikeRequest;
import tv.every.check.sdk.data.resource.remote.grpc.like.UpdateLikeResponse;
import tv.every.check.sdk.data.resource.remote.grpc.livebannerlink.GetLiveBannerLinkRequest;
import tv.every.check.sdk.data.resource.remote.grpc.livebannerlink.GetLiveBannerLinkResponse;
import tv.every.check.sdk.data.resource.remote.grpc.livebannerlink.LiveBannerLink;
import tv.every.check.sdk.data.resource.remote.grpc.liveentry.LiveEntry;
import tv.every.check.sdk.data.resource.remote.grpc.liveentry.UpdateLiveEntryRequest;
import tv.every.check.sdk.data.resource.remote.grpc.liveentry.UpdateLiveEntryResponse;
import tv.every.check.sdk.data.resource.remote.grpc.liveevent.ArchivedLiveEvent;
import tv.every.check.sdk.data.resource.remote.grpc.liveevent.CreateLiveEventsRequest;
import tv.every.check.sdk.data.resource.remote.grpc.liveevent.CreateLiveEventsResponse;
import tv.every.check.sdk.data.resource.remote.grpc.liveevent.ListArchivedLiveEventsRequest;
import tv.every.check.sdk.data.resource.remote.grpc.liveevent.ListArchivedLiveEventsResponse;
import tv.every.check.sdk.data.resource.remote.grpc.liveevent.ListLiveEventsRequest;
import tv.every.check.sdk.data.resource.remote.grpc.liveevent.ListLiveEventsResponse;
import tv.every.check.sdk.data.resource.remote.grpc.liveevent.LiveEvent;
import tv.every.check.sdk.data.resource.remote.grpc.liveevent.LiveEvents;
import tv.every.check.sdk.data.resource.remote.grpc.log.LogRequest;
import tv.every.check.sdk.data.resource.remote.grpc.log.LogResponse;
import tv.every.check.sdk.data.resource.remote.grpc.meta.Meta;
import tv.every.check.sdk.data.resource.remote.grpc.reportuser.CreateReportUserRequest;
import tv.every.check.sdk.data.resource.remote.grpc.reportuser.CreateReportUserResponse;
import tv.every.check.sdk.data.resource.remote.grpc.user.DeactiveUserRequest;
import tv.every.check.sdk.data.resource.remote.grpc.user.DeactiveUserResponse;
import tv.every.check.sdk.data.resource.remote.grpc.user.GetUserRequest;
import tv.every.check.sdk.data.resource.remote.grpc.user.GetUserResponse;
import tv.every.check.sdk.data.resource.remote.grpc.user.UpdateUserRequest;
import tv.every.check.sdk.data.resource.remote.grpc.user.UpdateUserResponse;
import tv.every.check.sdk.data.resource.remote.grpc.user.User;

public final class LiveGrpcServer {

    /** Event kinds of the live SDK (LiveEvent.Kind). */
    static final int STREAM_CONNECTED = 0, COMMENT = 1, JOIN = 6, SHOW_PRODUCT = 7;
    /** Live status bytes of the live SDK (Live.LiveStatus). */
    static final int READY = 2, START = 3, END = 4, ARCHIVED = 5;

    static final Context.Key<String> TOKEN = Context.key("token");

    static final class UserRec {
        final String uuid = UUID.randomUUID().toString();
        String nickname = "";
        int agreed;
        boolean active = true;
        final Set<String> blocked = new LinkedHashSet<>();
    }

    static final class Ev {
        final String uuid, name, value; final int kind; final long sec;
        Ev(String uuid, String name, String value, int kind, long sec) {
            this.uuid = uuid; this.name = name; this.value = value; this.kind = kind; this.sec = sec;
        }
    }

    static final class LiveRec {
        final StandInData.Live live;
        long viewers, likes;
        final List<Ev> events = new CopyOnWriteArrayList<>();
        final List<StreamObserver<Message>> eventStreams = new CopyOnWriteArrayList<>();
        final List<StreamObserver<Message>> propertyStreams = new CopyOnWriteArrayList<>();
        LiveRec(StandInData.Live live) { this.live = live; }
        long comments() { return events.stream().filter(e -> e.kind == COMMENT).count(); }
    }

    private final Map<Long, LiveRec> lives = new HashMap<>();
    private final Map<String, UserRec> users = new HashMap<>();
    /** What reached the server: reports ("liveId:uuid") and the log events (JSON). */
    public final List<String> reports = new CopyOnWriteArrayList<>();
    public final List<String> logs = new CopyOnWriteArrayList<>();
    private final String origin;
    private final Server server;

    /** Serves the programmes of the shopping stand-in's data; videos are addressed under its origin. */
    public static LiveGrpcServer start(StandInServer shop) {
        try {
            return new LiveGrpcServer(shop.data, shop.origin());
        } catch (IOException e) {
            throw new IllegalStateException("live stand-in did not start", e);
        }
    }

    private LiveGrpcServer(StandInData data, String origin) throws IOException {
        this.origin = origin;
        for (StandInData.Live l : data.lives) {
            LiveRec r = new LiveRec(l);
            r.viewers = 120 + l.id % 100;
            r.likes = 30 + l.id % 50;
            r.events.add(new Ev("host-" + l.id, "Host", "Welcome to " + l.title + "!", COMMENT, 5));
            r.events.add(new Ev("viewer-" + l.id, "Mika", "Looks tasty", COMMENT, 42));
            lives.put(l.id, r);
        }
        ServerInterceptor token = new ServerInterceptor() {
            @Override
            public <Q, R> io.grpc.ServerCall.Listener<Q> interceptCall(io.grpc.ServerCall<Q, R> call, Metadata headers, ServerCallHandler<Q, R> next) {
                String auth = headers.get(Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER));
                String t = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
                return Contexts.interceptCall(Context.current().withValue(TOKEN, t), call, headers, next);
            }
        };
        List<ServerServiceDefinition> services = List.of(liveEntry(), user(), liveEvent(), jallaTix(), like(), banner(), blockUser(), reportUser(), log());
        OkHttpServerBuilder b = OkHttpServerBuilder.forPort(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), InsecureServerCredentials.create());
        for (ServerServiceDefinition s : services) b.addService(ServerInterceptors.intercept(s, token));
        server = b.build().start();
    }

    public int port() {
        return server.getPort();
    }

    public void stop() {
        server.shutdownNow();
    }

    // ---- services ----

    private ServerServiceDefinition liveEntry() {
        return ServerServiceDefinition.builder("v1.LiveEntryApi")
            .addMethod(method("v1.LiveEntryApi", "UpdateLiveEntry", MethodDescriptor.MethodType.UNARY, UpdateLiveEntryRequest.getDescriptor(), UpdateLiveEntryResponse.getDescriptor()),
                ServerCalls.asyncUnaryCall((req, out) -> {
                    LiveRec r = live(req, "id", out);
                    if (r == null) return;
                    synchronized (this) { r.viewers++; }
                    reply(out, build(UpdateLiveEntryResponse.getDescriptor(), "data", entry(r), "meta", meta()));
                    pushProperties(r);
                }))
            .build();
    }

    private ServerServiceDefinition user() {
        String svc = "v1.UserApi";
        return ServerServiceDefinition.builder(svc)
            .addMethod(method(svc, "GetUser", MethodDescriptor.MethodType.UNARY, GetUserRequest.getDescriptor(), GetUserResponse.getDescriptor()),
                ServerCalls.asyncUnaryCall((req, out) -> {
                    UserRec u = currentUser(out);
                    if (u != null) reply(out, build(GetUserResponse.getDescriptor(), "data", user(u), "meta", meta()));
                }))
            .addMethod(method(svc, "UpdateUser", MethodDescriptor.MethodType.UNARY, UpdateUserRequest.getDescriptor(), UpdateUserResponse.getDescriptor()),
                ServerCalls.asyncUnaryCall((req, out) -> {
                    UserRec u = currentUser(out);
                    if (u == null) return;
                    String nickname = (String) get(req, "nickname");
                    int agreed = (Integer) get(req, "agreed");
                    if (nickname.length() > 20) {
                        out.onError(Status.INVALID_ARGUMENT.withDescription("nickname too long").asRuntimeException());
                        return;
                    }
                    synchronized (this) {
                        if (!nickname.isEmpty()) u.nickname = nickname;
                        if (agreed != 0) u.agreed = agreed;
                    }
                    reply(out, build(UpdateUserResponse.getDescriptor(), "data", user(u), "meta", meta()));
                }))
            .addMethod(method(svc, "DeactiveUser", MethodDescriptor.MethodType.UNARY, DeactiveUserRequest.getDescriptor(), DeactiveUserResponse.getDescriptor()),
                ServerCalls.asyncUnaryCall((req, out) -> {
                    UserRec u = currentUser(out);
                    if (u == null) return;
                    synchronized (this) { users.remove(TOKEN.get()); u.active = false; }
                    reply(out, build(DeactiveUserResponse.getDescriptor(), "meta", meta()));
                }))
            .build();
    }

    private ServerServiceDefinition liveEvent() {
        String svc = "v1.LiveEventApi";
        return ServerServiceDefinition.builder(svc)
            .addMethod(method(svc, "CreateLiveEvents", MethodDescriptor.MethodType.UNARY, CreateLiveEventsRequest.getDescriptor(), CreateLiveEventsResponse.getDescriptor()),
                ServerCalls.asyncUnaryCall((req, out) -> {
                    UserRec u = currentUser(out);
                    if (u == null) return;
                    LiveRec r = live(req, "id", out);
                    if (r == null) return;
                    int kind = (Integer) get(req, "type");
                    String value = (String) get(req, "value");
                    if (kind == COMMENT && (u.agreed == 0 || u.nickname.isEmpty())) {
                        out.onError(Status.FAILED_PRECONDITION.withDescription("terms and nickname first").asRuntimeException());
                        return;
                    }
                    Ev ev = new Ev(u.uuid, u.nickname, value, kind, 0);
                    r.events.add(ev);
                    reply(out, build(CreateLiveEventsResponse.getDescriptor(), "data", "ok", "meta", meta()));
                    Message batch = build(ListLiveEventsResponse.getDescriptor(), "data", List.of(event(ev)), "meta", meta());
                    for (StreamObserver<Message> s : r.eventStreams) send(s, r.eventStreams, batch);
                    if (kind == COMMENT) pushProperties(r);
                }))
            .addMethod(method(svc, "ListLiveEvents", MethodDescriptor.MethodType.SERVER_STREAMING, ListLiveEventsRequest.getDescriptor(), ListLiveEventsResponse.getDescriptor()),
                ServerCalls.asyncServerStreamingCall((req, out) -> {
                    LiveRec r = live(req, "id", out);
                    if (r == null) return;
                    List<Message> events = new ArrayList<>();
                    events.add(event(new Ev("", "", "", STREAM_CONNECTED, 0)));
                    for (Ev e : r.events) events.add(event(e));
                    keepOpen(out, r.eventStreams);
                    send(out, r.eventStreams, build(ListLiveEventsResponse.getDescriptor(), "data", events, "meta", meta()));
                }))
            .addMethod(method(svc, "StreamArchivedLiveEvents", MethodDescriptor.MethodType.SERVER_STREAMING, ListArchivedLiveEventsRequest.getDescriptor(), ListArchivedLiveEventsResponse.getDescriptor()),
                ServerCalls.asyncServerStreamingCall((req, out) -> {
                    LiveRec r = live(req, "id", out);
                    if (r == null) return;
                    List<Message> archived = new ArrayList<>();
                    long id = 1;
                    for (Ev e : r.events) {
                        archived.add(build(ArchivedLiveEvent.getDescriptor(), "id", id++, "live_id", r.live.id, "uuid", e.uuid, "icon_url", origin + "/img/icon-" + e.uuid + "?w=64&h=64",
                            "name", e.name, "value", e.value, "kind", e.kind, "sec", e.sec, "visible", true));
                    }
                    out.onNext(build(ListArchivedLiveEventsResponse.getDescriptor(), "data", build(LiveEvents.getDescriptor(), "live_events", archived), "meta", meta()));
                    out.onCompleted();
                }))
            .build();
    }

    private ServerServiceDefinition jallaTix() {
        return ServerServiceDefinition.builder("v1.JallaTixApi")
            .addMethod(method("v1.JallaTixApi", "ListLiveProperties", MethodDescriptor.MethodType.SERVER_STREAMING, ListLivePropertiesRequest.getDescriptor(), ListLivePropertiesResponse.getDescriptor()),
                ServerCalls.asyncServerStreamingCall((req, out) -> {
                    LiveRec r = live(req, "live_id", out);
                    if (r == null) return;
                    keepOpen(out, r.propertyStreams);
                    send(out, r.propertyStreams, properties(r));
                }))
            .build();
    }

    private ServerServiceDefinition like() {
        return ServerServiceDefinition.builder("v1.LikeApi")
            .addMethod(method("v1.LikeApi", "UpdateLike", MethodDescriptor.MethodType.CLIENT_STREAMING, UpdateLikeRequest.getDescriptor(), UpdateLikeResponse.getDescriptor()),
                ServerCalls.asyncClientStreamingCall(out -> new StreamObserver<Message>() {
                    long total;

                    @Override
                    public void onNext(Message req) {
                        LiveRec r = lives.get((Long) get(req, "id"));
                        long n = (Long) get(req, "like");
                        if (r == null || n <= 0) return;
                        synchronized (LiveGrpcServer.this) { r.likes += n; }
                        total += n;
                        pushProperties(r);
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onCompleted() {
                        reply(out, build(UpdateLikeResponse.getDescriptor(), "data", String.valueOf(total), "meta", meta()));
                    }
                }))
            .build();
    }

    private ServerServiceDefinition banner() {
        return ServerServiceDefinition.builder("v1.LiveBannerLinkApi")
            .addMethod(method("v1.LiveBannerLinkApi", "GetLiveBannerLink", MethodDescriptor.MethodType.UNARY, GetLiveBannerLinkRequest.getDescriptor(), GetLiveBannerLinkResponse.getDescriptor()),
                ServerCalls.asyncUnaryCall((req, out) -> {
                    LiveRec r = live(req, "id", out);
                    if (r == null) return;
                    boolean has = r.live.items.length > 0;
                    Message link = build(LiveBannerLink.getDescriptor(), "id", r.live.id, "image_url", origin + "/img/live-banner-" + r.live.id + "?w=640&h=120",
                        "link_url", has ? "jp.lorbeza.app://item?id=" + r.live.items[0] : "");
                    reply(out, has ? build(GetLiveBannerLinkResponse.getDescriptor(), "has_data", true, "data", link, "meta", meta())
                        : build(GetLiveBannerLinkResponse.getDescriptor(), "meta", meta()));
                }))
            .build();
    }

    private ServerServiceDefinition blockUser() {
        String svc = "v1.BlockUserApi";
        return ServerServiceDefinition.builder(svc)
            .addMethod(method(svc, "CreateBlockUser", MethodDescriptor.MethodType.UNARY, CreateBlockUserRequest.getDescriptor(), CreateBlockUserResponse.getDescriptor()),
                ServerCalls.asyncUnaryCall((req, out) -> {
                    UserRec u = currentUser(out);
                    if (u == null || live(req, "live_id", out) == null) return;
                    synchronized (this) { u.blocked.add((String) get(req, "uuid")); }
                    reply(out, build(CreateBlockUserResponse.getDescriptor(), "meta", meta()));
                }))
            .addMethod(method(svc, "ListBlockUsers", MethodDescriptor.MethodType.UNARY, ListBlockUsersRequest.getDescriptor(), ListBlockUsersResponse.getDescriptor()),
                ServerCalls.asyncUnaryCall((req, out) -> {
                    UserRec u = currentUser(out);
                    if (u == null) return;
                    List<String> blocked;
                    synchronized (this) { blocked = new ArrayList<>(u.blocked); }
                    reply(out, build(ListBlockUsersResponse.getDescriptor(), "data", build(BlockUsers.getDescriptor(), "block_users", blocked), "meta", meta()));
                }))
            .build();
    }

    private ServerServiceDefinition reportUser() {
        return ServerServiceDefinition.builder("v1.ReportUserApi")
            .addMethod(method("v1.ReportUserApi", "CreateReportUser", MethodDescriptor.MethodType.UNARY, CreateReportUserRequest.getDescriptor(), CreateReportUserResponse.getDescriptor()),
                ServerCalls.asyncUnaryCall((req, out) -> {
                    if (currentUser(out) == null || live(req, "live_id", out) == null) return;
                    reports.add(get(req, "live_id") + ":" + get(req, "uuid"));
                    reply(out, build(CreateReportUserResponse.getDescriptor(), "meta", meta()));
                }))
            .build();
    }

    private ServerServiceDefinition log() {
        return ServerServiceDefinition.builder("v1.LogApi")
            .addMethod(method("v1.LogApi", "PostLog", MethodDescriptor.MethodType.UNARY, LogRequest.getDescriptor(), LogResponse.getDescriptor()),
                ServerCalls.asyncUnaryCall((req, out) -> {
                    for (Object b : (List<?>) get(req, "data")) logs.add(((ByteString) b).toStringUtf8());
                    reply(out, build(LogResponse.getDescriptor(), "meta", meta()));
                }))
            .build();
    }

    // ---- data ----

    /** The user of the call's SDK token; a token seen for the first time gets a new user. */
    private synchronized UserRec currentUser(StreamObserver<?> out) {
        String token = TOKEN.get();
        if (token == null || token.isEmpty()) {
            out.onError(Status.UNAUTHENTICATED.withDescription("no token").asRuntimeException());
            return null;
        }
        return users.computeIfAbsent(token, t -> new UserRec());
    }

    private LiveRec live(Message req, String field, StreamObserver<?> out) {
        LiveRec r = lives.get((Long) get(req, field));
        if (r == null) out.onError(Status.NOT_FOUND.withDescription("no live " + get(req, field)).asRuntimeException());
        return r;
    }

    private Message entry(LiveRec r) {
        StandInData.Live l = r.live;
        int status = switch (l.status) { case "NOW" -> START; case "ARCHIVED" -> ARCHIVED; case "END" -> END; default -> READY; };
        long start = epoch(l.start), end = epoch(l.end);
        String video = origin + "/video/live-" + l.id;
        Object[] kv = { "id", l.id, "title", l.title, "description", l.description, "viewers", r.viewers, "likes", r.likes,
            "comments", r.comments(), "started_at", Timestamp.newBuilder().setSeconds(start).build(),
            "ended_at", Timestamp.newBuilder().setSeconds(end).build(), "status", status,
            "waiting_msec", Math.max(0, (start - System.currentTimeMillis() / 1000) * 1000),
            "hls_live_abr_url", video + "/live.m3u8", "hls_live1080_url", video + "/1080.m3u8", "hls_live720_url", video + "/720.m3u8",
            "hls_live360_url", video + "/360.m3u8", "hls_live270_url", video + "/270.m3u8", "hls_vod_abr_url", video + "/vod.m3u8",
            "hls_vod1080_url", video + "/vod1080.m3u8", "hls_vod720_url", video + "/vod720.m3u8", "hls_vod360_url", video + "/vod360.m3u8",
            "hls_vod270_url", video + "/vod270.m3u8" };
        return build(LiveEntry.getDescriptor(), kv);
    }

    private Message user(UserRec u) {
        return build(User.getDescriptor(), "uuid", u.uuid, "nickname", u.nickname, "agreed", u.agreed);
    }

    private Message event(Ev e) {
        return build(LiveEvent.getDescriptor(), "uuid", e.uuid, "icon_url", e.uuid.isEmpty() ? "" : origin + "/img/icon-" + e.uuid + "?w=64&h=64",
            "name", e.name, "value", e.value, "kind", e.kind);
    }

    private synchronized Message properties(LiveRec r) {
        return build(ListLivePropertiesResponse.getDescriptor(),
            "data", build(JallaTix.getDescriptor(), "viewer", r.viewers, "like", r.likes, "comment", r.comments()), "meta", meta());
    }

    private void pushProperties(LiveRec r) {
        Message m = properties(r);
        for (StreamObserver<Message> s : r.propertyStreams) send(s, r.propertyStreams, m);
    }

    private static Message meta() {
        return build(Meta.getDescriptor(), "server_time", Timestamp.newBuilder().setSeconds(System.currentTimeMillis() / 1000).build());
    }

    private static long epoch(String ts) {
        return LocalDateTime.parse(ts, StandInData.TS).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    // ---- plumbing ----

    private static MethodDescriptor<Message, Message> method(String service, String name, MethodDescriptor.MethodType type, Descriptor req, Descriptor res) {
        return MethodDescriptor.<Message, Message>newBuilder()
            .setType(type)
            .setFullMethodName(MethodDescriptor.generateFullMethodName(service, name))
            .setRequestMarshaller(ProtoUtils.marshaller((Message) DynamicMessage.getDefaultInstance(req)))
            .setResponseMarshaller(ProtoUtils.marshaller((Message) DynamicMessage.getDefaultInstance(res)))
            .build();
    }

    /** A message of the given type with the named fields set; a List value fills a repeated field. */
    static Message build(Descriptor type, Object... kv) {
        DynamicMessage.Builder b = DynamicMessage.newBuilder(type);
        for (int i = 0; i < kv.length; i += 2) {
            FieldDescriptor f = type.findFieldByName((String) kv[i]);
            if (f == null) throw new IllegalArgumentException(type.getName() + " has no field " + kv[i]);
            if (kv[i + 1] instanceof List) for (Object v : (List<?>) kv[i + 1]) b.addRepeatedField(f, v);
            else b.setField(f, kv[i + 1]);
        }
        return b.build();
    }

    static Object get(Message m, String field) {
        return m.getField(m.getDescriptorForType().findFieldByName(field));
    }

    private static void reply(StreamObserver<Message> out, Message m) {
        out.onNext(m);
        out.onCompleted();
    }

    private static void keepOpen(StreamObserver<Message> out, List<StreamObserver<Message>> streams) {
        streams.add(out);
        ((ServerCallStreamObserver<Message>) out).setOnCancelHandler(() -> streams.remove(out));
    }

    private static void send(StreamObserver<Message> out, List<StreamObserver<Message>> streams, Message m) {
        try {
            synchronized (out) { out.onNext(m); }
        } catch (RuntimeException e) {
            streams.remove(out);
        }
    }
}
