package jp.lorbeza.app.view.home

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import android.content.Intent
import android.webkit.CookieManager
import androidx.fragment.app.FragmentActivity
import jp.lorbeza.app.HostRunner
import jp.lorbeza.app.Launcher
import jp.lorbeza.app.R
import jp.lorbeza.app.constant.BottomNavigation
import jp.lorbeza.app.util.SessionManager
import jp.lorbeza.app.view.activity.CampaignListActivity
import jp.lorbeza.app.view.activity.LicenseActivity
import jp.lorbeza.app.view.activity.ProgramDetailActivity
import jp.lorbeza.app.view.activity.UpdateNicknameActivity
import jp.lorbeza.app.view.activity.WebViewActivity
import jp.lorbeza.app.view.fragment.HomeMenuFragment
import jp.lorbeza.app.view.fragment.QualitySelectDialogFragment
import jp.lorbeza.app.view.fragment.TimelineTutorialDialogFragment
import jp.lorbeza.app.view.fragment.TimelineTutorialFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Menu and account, timeline, campaigns, user state and the service list, each from the start. */
@RunWith(HostRunner::class)
class MenuJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = Launcher.startServers()
        @AfterClass @JvmStatic fun stop() = Launcher.stopServers()
    }

    @Before fun revive() = JobsUi.reviveComposeDispatcher()   // a test ending mid-dispatch would stall the next one's Compose

    private val origin get() = System.getProperty("lorbeza.server")

    /** Taps the menu row [id]; returns the screen it starts (class and url). */
    private fun open(home: Activity, id: Int): Pair<String?, String?> {
        JobsUi.click(home, id)
        val intent: Intent = shadowOf(home).nextStartedActivity
        return intent.component?.className to intent.getStringExtra("url")
    }

    private fun menuTexts(home: Activity) = JobsUi.texts(home)

    /** Job 1: the MENU tab: login row or the user's info, and each entry opens its screen or page. */
    @Test
    fun menuEntriesOpenTheirScreens() {
        var home = Launcher.start()
        JobsUi.tab(home, BottomNavigation.MENU)
        assertTrue(home.findViewById<android.view.View>(R.id.menu_login).isShown)
        Launcher.screen(home, "menu")
        assertEquals(LicenseActivity::class.java.name to null, open(home, R.id.license))
        assertEquals(WebViewActivity::class.java.name to "https://faq.mall.example", open(home, R.id.faq))
        assertEquals(WebViewActivity::class.java.name to "$origin/tutorial/privacy.html", open(home, R.id.menu_privacy_policy))
        JobsUi.click(home, R.id.menu_live_quality)
        assertTrue((home as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<HomeMenuFragment>().single()
            .childFragmentManager.findFragmentByTag("live_quality") is QualitySelectDialogFragment)
        Launcher.screen(home, "menu-quality")

        home = JobsUi.signIn(home)
        JobsUi.waitFor("the user's info", home) { menuTexts(home).containsAll(listOf("shopper", "1,200")) }
        assertFalse(home.findViewById<android.view.View>(R.id.menu_login).isShown)
        Launcher.screen(home, "menu-user")
        assertEquals(WebViewActivity::class.java.name to "$origin/bep/m/mblmyp01", open(home, R.id.member_page))
        assertEquals(WebViewActivity::class.java.name to "$origin/bep/m/pntfy00", open(home, R.id.menu_push_setting))
        assertEquals(UpdateNicknameActivity::class.java.name to null, open(home, R.id.update_nickname))
    }

    /** Job 2: the TIMELINE tab: its "!" badge for unread posts, the feed of posts with their embeds; opening it clears the badge. */
    @Test
    fun timelineShowsThePostsAndClearsTheBadge() {
        ShellJobsTest.signIn()   // following a shop needs a session
        JobsUi.server("/api/v3.0/member/watch/shops", """{"exhibiter_id":2003}""")   // a followed shop posts
        val home = Launcher.start()
        val bar = home.findViewById<android.view.ViewGroup>(R.id.bottom_navigation)
        fun badge() = Launcher.views(bar.getChildAt(BottomNavigation.TIMELINE.ordinal)).filterIsInstance<android.widget.TextView>().any { it.text == "!" }
        JobsUi.waitFor("the unread badge") { badge() }
        JobsUi.tab(home, BottomNavigation.TIMELINE)
        JobsUi.waitFor("the posts", home) { JobsUi.texts(home).contains("Kitchen basics: Caring for a cast iron pan.") }
        assertTrue(JobsUi.texts(home).contains("Live"))   // a live embedded in a post
        assertFalse(badge())
        Launcher.screen(home, "menu-timeline")
        JobsUi.tapCompose(home, "Kitchen basics: Caring for a cast iron pan.")   // a live post opens the programme
        assertEquals(ProgramDetailActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        JobsUi.roots(home).flatMap { JobsUi.nodes(it) }.first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
            .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 10000f)   // down to the last post
        JobsUi.waitFor("the shop's post", home) { JobsUi.texts(home).containsAll(listOf("Gadget Hub", "Gadget Hub has new items this week.")) }
        JobsUi.tapCompose(home, "Gadget Hub has new items this week.")   // a shop post opens its link: the shop's page
        assertTrue(shadowOf(home).nextStartedActivity.getStringExtra("url")!!.contains("/shop/2003"))
    }

    /** Job 3: the campaign-list link opens the campaign list, paged from the server until an empty page. */
    @Test
    fun campaignListPagesTheCampaigns() {
        Launcher.start()
        // the screen the link opens (the run's last screen may be another one started after it)
        var list: Activity? = null
        (ApplicationProvider.getApplicationContext<Application>()).registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, b: Bundle?) { if (a is CampaignListActivity) list = a }
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
        Launcher.start("jp.lorbeza.app://campaign-list")
        val campaigns = list!!
        JobsUi.waitFor("the campaigns", campaigns) {
            JobsUi.texts(campaigns).containsAll(listOf("Spring point campaign", "Free shipping week", "Coffee fair"))
        }
        JobsUi.waitFor("the end of the list") { campaigns.findViewById<android.view.View>(R.id.container).visibility == android.view.View.VISIBLE }
        Launcher.screen(campaigns, "menu-campaigns")
    }

    /** Job 4: the login state comes from the session cookie; the user's points and info; logout ends both. */
    @Test
    fun signInShowsTheUserAndLogoutEndsTheSession() {
        var home = Launcher.start().also { JobsUi.tab(it, BottomNavigation.MENU) }
        assertFalse(SessionManager.isLoggedIn)
        home = JobsUi.signIn(home)
        assertTrue(SessionManager.isLoggedIn)
        assertTrue(CookieManager.getInstance().getCookie(origin).contains("acnt_lt="))
        JobsUi.waitFor("the points", home) { menuTexts(home).containsAll(listOf("shopper", "1,200")) }

        // The member page's sign-out link ends the session; the app starts again, logged out.
        JobsUi.click(home, R.id.member_page)
        val page = Launcher.follow()
        val view = JobsUi.webView(page)
        JobsUi.waitFor("the member page") { shadowOf(view).lastLoadedUrl != null }
        JobsUi.browse(view, shadowOf(view).lastLoadedUrl, byApp = true)
        JobsUi.browse(view, "$origin/bep/m/Logout")
        assertTrue(page.isFinishing)
        home = Launcher.follow()
        assertFalse(SessionManager.isLoggedIn)
        assertTrue(JobsUi.server("/api/v1.0/user/loginCheck").contains("\"is_login\":false"))
        JobsUi.tab(home, BottomNavigation.MENU)
        JobsUi.waitFor("the login row", home) { home.findViewById<android.view.View>(R.id.menu_login).isShown }
    }

    /** Job 5: an au ID user gets the related services with their unread counts and the menu badge; opening one reads it. */
    @Test
    fun serviceListAndUnreadBadge() {
        var home = Launcher.start().also { JobsUi.tab(it, BottomNavigation.MENU) }
        home = JobsUi.signIn(home, au = true)
        val bar = home.findViewById<android.view.ViewGroup>(R.id.bottom_navigation)
        fun badge() = Launcher.views(bar.getChildAt(BottomNavigation.MENU.ordinal)).filterIsInstance<android.widget.TextView>().map { it.text.toString() }
        JobsUi.waitFor("the menu badge") { badge().contains("3") }
        JobsUi.waitFor("the services", home) { JobsUi.texts(home).containsAll(listOf("Lorbeza Pay", "Lorbeza News", "Lorbeza Music")) }
        assertTrue(JobsUi.texts(home).contains("Your monthly statement is ready"))   // the service's latest unread notice
        JobsUi.tapText(home, "Lorbeza Pay")
        Launcher.screen(home, "menu-services")   // scrolled to the service rows
        assertTrue(shadowOf(home).nextStartedActivity != null)   // the service (its app, or its page)
        JobsUi.waitFor("the notices read", home) { !JobsUi.texts(home).contains("Your monthly statement is ready") }
    }

    /** Job 6: the timeline's help opens the tutorial, whose pages are TimelineTutorialFragment. */
    @Test
    fun timelineTutorialPages() {
        val home = Launcher.start()
        JobsUi.tab(home, BottomNavigation.TIMELINE)
        JobsUi.waitFor("the timeline", home) { JobsUi.texts(home).contains("タイムラインの使い方") }
        JobsUi.tap(home, "タイムラインの使い方")
        val timeline = (home as FragmentActivity).supportFragmentManager.findFragmentByTag(BottomNavigation.TIMELINE.ordinal.toString())!!
        val tutorial = timeline.childFragmentManager.findFragmentByTag(TimelineTutorialDialogFragment.TAG) as TimelineTutorialDialogFragment
        JobsUi.waitFor("the first page") {
            tutorial.childFragmentManager.fragments.filterIsInstance<TimelineTutorialFragment>().any { page ->
                Launcher.views(page.requireView()).filterIsInstance<android.widget.TextView>().any { it.text == "注目の商品をピックアップ" }
            }
        }
        Launcher.screen(home, "menu-timeline-tutorial")
    }
}
