package jp.lorbeza.app.view.home.tabs.main

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.CookieManager
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import jp.lorbeza.app.HostRunner
import jp.lorbeza.app.Launcher
import jp.lorbeza.app.R
import jp.lorbeza.app.view.home.JobsUi
import jp.lorbeza.app.live.DeviceAdvertisingId
import jp.lorbeza.app.model.SearchItem
import jp.lorbeza.app.view.activity.ProgramDetailActivity
import jp.lorbeza.app.view.activity.ProgramPlayActivity
import jp.lorbeza.app.view.home.tabs.main.compose.top24HourLimitedSale.Top24HourLimitedSaleComposeViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topCategoryRecommend.TopCategoryRecommendViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topConceptBanner.TopConceptBannerViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topCouponBanner.TopCouponBannerViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topCouponRecommend.TopCouponRecommendViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topCriteoBanner.TopCriteoBannerViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topCriteoRecommend.TopCriteoRecommendViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topFeatureKeyword.TopFeatureKeywordComposeViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topFindByCategory.TopFindByCategoryViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topFlagshipRemoteConfig.TopFlagshipRemoteConfigViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topFurusatoBanner.TopFurusatoBannerViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topFurusatoRecommend.TopFurusatoRecommendViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topMakerRecommendBanner.TopMakerRecommendBannerViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topNotification.TopNotificationViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topPointRally.TopPointRallyViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topPontaPassPrice.TopPontaPassPriceViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topPontapassPointUpSelect.TopPontapassPointUpSelectViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topRealTimeRanking.TopRealTimeRankingViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topRelatedService.RelatedServiceViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topSearchByFamousBrand.TopSearchByFamousBrandViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topShopIntro.TopShopIntroViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topShopRecommend.TopShopRecommendComposeViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topShopRecommendBanner.TopShopRecommendBannerComposeViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topSquareBanner.TopSquareBannerViewHolder
import jp.lorbeza.app.view.home.tabs.main.v6.V6HomeLiveTvViewHolder
import jp.lorbeza.app.view.home.tabs.main.v6.V6HomeUserViewHolder
import jp.lorbeza.app.view.activity.SearchItemResultActivity
import jp.lorbeza.app.view.home.tabs.main.compose.topCarouselBanner.TopCarouselBannerViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topItemRecommend.TopItemRecommendComposeViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topViewHistory.TopViewHistoryComposeViewHolder
import jp.lorbeza.app.view.activity.WebViewActivity
import jp.lorbeza.app.view.home.tabs.main.compose.topNotLoginUserInfo.TopNotLoginUserInfoViewHolder
import jp.lorbeza.app.view.itemdetail.ItemDetailWebViewActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** the home tab's top feed, run from the start on the stand-in server's data. */
@RunWith(HostRunner::class)
@Config(shadows = [DeviceAdvertisingId::class], instrumentedPackages = ["com.google.android.gms.ads.identifier"])
class HomeFeedJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = Launcher.startServers()
        @AfterClass @JvmStatic fun stop() = Launcher.stopServers()

        val app: Application get() = ApplicationProvider.getApplicationContext()
        val origin: String get() = System.getProperty("lorbeza.server")!!

        fun settle(n: Int = 8) = repeat(n) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(40) }

        /** A request to the stand-in as another client of the shop would make it. */
        fun server(path: String): String = (URL(origin + path).openConnection() as HttpURLConnection).inputStream.use { it.reader().readText() }

        /** The feed of the home tab, once the home screen shows it. */
        fun feed(home: Activity): RecyclerView {
            val end = System.currentTimeMillis() + 10000
            while (home.findViewById<RecyclerView>(R.id.recyclerView) == null && System.currentTimeMillis() < end) settle(1)
            // the splash over it fades out 1 s after home shows
            val splash = home.findViewById<View>(R.id.image_view_3)?.parent as View?
            while (splash?.isShown == true && System.currentTimeMillis() < end) settle(1)
            return home.findViewById(R.id.recyclerView) ?: error("no feed on ${home.javaClass.simpleName}")
        }

        private fun walk(n: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(n) + n.children.asSequence().flatMap { walk(it) }

        fun nodes(v: View) = Launcher.views(v).filterIsInstance<ViewRootForTest>().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }

        /** A Compose node's text, or an image's description (a banner's title). */
        fun text(n: SemanticsNode) = (n.config.getOrNull(SemanticsProperties.Text) ?: n.config.getOrNull(SemanticsProperties.ContentDescription))?.joinToString(" ")

        /** The texts a row shows: its text views' and its Compose texts. */
        fun texts(v: View): List<String> = Launcher.views(v).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList() +
            nodes(v).mapNotNull { text(it) }.toList()

        /** Scrolls the feed on (paging it in; once round from the top) until a row of [section] shows [showing] (one of its |-separated words); returns that row. */
        fun row(home: Activity, section: Class<out RecyclerView.ViewHolder>, showing: String? = null): View {
            val rv = feed(home)
            var waited = 0
            var atEnd = 0
            var rounds = 0
            val seen = linkedSetOf<String>()
            while (rounds < 2) {
                (0 until rv.childCount).forEach { seen.add(rv.getChildViewHolder(rv.getChildAt(it)).javaClass.simpleName + texts(rv.getChildAt(it)).take(8)) }
                val rows = (0 until rv.childCount).map { rv.getChildAt(it) }.filter { section.isInstance(rv.getChildViewHolder(it)) }
                rows.firstOrNull { showing == null || texts(it).any { t -> showing.split('|').any { w -> t.contains(w) } } }?.let { return it }
                // a row still composing (or a page still loading) is given time before scrolling on
                val loading = (0 until rv.childCount).any { rv.getChildViewHolder(rv.getChildAt(it)) is LoadingViewHolder }
                if (rows.isNotEmpty() && waited++ < 25) settle(3)
                else if (!rv.canScrollVertically(1) && (if (loading) atEnd++ > 100 else atEnd++ > 12)) { rounds++; atEnd = 0; rv.scrollToPosition(0); settle() }
                else { waited = 0; rv.scrollBy(0, 200); settle(3) }
            }
            error("no ${section.simpleName} row showing $showing in the feed: $seen")
        }

        /** Taps the Compose node of [row] showing [text] (one of its |-separated words; null: the first tappable node): the nearest clickable node acts. */
        fun tap(row: View, text: String? = null) {
            show(row)
            var n: SemanticsNode? = nodes(row).firstOrNull { if (text == null) it.config.contains(SemanticsActions.OnClick) else text.split('|').any { w -> text(it)?.contains(w) == true } }
                ?: error("nothing showing $text to tap in ${texts(row)}")
            while (n != null && !n.config.contains(SemanticsActions.OnClick)) n = n.parent
            JobsUi.userTap(n!!)
            settle()
        }

        /** Scrolls [v] into view, as a finger would. */
        fun show(v: View) { v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true); settle() }

        /** The screen the last tap started, once it has (the rest are dropped). */
        fun opened(): Intent {
            var first = shadowOf(app).nextStartedActivity
            val end = System.currentTimeMillis() + 10000
            while (first == null && System.currentTimeMillis() < end) { settle(1); first = shadowOf(app).nextStartedActivity }
            while (shadowOf(app).nextStartedActivity != null) Unit
            return first ?: error("nothing was opened")
        }

        /** Where a tap led: an item's detail, a category's results, or the page DeepLinkHandler or the WebView got (http, as the stand-in serves, goes to the browser). */
        fun where(to: Intent): String = when (to.component?.className) {
            ItemDetailWebViewActivity::class.java.name -> to.getStringExtra("key_direct_url") ?: "item ${to.getLongExtra("key_seq_exhibit_id", 0)}"
            SearchItemResultActivity::class.java.name -> "category ${(to.getSerializableExtra("extra_category") as SearchItem.CategoryInfo).categId}"
            else -> to.data?.toString() ?: to.getStringExtra("url").toString()
        }

        /** Signs in on the shop's login page, as the app's login page does: its session cookies go to the WebView cookie store. */
        fun signIn() {
            val c = URL("$origin/bep/m/AppLogin").openConnection() as HttpURLConnection
            c.instanceFollowRedirects = false; c.requestMethod = "POST"; c.doOutput = true
            c.outputStream.use { it.write("login_id=shopper&password=secret".toByteArray()) }
            assertEquals(302, c.responseCode)
            c.headerFields.filterKeys { "Set-Cookie".equals(it, true) }.values.flatten().forEach { CookieManager.getInstance().setCookie(origin, it) }
        }

        /** Pulls the feed down from its top, as a finger does. */
        fun pullToRefresh(home: Activity) {
            val layout = home.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
            feed(home).scrollToPosition(0); settle()
            val t = SystemClock.uptimeMillis()
            fun ev(action: Int, y: Float, i: Int) = MotionEvent.obtain(t, t + i * 20L, action, 100f, y, 0).also { layout.dispatchTouchEvent(it); it.recycle() }
            ev(MotionEvent.ACTION_DOWN, 20f, 0)
            (1..20).forEach { ev(MotionEvent.ACTION_MOVE, 20f + it * 30f, it) }
            ev(MotionEvent.ACTION_UP, 620f, 21)
            settle()
            // The spinner's move into place is a view animation; the platform ends it on a drawn frame
            // (View.onAnimationEnd), which this host does not draw, so that one platform call is made here.
            val spinner = (0 until layout.childCount).map { layout.getChildAt(it) }.first { it !is RecyclerView }
            View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
            settle(30)
        }
    }

    /** Job 1: the home tab opens on the top feed, which pages its sections in from the server; a pull reloads them. */
    @Test
    fun topFeedPagesInItsSectionsAndPullReloadsThem() {
        val home = Launcher.start()
        assertTrue(feed(home).isShown)
        row(home, TopCarouselBannerViewHolder::class.java, "banner: ")
        Launcher.screen(home, "feed")
        // the last pages: the recommendations for the shopper
        row(home, TopItemRecommendComposeViewHolder::class.java, "円")
        // viewed elsewhere meanwhile: a pull brings it in as the history section
        val name = Regex("<h1[^>]*>([^<]+)</h1>").find(server("/item/3000019"))!!.groupValues[1]
        pullToRefresh(home)
        Launcher.screen(home, "feed-pulled")
        row(home, TopViewHistoryComposeViewHolder::class.java, name)
        // a pull the server can't answer shows the error box; its retry loads the feed again
        server("/admin/maintenance?state=on")
        pullToRefresh(home)
        server("/admin/maintenance?state=off")
        Launcher.screen(home, "feed-error")
        Launcher.userTap(home.findViewById(R.id.retry_button))
        row(home, TopCarouselBannerViewHolder::class.java, "banner: ")
    }

    /** Job 2, signed out: each section shows the server's data and opens what it links to. */
    @Test
    fun sectionsShowTheirDataAndOpenTheirLinks() {
        val home = Launcher.start()
        val shops = "Green Grocer|Tokyo Sweets|Gadget Hub|Style Box|Home Basics"
        // section, a text it shows from the server, what is tapped (null: its first link), where that leads
        val sections = listOf<Pair<Class<out RecyclerView.ViewHolder>, List<String?>>>(
            TopNotificationViewHolder::class.java to listOf("Coffee fair: up to 20% off", "Coffee fair", "$origin/event/coffee/index.html"),
            TopFlagshipRemoteConfigViewHolder::class.java to listOf(shops, shops, "$origin/shop/"),
            TopCouponBannerViewHolder::class.java to listOf("はじめてお買い物される方へ", null, "$origin/event/spring/index.html"),
            TopCriteoBannerViewHolder::class.java to listOf("Featured", null, "$origin/shop/"),
            TopFurusatoBannerViewHolder::class.java to listOf("ふるさと納税", null, "$origin/category/1001"),
            TopSquareBannerViewHolder::class.java to listOf("carousel: Gift ideas", "carousel: Gift ideas", "$origin/itemlist?egift_flg=true"),
            TopShopIntroViewHolder::class.java to listOf("Gadget Hub", "Gadget Hub", "$origin/shop/2003"),
            TopPontapassPointUpSelectViewHolder::class.java to listOf("Matcha cookies 12 pcs", "対象商品をもっと見る", "$origin/itemlist?ts_scope=true"),
            TopSearchByFamousBrandViewHolder::class.java to listOf("Tokyo Sweets", "Tokyo Sweets", "$origin/shop/2002"),
            TopRealTimeRankingViewHolder::class.java to listOf("Cotton T-shirt white", "Cotton T-shirt white", "item 3000008"),
            TopFindByCategoryViewHolder::class.java to listOf("Fashion", "Fashion", "category 1002"),
            TopCategoryRecommendViewHolder::class.java to listOf("category: Gift ideas", "category: Gift ideas", "$origin/itemlist?egift_flg=true"),
            TopCriteoRecommendViewHolder::class.java to listOf("Wireless headphones", "Wireless headphones", "$origin/item/3000012"),
            Top24HourLimitedSaleComposeViewHolder::class.java to listOf("Cheesecake whole 15cm", "Cheesecake whole 15cm", "item 3000003"),
            TopMakerRecommendBannerViewHolder::class.java to listOf("メーカーおすすめ", null, "$origin/event/dailysale/index.html"),
            TopFeatureKeywordComposeViewHolder::class.java to listOf("coffee", "キーワードをもっと見る", "$origin/itemlist?keyword=coffee"),
            TopShopRecommendComposeViewHolder::class.java to listOf("おすすめショップ", "円", "item 30000"),
            TopPontaPassPriceViewHolder::class.java to listOf("Coffee beans 1kg", "Coffee beans 1kg", "item 3000006"),
            TopFurusatoRecommendViewHolder::class.java to listOf("furusato: Gift ideas", "furusato: Gift ideas", "$origin/itemlist?egift_flg=true"),
            TopCouponRecommendViewHolder::class.java to listOf("1000 yen off", "Wireless headphones", "item 3000012"),
            TopShopRecommendBannerComposeViewHolder::class.java to listOf("おすすめショップ", null, "$origin/api/ev/track?id=pr-shop-"),
            RelatedServiceViewHolder::class.java to listOf("relatedservice: Gift ideas", "relatedservice: Gift ideas", "$origin/itemlist?egift_flg=true"),
            TopConceptBannerViewHolder::class.java to listOf("Daily sale", "Daily sale", "$origin/event/dailysale/index.html"),
            TopPointRallyViewHolder::class.java to listOf("Tap to get 10 points today.", "すべてのポイントラリーを見る", "$origin/api/v1.0/pointrally/detail"),
        )
        // titles the sections join from two strings, each read once; the coupon recommendation's header title; the sponsored banner's PR label
        val titles = mapOf(TopPontaPassPriceViewHolder::class.java to "アプリ限定 au会員向け", TopPointRallyViewHolder::class.java to "ポイントラリー",
            TopCouponRecommendViewHolder::class.java to "おすすめクーポン", TopCriteoBannerViewHolder::class.java to "PR")
        for ((section, case) in sections) {
            val row = row(home, section, case[0])
            show(row)
            titles[section]?.let { assertTrue("${section.simpleName}: ${texts(row)}", texts(row).contains(it)) }
            Launcher.screen(home, "feed-" + section.simpleName.removeSuffix("ViewHolder"))
            tap(row, case[1])
            val to = where(opened())
            assertTrue("${section.simpleName} opened $to", to.startsWith(case[2]!!))
        }
        // the live TV cell: the programme on air opens its programme screen
        val onAir = JSONObject(server("/api/v4.0/live/features")).getJSONArray("lives").getJSONObject(0)
        val live = row(home, V6HomeLiveTvViewHolder::class.java)
        show(live)
        Launcher.screen(home, "feed-live")
        (Launcher.views(live).first { it is TextView && it.text == onAir.getString("title") }.parent as View).let { show(it); Launcher.userTap(it) }; settle()
        assertEquals(ProgramPlayActivity::class.java.name, opened().component?.className)

        // the sign-in prompt opens the login page
        tap(row(home, TopNotLoginUserInfoViewHolder::class.java, "ログイン"))
        assertEquals(WebViewActivity.WebViewType.LOGIN, opened().getSerializableExtra("web_view_type"))
    }

    /** Job 2, signed in (on the login page, before the start): the user block, the coupons, buy-again and the point rally's join. */
    @Test
    fun signedInSectionsShowTheShoppersOwnData() {
        signIn()
        val home = Launcher.start()
        // the user block: the shopper's points and campaigns; its ticket opens the roulette
        val points = JSONObject(server("/api/v2.0/user/point")).getLong("usable_point")
        val user = row(home, V6HomeUserViewHolder::class.java, "x5 points")
        show(user)
        Launcher.screen(home, "feed-signed-in")
        assertTrue(texts(user).any { it.replace(",", "") == points.toString() })
        user.findViewById<View>(R.id.ticketCount).let { show(it); Launcher.userTap(it) }; settle()
        assertEquals("$origin/event/roulette/index.html", where(opened()))
        // the personal coupons, one row each
        row(home, CouponViewHolder::class.java).findViewById<View>(R.id.image).let { show(it); Launcher.userTap(it) }; settle()
        assertTrue(where(opened()).startsWith("$origin/coupon/"))
        // buy again: what was ordered
        row(home, jp.lorbeza.app.view.home.tabs.main.compose.topRebuyRecommend.TopRebuyRecommendComposeViewHolder::class.java, "Matcha cookies 12 pcs")
        // the point rally's join: the server grants today's points
        tap(row(home, TopPointRallyViewHolder::class.java, "Tap to get 10 points today."), "Get points")
        assertEquals(3, JSONObject(server("/api/v1.0/pointrally")).getInt("status"))
    }

    /** Job 3: an item opens item detail; a banner or link goes through DeepLinkHandler (an app link to its screen). */
    @Test
    fun tapsOpenItemDetailAndLinksGoThroughDeepLinkHandler() {
        val home = Launcher.start()
        // a carousel banner: DeepLinkHandler opens its page
        tap(row(home, TopCarouselBannerViewHolder::class.java, "banner: Daily sale"), "banner: Daily sale")
        assertEquals("$origin/event/dailysale/index.html", where(opened()))
        // a notice carrying an app link: DeepLinkHandler opens the programme it names
        tap(row(home, TopNotificationViewHolder::class.java, "on air now"), "on air now")
        val programme = opened()
        assertEquals(ProgramDetailActivity::class.java.name, programme.component?.className)
        // an item of the recommendations: its detail screen comes up
        val item = row(home, TopItemRecommendComposeViewHolder::class.java, "円")
        tap(item, "円")
        assertTrue(Launcher.follow() is ItemDetailWebViewActivity)
    }

    /** Job 5: the feed's load, view, impression and click beacons reach the stand-in. */
    @Test
    fun beaconsAndImpressionsReachTheServer() {
        val home = Launcher.start()
        row(home, TopItemRecommendComposeViewHolder::class.java, "円")
        tap(row(home, TopCriteoBannerViewHolder::class.java))
        val events = server("/admin/events")
        listOf("placement=load", "placement=rect-view", "placement=rect-click", "t=load", "type=imp", "type=view", "t=imp").forEach {
            assertTrue("beacon $it", events.contains(it))
        }
    }
}
