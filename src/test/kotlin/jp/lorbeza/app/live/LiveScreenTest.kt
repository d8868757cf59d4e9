package jp.lorbeza.app.live

import jp.lorbeza.app.HostRunner
import android.app.Application
import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.check.callback.CheckEventListener
import app.check.callback.DialogEventListener
import app.check.callback.ExtendedDialogListener
import app.check.event.BannerShowEvent
import app.check.event.BannerTapEvent
import app.check.event.LiveEvent
import app.check.event.LiveLeaveEvent
import app.check.event.LiveViewEvent
import app.check.event.PipEndEvent
import app.check.event.PipStartEvent
import app.check.event.ProductSelectEvent
import app.check.event.ProductViewEvent
import app.video.LiveMessage
import app.check.callback.OnConfirmListener
import live.LiveCallbacks
import live.LiveListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import resources.R
import standin.LiveGrpcServer
import standin.StandInServer
import tv.every.check.sdk.data.resource.entity.CheckProduct
import tv.every.check.sdk.data.resource.entity.CheckShare
import tv.every.check.sdk.data.resource.entity.CheckVideoQuality

/**
 * Watching a live through the delegates LiveDelegateCreatorImpl creates, on the live stand-in.
 */
@RunWith(HostRunner::class)
@Config(application = Application::class)
class LiveScreenTest {
    private val shop = StandInServer.start()
    private val live = LiveGrpcServer.start(shop)
    private val calls = mutableListOf<String>()

    @After
    fun tearDown() {
        System.clearProperty("lorbeza.server")
        System.clearProperty("lorbeza.grpc.port")
        live.stop()
        shop.stop()
    }

    @Test
    fun watchesALiveAndKeepsItForTheWipe() {
        val (controller, activity, container) = host()
        val creator = LiveDelegateCreatorImpl("6.48.0")
        val screen = creator.createLiveScreenDelegate(
            activity, container, "program_detail", listener(), termsListener(), dialogListener(), null,
            logListener(), false
        )
        screen.onCreate(null)
        screen.joinLive(LiveMessage("token-1"), 7001, CheckVideoQuality.AUTOMATIC)
        controller.start().resume()
        screen.onResume()

        val title = container.findViewById<TextView>(R.id.ck_live_title_text_view)
        waitFor { title.text.toString() == "Sweets live sale" }
        container.findViewById<View>(R.id.ck_close_button).performClick()
        assertEquals(listOf("close"), calls)

        // No wipe while the screen is up; once it is left and kept, a wipe for that live only.
        assertNull(creator.createWipeDelegate(activity, 7001, { _, _ -> }, 300))
        screen.onStopAndKeep()
        assertNotNull(creator.createWipeDelegate(activity, 7001, { _, _ -> }, 300))
        assertNull(creator.createWipeDelegate(activity, 7002, { _, _ -> }, 300))
        screen.onPause()
        screen.onDestroy()
    }

    @Test
    fun replaysAnArchive() {
        val (controller, activity, container) = host()
        val screen = LiveDelegateCreatorImpl("6.48.0")
            .createArchiveScreenDelegate(activity, container, "program_detail", listener(), logListener(), false)
        screen.onCreate(null)
        screen.start(LiveMessage("token-1"), 7003, CheckVideoQuality.AUTOMATIC)
        controller.start().resume()
        screen.onResume()
        val title = container.findViewById<TextView>(R.id.ck_live_title_text_view)
        waitFor { title.text.toString() == "Gadget review night" }
        screen.onPause()
        screen.onDestroy()
    }

    @Test
    fun asksANewCommenterToAgreeToTheTermsFirst() {
        val (controller, activity, _) = host()
        controller.start().resume()
        val nickname = LiveDelegateCreatorImpl("6.48.0").createNicknameDelegate(
            activity, termsListener(), dialogListener(), object : LiveCallbacks {
                override fun onChecking() { calls += "checked" }
                override fun onProgress(i: Int) = Unit
                override fun onNameChecked(name: String) = Unit
                override fun onError(error: LiveSDKError) { calls += "error" }
            }, null, object : OnConfirmListener { override fun onConfirm() = Unit }, false
        )
        nickname.bindUser(LiveMessage("token-2"))
        nickname.clearUserState()
        waitFor { activity.supportFragmentManager.findFragmentByTag("CheckTermsAgreeDialogFragment") != null }
        assertEquals(listOf("checked"), calls)
    }

    private fun host(): Triple<ActivityController<AppCompatActivity>, AppCompatActivity, FrameLayout> {
        System.setProperty("lorbeza.server", shop.origin())
        System.setProperty("lorbeza.grpc.port", live.port().toString())
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val activity = controller.get().apply { setTheme(jp.lorbeza.app.R.style.AppTheme) }
        controller.create()
        return Triple(controller, activity, FrameLayout(activity).also { activity.setContentView(it) })
    }

    private fun listener() = object : LiveListener {
        override fun onProductClicked(exhibitId: Long, sequenceExhibitId: Long) { calls += "product" }
        override fun onLinkClicked(bannerId: Long, linkUrl: String) { calls += "link" }
        override fun onLiveDetailItemClicked(sequenceExhibitId: Long) { calls += "detail" }
        override fun onProductsButtonClicked(onNext: (Array<CheckProduct>) -> Unit, onError: () -> Unit) { calls += "products" }
        override fun onShareButtonClicked() = CheckShare("Sweets live sale", "https://example.invalid/")
        override fun onCloseClicked() { calls += "close" }
        override fun onError(liveSdkError: LiveSDKError) { calls += "error" }
    }

    private fun termsListener() = object : ExtendedDialogListener {
        override fun onUriOpened(uri: Uri) = Unit
        override fun onCancel(dialog: DialogInterface?) = Unit
        override fun onDismiss(dialog: DialogInterface?) = Unit
        override fun onCreate(): Pair<String, Int> = Pair("terms", 1)
    }

    private fun dialogListener() = object : DialogEventListener {
        override fun onCancel(dialog: DialogInterface?) = Unit
        override fun onDismiss(dialog: DialogInterface?) = Unit
    }

    private fun logListener() = object : CheckEventListener {
        override fun onLiveEventLog(checkLiveEventLogParams: LiveEvent) = Unit
        override fun onLiveViewLog(checkLiveViewLogParams: LiveViewEvent) = Unit
        override fun onLiveLeaveLog(checkLiveLeaveLogParams: LiveLeaveEvent) = Unit
        override fun onBannerShowLog(checkBannerShowLogParams: BannerShowEvent) = Unit
        override fun onLiveProductViewLog(checkLiveProductViewLogParams: ProductViewEvent) = Unit
        override fun onPiPEndLog(checkPiPEndLogParams: PipEndEvent) = Unit
        override fun onPiPStartLog(checkPiPStartLogParams: PipStartEvent) = Unit
        override fun onBannerTapLog(checkBannerTapLogParams: BannerTapEvent) = Unit
        override fun onLiveProductSelectLog(checkLiveProductSelectLogParams: ProductSelectEvent) = Unit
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
