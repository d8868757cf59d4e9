package jp.lorbeza.app.view.itemdetail

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import jp.lorbeza.app.HostRunner
import jp.lorbeza.app.Launcher
import jp.lorbeza.app.R
import jp.lorbeza.app.view.activity.ItemDetailActivity
import jp.lorbeza.app.view.activity.StartActivity
import jp.lorbeza.app.view.cart.CartWebViewActivity
import jp.lorbeza.app.view.cart.Web
import jp.lorbeza.app.view.customview.LorbezaNaviFAB
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Item detail, web and native, and its dialogs (issue 9), each job from the start on the stand-in server's data. */
@RunWith(HostRunner::class)
class ItemDetailJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = Launcher.startServers()
        @AfterClass @JvmStatic fun stop() = Launcher.stopServers()

        /** The running app opens [uri] as the system hands it over; the screens it starts are followed in the order started. */
        fun openLink(uri: String): Activity {
            Launcher.start()
            val app = ApplicationProvider.getApplicationContext<Application>()
            Robolectric.buildActivity(StartActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClassName(app, StartActivity::class.java.name)).setup()
            return generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed().map { Launcher.follow(it) }.last()
        }

        /** The native item page, opened from home by its own launcher (no screen in the tree opens it). */
        fun openNative(itemId: Long): ItemDetailActivity {
            val home = Launcher.start()
            ItemDetailActivity.startItemDetail(home, itemId)
            return Launcher.follow() as ItemDetailActivity
        }
    }

    @Test
    fun webItemPageLoadsTheItemShowsTheCartBadgeAndRoutesLinks() {
        Web.http("${Web.origin}/cart/add", "item_id=3000001&num=2")
        val count = Web.cartCount()
        val page = openLink("jp.lorbeza.app://item?id=3000001") as ItemDetailWebViewActivity
        val web = Web.of(page)
        assertEquals("${Web.origin}/item/3000001", Web.url(web).substringBefore('?'))
        val fab = Launcher.views(page.window.decorView).first { it is LorbezaNaviFAB }
        assertEquals(count.toString(), fab.findViewById<TextView>(R.id.badge).text.toString())
        assertTrue(Launcher.texts(page).containsAll(listOf("ホーム", "検索", "お気に入り", "メニュー")))
        // links of the page go through DeepLinkHandler.classifyUrl
        Web.loaded(web)
        assertTrue(Web.tap(web, "${Web.origin}/item/3000002"))
        assertEquals("${Web.origin}/item/3000002", Web.url(Web.of(Launcher.follow())).substringBefore('?'))
        assertTrue(Web.tap(web, "${Web.origin}/bep/m/ksclist"))
        assertTrue(Launcher.follow() is CartWebViewActivity)
    }

    @Test
    fun nativeItemDetail() {
        val page = openNative(3000008)
        Web.settle()
        println("TOP " + page)
        println("TEXTS " + Launcher.texts(page))
    }
}
