package jp.lorbeza.app.live

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.CookieManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.media3.ui.PlayerView
import androidx.test.platform.app.InstrumentationRegistry
import app.player.cache.LivePlayerCache
import app.player.cache.PlayerHandoff
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.UUID
import java.util.WeakHashMap
import jp.lorbeza.app.HostRunner
import jp.lorbeza.app.Launcher
import jp.lorbeza.app.R
import jp.lorbeza.app.view.activity.LicenseActivity
import jp.lorbeza.app.view.activity.ProgramDetailActivity
import jp.lorbeza.app.view.activity.ProgramPlayActivity
import jp.lorbeza.app.view.activity.WebViewActivity
import jp.lorbeza.app.view.customview.ProgramReserveButtonView
import jp.lorbeza.app.view.home.tabs.program.ProgramTabFragment
import jp.lorbeza.app.view.itemdetail.ItemDetailWebViewActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import app.grpc.net.GrpcChannelHolder
import config.ApiHost
import config.ApiKey
import grpc.headers.ApiKeyInterceptor
import live.client.LogClient
import tv.every.check.sdk.data.resource.entity.AccessPointType
import tv.every.check.sdk.data.resource.entity.LiveEvent
import tv.every.check.sdk.presentation.feature.archive.EventsAutoScrollViewModel
import tv.every.check.sdk.presentation.view.WipeView

/**
 * Google Play services of the device: its advertising id, which the live SDK's token is asked for
 * with. Each test runs on a new device, so the live server sees a new viewer.
 */
@Implements(AdvertisingIdClient::class)
class DeviceAdvertisingId {
    companion object {
        private val ids = WeakHashMap<Context, String>()

        @Implementation @JvmStatic
        fun getAdvertisingIdInfo(context: Context): AdvertisingIdClient.Info = AdvertisingIdClient.Info(
            synchronized(ids) { ids.getOrPut(context.applicationContext) { UUID.randomUUID().toString() } }, false
        )
    }
}

/** The device's connectivity service: a default-network callback hears at once of the network in use. */
@Implements(ConnectivityManager::class)
class DeviceConnectivity : ShadowConnectivityManager() {
    @Implementation
    override fun registerDefaultNetworkCallback(callback: ConnectivityManager.NetworkCallback, handler: Handler?) {
        super.registerDefaultNetworkCallback(callback, handler)
        val network = getActiveNetwork() ?: return
        (handler ?: Handler(Looper.getMainLooper())).post { callback.onAvailable(network) }
    }
}

/** The jobs of live TV, each from the start on the stand-in servers. */
@RunWith(HostRunner::class)
@Config(shadows = [DeviceAdvertisingId::class, DeviceConnectivity::class], instrumentedPackages = ["com.google.android.gms.ads.identifier"])
class LiveJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun start() {
            // A spinner tells its listener only of a changed selection, as on a device.
            System.setProperty("robolectric.useRealSpinnerSelection", "true")
            Launcher.startServers()
        }
        @AfterClass @JvmStatic fun stop() = Launcher.stopServers()
    }

    /** The app's process ends with the test: its kept live player goes with it. */
    @After
    fun endProcess() {
        LivePlayerCache.releaseAll()
        PlayerHandoff.releaseCurrent()
    }

    @Test
    fun liveTabListsOnAirAndScheduledProgrammesAndReservesOne() {
        signIn("aki")
        val home = Launcher.start()
        tap(home.window.decorView, "ライブTV")
        waitFor { "Sweets live sale" in texts(liveTab(home)) }
        Launcher.screen(home, "live-tab")
        tap(liveTab(home), "配信予定")
        waitFor { "Coffee morning" in texts(liveTab(home)) }
        Launcher.screen(home, "live-scheduled")
        Launcher.userTap(Launcher.views(liveTab(home)).first { it.id == R.id.reserve_start_tutorial_icon && it.isShown })
        dialog()
        Launcher.screen(home, "live-notice-tutorial")
        tap(dialog(), "戻る")
        Launcher.userTap(reserveButton(home))
        dialog()
        Launcher.screen(home, "live-notice-permission")
        tap(dialog(), "設定を有効にする")
        waitFor { reserveStatus(7002) == 2 && reserveButton(home).textView() == "予約済み" }
        Launcher.userTap(reserveButton(home))
        dialog()
        Launcher.screen(home, "live-notice-cancel")
        tap(dialog(), "キャンセル")
        waitFor { reserveStatus(7002) == 1 }
    }

    @Test
    fun programmeDetailShowsReservesAndPlays() {
        signIn("kei")
        val home = Launcher.start()
        tap(home.window.decorView, "ライブTV")
        waitFor { "Sweets live sale" in texts(liveTab(home)) }
        tap(liveTab(home), "配信予定")
        waitFor { "Coffee morning" in texts(liveTab(home)) }
        Launcher.userTap(Launcher.views(liveTab(home)).first { it.id == R.id.btn_detail && it.isShown })
        val detail = Launcher.follow()
        assertTrue(detail is ProgramDetailActivity)
        waitFor { "Coffee morning" in Launcher.texts(detail) }
        Launcher.screen(detail, "live-detail")
        Launcher.userTap(reserveButton(detail))
        waitFor { reserveStatus(7002) == 2 }
        // A programme's play link opens its detail, which plays it: here an archive's replay.
        val replay = Launcher.start("jp.lorbeza.app://lvcm-play?id=7003")
        assertTrue(replay is ProgramPlayActivity)
        waitFor { "Gadget review night" in Launcher.texts(replay) }
        // A points message may show over the player's controls for a few seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // Nothing decodes video here, yet the player's controls act: a skip forward shows its 10 s.
        Launcher.userTap(replay.findViewById<View>(R.id.ck_forward_view))
        waitFor { "10秒" in Launcher.texts(replay) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Launcher.screen(replay, "live-archive")
        // Another screen over the player (not in picture-in-picture) stops it: its restore receiver goes.
        Launcher.follow(Intent(replay, LicenseActivity::class.java))
        assertTrue(shadowOf(replay.application).registeredReceivers.none { it.intentFilter.hasAction("tv.every.check.sdk.action.restore") })
    }

    @Test
    fun watchesALiveCommentsLikesBlocksReportsAndOpensAProduct() {
        val home = Launcher.start()
        tap(home.window.decorView, "ライブTV")
        waitFor { "Sweets live sale" in texts(liveTab(home)) }
        Launcher.userTap(Launcher.views(liveTab(home)).first { it.id == R.id.btn_detail && it.isShown })
        val play = Launcher.follow()
        assertTrue(play is ProgramPlayActivity)
        val screen = play.window.decorView
        waitFor { "Mika: Looks tasty" in Launcher.texts(play) }
        // A first comment asks for the terms and a nickname.
        screen.findViewById<View>(R.id.ck_comment_edit_text).requestFocus()
        agreeAndName(play, "Aki")
        val comment = screen.findViewById<TextView>(R.id.ck_comment_edit_text)
        comment.text = "Hello!"
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND)
        waitFor { "Aki: Hello!" in Launcher.texts(play) }
        // The counters show the live server's counts: its viewers, and the three comments.
        val counts = { id: Int -> screen.findViewById<TextView>(id).text.toString() }
        waitFor { counts(R.id.ck_live_comments_count_text_view) == "3" && counts(R.id.ck_live_viewers_count_text_view).toInt() > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        Launcher.screen(play, "live")
        // A like is counted by the live server.
        val likes = screen.findViewById<TextView>(R.id.ck_live_likes_count_text_view)
        val before = likes.text.toString().toInt()
        Launcher.userTap(screen.findViewById<View>(R.id.ck_like_button))
        waitFor { likes.text.toString().toInt() > before }
        // A viewer's comment: report them, then block them (their comments go).
        tap(screen, "Mika: Looks tasty")
        tap(dialog(), "報告する")
        waitFor { "報告しました" in Launcher.texts(play) }
        tap(screen, "Mika: Looks tasty")
        tap(dialog(), "ブロックする")
        waitFor { "ユーザーをブロックしました" in Launcher.texts(play) && "Mika: Looks tasty" !in Launcher.texts(play) }
        // Left, the live plays on in picture-in-picture; the restore broadcast (sent by the live
        // tab when it comes back) brings the screen to the front again.
        InstrumentationRegistry.getInstrumentation().callActivityOnUserLeaving(play)
        assertTrue(play.isInPictureInPictureMode)
        play.sendBroadcast(Intent("tv.every.check.sdk.action.restore").setPackage(play.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ProgramPlayActivity::class.java.name, shadowOf(play.application).nextStartedActivity.component!!.className)
        // The live's products (a second tap while they are open opens no second list); one opens
        // its item page.
        Launcher.userTap(screen.findViewById<View>(R.id.ck_show_items_button))
        waitFor { "Matcha cookies 12 pcs" in Launcher.texts(play) }
        Launcher.userTap(screen.findViewById<View>(R.id.ck_show_items_button))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, (play as FragmentActivity).supportFragmentManager.backStackEntryCount)
        Launcher.screen(play, "live-products")
        tap(screen, "詳細はこちら")
        val item = Launcher.follow()
        assertTrue(item is ItemDetailWebViewActivity)
        // The live plays on in a wipe over the item page.
        waitFor { Launcher.views(item.window.decorView).any { it is WipeView && it.isShown } }
        Launcher.screen(item, "live-wipe")
    }

    @Test
    fun aGuestReservingIsAskedToSignIn() {
        val home = Launcher.start()
        tap(home.window.decorView, "ライブTV")
        tap(liveTab(home), "配信予定")
        waitFor { "Coffee morning" in texts(liveTab(home)) }
        Launcher.userTap(reserveButton(home))
        dialog()
        Launcher.screen(home, "live-confirm")
        Launcher.userTap(dialog().findViewById(R.id.positive_button_container))
        assertTrue(Launcher.follow() is WebViewActivity)
    }

    @Test
    fun setsTheLiveCommentNicknameFromTheMenu() {
        signIn("mio")
        val home = Launcher.start()
        tap(home.window.decorView, "メニュー")
        // the user's info loads into the menu above the row: the row is tapped where it then stands
        waitFor { Launcher.texts(home).containsAll(listOf("ニックネーム変更", "ポイント有効期限")) }
        tap(home.window.decorView, "ニックネーム変更")
        val screen = Launcher.follow()
        Launcher.screen(screen, "live-update-nickname")
        agreeAndName(screen, "Kei")
        waitFor { screen.isFinishing }
        // The live server keeps it: the next change starts from it.
        tap(home.window.decorView, "ニックネーム変更")
        val again = Launcher.follow()
        waitFor { dialog().findViewById<TextView>(R.id.ck_nickname_edit_text)?.text?.toString() == "Kei" }
        // A name the live server refuses (over 20 characters) is told, and the screen closes.
        dialog().findViewById<TextView>(R.id.ck_nickname_edit_text).text = "K".repeat(21)
        Launcher.userTap(dialog().findViewById(R.id.ck_setting_button))
        waitFor { ShadowToast.getTextOfLatestToast() == again.getString(R.string.error_check_common) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(again.isFinishing)
    }

    @Test
    fun liveQualityChosenInTheMenuIsTheStreamPlayed() {
        val home = Launcher.start()
        tap(home.window.decorView, "メニュー")
        waitFor { "ライブ配信の画質" in Launcher.texts(home) }
        tap(home.window.decorView, "ライブ配信の画質")
        dialog()
        Launcher.screen(home, "live-quality")
        tap(dialog(), "高画質")
        tap(dialog(), "OK")
        tap(home.window.decorView, "ホーム")
        tap(home.window.decorView, "ライブTV")
        waitFor { "Sweets live sale" in texts(liveTab(home)) }
        Launcher.userTap(Launcher.views(liveTab(home)).first { it.id == R.id.btn_detail && it.isShown })
        val play = Launcher.follow()
        val player = play.findViewById<PlayerView>(R.id.ck_player_view).player!!
        waitFor { player.currentMediaItem?.localConfiguration?.uri?.path == "/video/live-7001/720.m3u8" }
    }

    @Test
    fun theLiveServersMetaPrints() {
        val app = InstrumentationRegistry.getInstrumentation().targetContext
        val type = AccessPointType.PRO
        val channel = GrpcChannelHolder(app, ApiKeyInterceptor(ApiKey(type), "1"), ApiHost(type).host())
        val meta = LogClient(channel).sendLogs(emptyList()).meta
        channel.shutdown()
        assertTrue(meta.toString().startsWith("server_time {"))
    }

    @Test
    fun archiveCommentsFollowASeekBackward() {
        val events = arrayOf(5_000L, 42_000L).map { LiveEvent(null, 7003, "u", 1, "Mika", null, it, "Hi") }
        val autoScroll = EventsAutoScrollViewModel().apply { cacheScrollPositions(events.toTypedArray(), 0) }
        val scrolled = mutableListOf<Int>()
        autoScroll.onPlayerCurrentPositionChanged(42_000) { scrolled += it }
        autoScroll.forceScroll(5_000) { scrolled += it }
        assertEquals(listOf(1, 0), scrolled)
    }

    /** A new commenter's dialogs over [a]: agrees to the terms, then gives [name] as nickname. */
    private fun agreeAndName(a: Activity, name: String) {
        dialog()
        Launcher.screen(a, "live-terms")
        Launcher.userTap(dialog().findViewById<View>(R.id.ck_agree_clickable_area_view))
        Launcher.userTap(dialog().findViewById<View>(R.id.ck_next_button))
        waitFor { dialog().findViewById<View>(R.id.ck_nickname_edit_text) != null }
        Launcher.screen(a, "live-nickname-dialog")
        dialog().findViewById<TextView>(R.id.ck_nickname_edit_text).text = name
        Launcher.userTap(dialog().findViewById<View>(R.id.ck_setting_button))
        waitFor { !ShadowDialog.getLatestDialog().isShowing }
    }

    /** The live tab's page (the home pager keeps the pages beside it laid out too). */
    private fun liveTab(home: Activity): View = (home as FragmentActivity).supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<ProgramTabFragment>().first().requireView()

    private fun texts(root: View) = Launcher.views(root).filterIsInstance<TextView>()
        .filter { it.isShown && it.text.isNotBlank() }.map { it.text.toString() }.toList()

    private fun reserveButton(a: Activity) = Launcher.views(a.window.decorView)
        .filterIsInstance<ProgramReserveButtonView>().first { it.isShown && it.hasOnClickListeners() }

    private fun ProgramReserveButtonView.textView() = findViewById<TextView>(R.id.textView).text.toString()

    /** The reservation state the stand-in keeps for [liveId] and the signed-in user (1 can reserve, 2 reserved). */
    private fun reserveStatus(liveId: Long): Int {
        val origin = System.getProperty("lorbeza.server")
        val c = URL("$origin/api/v4.0/live/detail/$liveId").openConnection()
        c.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(origin))
        val json = c.getInputStream().use { it.readBytes().toString(Charsets.UTF_8) }
        return Regex("\"reserve_status\":(\\d)").find(json)!!.groupValues[1].toInt()
    }

    /** Signs in on the stand-in's sign-in page as the app's WebView does: its cookies go to the shared cookie store. */
    private fun signIn(user: String) {
        val origin = System.getProperty("lorbeza.server")
        val c = URL("$origin/bep/m/AppLogin").openConnection() as HttpURLConnection
        c.instanceFollowRedirects = false
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write("login_id=$user&password=secret".toByteArray()) }
        c.headerFields.filterKeys { it.equals("Set-Cookie", true) }.values.flatten()
            .forEach { CookieManager.getInstance().setCookie(origin, it) }
        c.disconnect()
    }

    private fun dialog(): View {
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    /** Taps the shown text [text] under [root] through the nearest view that listens for clicks. */
    private fun tap(root: View, text: String) {
        var v: View? = Launcher.views(root).filterIsInstance<TextView>()
            .first { it.isShown && it.text.toString() == text }
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        // A user scrolls the row into view first, well clear of the bottom bar's edge.
        v!!.requestRectangleOnScreen(Rect(0, 0, v.width, v.height * 4), true)
        shadowOf(Looper.getMainLooper()).idle()
        Launcher.userTap(v)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }
}
