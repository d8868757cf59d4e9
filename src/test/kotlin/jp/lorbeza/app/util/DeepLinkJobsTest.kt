/*
 * Opens each app-scheme link and each web URL, then compares the screen it lands on with an
 * expected name. screen names a plain activity by its class, and HomeActivity by its bottom tab
 * plus, on the home tab, the inner tab's label. open turns an exception into its text (at most 160
 * characters), so one failing link does not stop the rest, and it saves a screenshot of each
 * screen reached. The user is signed in before Launcher.start, so the member tabs are present.
 */
package jp.lorbeza.app.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import jp.lorbeza.app.HostRunner
import jp.lorbeza.app.Launcher
import jp.lorbeza.app.R
import jp.lorbeza.app.constant.BottomNavigation
import jp.lorbeza.app.view.activity.CampaignListActivity
import jp.lorbeza.app.view.activity.ProgramDetailActivity
import jp.lorbeza.app.view.activity.SearchItemResultActivity
import jp.lorbeza.app.view.activity.SearchShopActivity
import jp.lorbeza.app.view.activity.StartActivity
import jp.lorbeza.app.view.activity.WebViewActivity
import jp.lorbeza.app.view.cart.CartWebViewActivity
import jp.lorbeza.app.view.home.HomeActivity
import jp.lorbeza.app.view.home.ShellJobsTest.Companion.settle
import jp.lorbeza.app.view.home.ShellJobsTest.Companion.signIn
import jp.lorbeza.app.view.itemdetail.ItemDetailWebViewActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Deep links: each jp.lorbeza.app:// host of IntentAction, and web URLs, open their screen. */
@RunWith(HostRunner::class)
class DeepLinkJobsTest {
    /**
     * The servers are started once for the class and stopped after all its tests.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() = Launcher.startServers()
        @AfterClass @JvmStatic fun stop() = Launcher.stopServers()
    }

    /** The screen: its class, and on home the bottom tab and the inner tab shown. */
    private fun screen(a: Activity): String {
        // Any activity other than home is named by its simple class name alone.
        if (a !is HomeActivity) return a.javaClass.simpleName
        settle()
        // The bar's currentItem is an ordinal mapped to a BottomNavigation value; for example, the
        // favorites tab gives "Home/FAVORITE".
        val bottom = BottomNavigation.fromOrdinal(a.findViewById<com.aurelhubert.ahbottomnavigation.AHBottomNavigation>(R.id.bottom_navigation).currentItem)
        if (bottom != BottomNavigation.HOME) return "Home/$bottom"
        val pager = a.findViewById<ViewPager2>(R.id.viewpager)
        // The tab at the pager's current page has a TextView as its custom view, and that view's
        // text becomes the last part, e.g. "Home/HOME/トップ".
        val tab = a.findViewById<TabLayout>(R.id.tabs).getTabAt(pager.currentItem)!!.customView as TextView
        return "Home/HOME/${tab.text}"
    }

    /** The screen [start] comes to rest on, or the error it met (so one run lists every link). */
    private fun open(start: () -> Activity): String = runCatching { start().let { a -> screen(a).also { Launcher.screen(a, "home-link-" + it.replace('/', '-')) } } }.getOrElse { it.toString().take(160) }

    @Test
    fun eachHostAndWebUrlOpensItsScreen() {
        val origin = System.getProperty("lorbeza.server")
        // Signed in, so the member tabs (purchase history) are there.
        signIn()
        Launcher.start()
        // A linkedMapOf keeps the links in the written order, and each value uses the same format
        // that screen returns.
        val hosts = linkedMapOf(
            "watch-items" to "Home/FAVORITE", "watch-shops" to "Home/FAVORITE", "timeline" to "Home/TIMELINE",
            "shoppinghist" to "Home/HOME/購入履歴", "order" to "Home/HOME/購入履歴", "viewhist" to "Home/HOME/閲覧履歴",
            "top" to "Home/HOME/トップ", "top?targetTab=ranking" to "Home/HOME/ランキング",
            "lvcm-list-playable" to "Home/HOME/ライブTV", "lvcm-list-liveschedule" to "Home/HOME/ライブTV",
            "item?id=3000001" to ItemDetailWebViewActivity::class.java.simpleName,
            "carts" to CartWebViewActivity::class.java.simpleName,
            "search-items?keyword=coffee" to SearchItemResultActivity::class.java.simpleName,
            "search-shops" to SearchShopActivity::class.java.simpleName,
            "campaign-list" to CampaignListActivity::class.java.simpleName,
            "open-url?url=https%3A%2F%2Ffaq.mall.example%2F" to WebViewActivity::class.java.simpleName,
            "lvcm-program?id=7002" to ProgramDetailActivity::class.java.simpleName)
        // Each link is mapped to the screen it actually reached, and the whole maps are compared,
        // so one failure reports every mismatched link at once.
        assertEquals(hosts, hosts.mapValues { (link, _) -> open { Launcher.start("jp.lorbeza.app://$link") } })

        // open-browser hands its url to the browser, over home.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // open-browser goes straight to StartActivity with a VIEW intent instead of going through
        // open.
        Robolectric.buildActivity(StartActivity::class.java, Intent(Intent.ACTION_VIEW,
            Uri.parse("jp.lorbeza.app://open-browser?url=https%3A%2F%2Fshop.example%2F"))).setup()
        // nextStartedActivity returns null once the queue is empty, which ends the sequence.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()  // it hands the newest first
        // Home is started, and the browser intent has no component, so its class name is null.
        assertEquals(listOf(HomeActivity::class.java.name, null), started.map { it.component?.className })
        assertEquals("https://shop.example/", started[1].dataString)

        // A url that no installed app opens leaves the app up.
        shadowOf(app).checkActivities(true)
        // With activity checking on, an intent that no activity resolves would fail; the check
        // passes as long as setup does not throw.
        Robolectric.buildActivity(StartActivity::class.java, Intent(Intent.ACTION_VIEW,
            Uri.parse("jp.lorbeza.app://open-browser?url=unknown-app%3A%2F%2Fx"))).setup()
        shadowOf(app).checkActivities(false)
        // Drains the queued intents so they do not leak into later follow calls.
        generateSequence { shadowOf(app).nextStartedActivity }.toList()

        // Web URLs (as web tabs and banners hand them over) are classified: app pages open natively.
        val home = Launcher.start()
        // Pages on the server's origin map to native screens, while the external FAQ host opens
        // the generic WebViewActivity.
        val web = linkedMapOf(
            "$origin/item/3000002" to ItemDetailWebViewActivity::class.java.simpleName,
            "$origin/bep/m/histitem1" to "Home/HOME/閲覧履歴", "$origin/bep/m/mblmyp03" to "Home/FAVORITE",
            "$origin/bep/m/ksclist" to CartWebViewActivity::class.java.simpleName,
            "$origin/itemlist?keyword=tea" to SearchItemResultActivity::class.java.simpleName,
            "$origin/search/shopSearch.html" to SearchShopActivity::class.java.simpleName,
            "$origin/" to "Home/HOME/トップ", "https://faq.mall.example/" to WebViewActivity::class.java.simpleName)
        // Each URL is opened from the home activity, and the activity that follows is named by
        // screen.
        assertEquals(web, web.mapValues { (url, _) ->
            open { DeepLinkHandler.openUrlWithTracking(home, url); Launcher.follow() }
        })
    }
}
