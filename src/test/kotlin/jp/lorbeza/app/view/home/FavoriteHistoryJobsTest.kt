package jp.lorbeza.app.view.home

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import jp.lorbeza.app.HostRunner
import jp.lorbeza.app.Launcher
import jp.lorbeza.app.R
import jp.lorbeza.app.constant.BottomNavigation
import jp.lorbeza.app.view.activity.SearchShopActivity
import jp.lorbeza.app.view.activity.StartActivity
import jp.lorbeza.app.view.activity.WebViewActivity
import jp.lorbeza.app.view.customview.SortConditionLayout
import jp.lorbeza.app.view.favorite.HomeFavoriteShopAdapter
import jp.lorbeza.app.view.itemdetail.ItemDetailWebViewActivity
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.awaitCancellation
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/** Favourites, view history and shopping history, each from the start on the stand-in's data. */
@RunWith(HostRunner::class)
@Config(qualifiers = "h800dp")   // a phone's height: Robolectric's 470dp shows one card under home's bars
class FavoriteHistoryJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = Launcher.startServers()
        @AfterClass @JvmStatic fun stop() = Launcher.stopServers()
    }

    @Before fun revive() = JobsUi.reviveComposeDispatcher()

    /** Job 1: the FAVORITE tab: login prompt, then the favourite items; sort, remove, open; retry restarts. */
    @Test
    fun favouriteItems() {
        var home = Launcher.start()
        JobsUi.tab(home, BottomNavigation.FAVORITE)
        assertTrue(home.findViewById<View>(R.id.root_login_prompt).isShown)
        Launcher.screen(home, "favourites-login")
        home = JobsUi.signIn(home, R.id.btn_login)   // home comes back on the favourites tab
        JobsUi.server("/api/v3.0/member/watch/items", """{"seq_exhibit_id":3000001}""")   // with the session's cookie
        JobsUi.server("/api/v3.0/member/watch/items", """{"seq_exhibit_id":3000004}""")
        fun pull() = ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(   // a pull to refresh
            Launcher.views(home.window.decorView).filterIsInstance<SwipeRefreshLayout>().first { it.isShown }, "mListener").onRefresh()
        pull()
        JobsUi.waitFor("the favourites", home) { JobsUi.texts(home).contains("Drip coffee 50 bags") }
        fun names() = JobsUi.texts(home).filter { it == "Drip coffee 50 bags" || it == "Matcha cookies 12 pcs" }
        assertEquals(listOf("Drip coffee 50 bags", "Matcha cookies 12 pcs"), names())   // newest first

        Launcher.views(home.window.decorView).filterIsInstance<SortConditionLayout>().last { it.isShown }   // the items page's
            .sortRegistrationConditionSpinner!!.setSelection(1)                         // oldest first
        JobsUi.waitFor("the oldest first", home) { names() == listOf("Matcha cookies 12 pcs", "Drip coffee 50 bags") }
        Launcher.screen(home, "favourites")

        JobsUi.tapCompose(home, "Drip coffee 50 bags")
        assertEquals(ItemDetailWebViewActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        JobsUi.tapFavourite(home, "Matcha cookies 12 pcs")
        JobsUi.waitFor("the removal") { !JobsUi.server("/api/v3.0/member/watch/items?from=1&size=30").contains("3000001") }

        // A list that cannot load offers the retry, which starts the app again.
        JobsUi.server("/admin/maintenance?state=on")
        pull()
        JobsUi.settle()
        JobsUi.server("/admin/maintenance?state=off")
        Launcher.screen(home, "favourites-error")
        JobsUi.click(home, R.id.reel_item_error_retry_button)
        assertTrue(home.isFinishing)
        assertTrue(generateSequence { shadowOf(home).nextStartedActivity }.any { it.component?.className == StartActivity::class.java.name })
    }

    /** Job 2: the shops page: the favourite shops, the shop search, a shop opened. */
    @Test
    fun favouriteShops() {
        var home = JobsUi.signIn(Launcher.start().also { JobsUi.tab(it, BottomNavigation.MENU) })
        JobsUi.server("/api/v3.0/member/watch/shops", """{"exhibiter_id":2003}""")   // with the session's cookie
        JobsUi.tab(home, BottomNavigation.FAVORITE)
        JobsUi.tapText(home, "お気に入りショップ")
        JobsUi.waitFor("the favourite shops", home) { JobsUi.texts(home).contains("Gadget Hub") }
        Launcher.screen(home, "favourite-shops")
        // a heart tapped just after the list changed, before its next layout, does nothing
        val list = Launcher.views(home.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is HomeFavoriteShopAdapter }
        val heart = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.favorite_icon)
        list.adapter!!.notifyDataSetChanged()
        Launcher.userTap(heart)
        JobsUi.settle()
        assertTrue(JobsUi.server("/api/v3.0/member/watch/shops?from=1&size=30").contains("2003"))
        JobsUi.tapText(home, "お店を探す")
        assertEquals(SearchShopActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        JobsUi.click(home, R.id.shop_side)
        val shop = Launcher.follow() as WebViewActivity
        assertTrue(shadowOf(Launcher.views(shop.window.decorView).filterIsInstance<WebView>().first()).lastLoadedUrl.contains("/shop/2003"))
    }

    /** Job 3: the history tab lists the viewed items, opens one, and deletes them all after the confirm dialog. */
    @Test
    fun viewHistory() {
        JobsUi.server("/item/3000002")   // two item pages viewed on the shop's site
        JobsUi.server("/item/3000005")
        val home = Launcher.start()
        JobsUi.tapText(home, "閲覧履歴")   // the home tab's history page
        JobsUi.waitFor("the history", home) { JobsUi.texts(home).containsAll(listOf("Chocolate assortment box", "Green tea bottles 24 x 500ml")) }
        JobsUi.settle()   // the item images load
        Launcher.screen(home, "history")
        assertFalse(JobsUi.texts(home).any { it.endsWith("登録") })   // viewed, not favourites: no registration date
        JobsUi.tapFavourite(home, "Chocolate assortment box")   // a guest's heart asks to sign in
        assertEquals(WebViewActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        JobsUi.tapCompose(home, "Green tea bottles 24 x 500ml")
        assertEquals(ItemDetailWebViewActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        JobsUi.tapCompose(home, "閲覧履歴")
        assertTrue(JobsUi.texts(home).contains("閲覧履歴をすべて削除しますか？"))
        Launcher.screen(home, "history-confirm")
        assertTrue(JobsUi.server("/api/v3.0/viewhistory").contains("3000002"))   // nothing deleted before the answer
        JobsUi.tapCompose(home, "確認")
        JobsUi.waitFor("the deletion") { !JobsUi.server("/api/v3.0/viewhistory").contains("3000002") }
        JobsUi.waitFor("the empty history", home) { JobsUi.texts(home).contains("閲覧履歴はありません") }
        Launcher.screen(home, "history-empty")
    }

    /** Job 4: the purchase history from the member API, filtered by keyword, then by year (the year menu). */
    @Test
    fun shoppingHistory() = JobsUi.pausingInfiniteAnimations {
        var home = Launcher.start().also { JobsUi.tab(it, BottomNavigation.MENU) }
        home = JobsUi.signIn(home)   // home comes back on the menu
        JobsUi.click(home, R.id.shopping_history)
        home = Launcher.follow()
        JobsUi.waitFor("the purchases", home) { JobsUi.texts(home).containsAll(listOf("Tokyo Sweets", "Matcha cookies 12 pcs")) }

        JobsUi.typeCompose(home, "coffee")
        JobsUi.waitFor("the keyword filter", home) { !JobsUi.texts(home).contains("Matcha cookies 12 pcs") }
        assertTrue(JobsUi.texts(home).contains("Drip coffee 50 bags"))
        Launcher.screen(home, "shopping-history")

        JobsUi.tapCompose(home, "年を選択")   // the year menu: last year's coffee purchase only
        Launcher.screen(home, "shopping-history-years")
        JobsUi.tapCompose(home, "${LocalDate.now().year - 1}年")
        JobsUi.waitFor("the year filter", home) { !JobsUi.texts(home).contains("Drip coffee 50 bags") }
        assertTrue(JobsUi.texts(home).contains("Ceramic coffee mug"))
    }
}

/** What a user does on the home shell: tabs, Compose texts and taps, the app's login page. */
internal object JobsUi {
    /** Calls the stand-in (its API with a JSON body, or an admin switch); returns the body. */
    fun server(path: String, json: String? = null): String {
        val c = URL(System.getProperty("lorbeza.server") + path).openConnection() as HttpURLConnection
        CookieManager.getInstance().getCookie(c.url.toString())?.let { c.setRequestProperty("Cookie", it) }   // a signed-in user's session
        if (json != null) {
            c.requestMethod = "POST"; c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(json.toByteArray()) }
        }
        return (if (c.responseCode >= 400) c.errorStream else c.inputStream).use { it.readBytes().toString(Charsets.UTF_8) }
    }

    /** Lets the main looper's clock and frames run while the app's background calls answer. */
    fun settle(ms: Long = 1500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /**
     * Runs [block] with the app's Compose windows pausing infinite animations, as Compose's own test
     * harness does: an open popup (the year menu) polls its place on screen every frame, which
     * would keep Robolectric's main looper busy for ever.
     */
    @OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
    fun <R> pausingInfiniteAnimations(block: () -> R): R = WindowRecomposerPolicy.withFactory({ root ->
        root.createLifecycleAwareWindowRecomposer(object : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
        })
    }, block)

    /**
     * Compose's main dispatcher is static and outlives a test, but Robolectric empties the main
     * looper after each one: a dispatch it had posted is dropped, and it waits for it for ever (no
     * recomposition, no effects in the next test). Posts what it waits for again.
     */
    fun reviveComposeDispatcher() {
        val d = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
        val callback = ReflectionHelpers.getField<Any>(d, "dispatchCallback")
        if (ReflectionHelpers.getField(d, "scheduledTrampolineDispatch")) ReflectionHelpers.getField<Handler>(d, "handler").post(callback as Runnable)
        if (ReflectionHelpers.getField(d, "scheduledFrameDispatch")) Choreographer.getInstance().postFrameCallback(callback as Choreographer.FrameCallback)
    }

    fun waitFor(what: String, on: Activity? = null, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" + (on?.let { " on " + texts(it) } ?: "") }
            settle(100)
        }
    }

    /** Taps a bottom tab (the bar listens on its cell). */
    fun tab(home: Activity, tab: BottomNavigation) {
        Launcher.userTap(home.findViewById<ViewGroup>(R.id.bottom_navigation).getChildAt(tab.ordinal))
        settle()
    }

    /** Clicks the shown view with [id]. */
    fun click(activity: Activity, id: Int) {
        val v = Launcher.views(activity.window.decorView).first { it.id == id && it.isShown }
        v.requestRectangleOnScreen(android.graphics.Rect(0, 0, v.width, v.height), true)   // scrolled to, as a user does
        Launcher.userTap(v)
        settle()
    }

    /** Taps the shown text: the nearest view that listens for clicks takes it. */
    fun tapText(activity: Activity, text: String) {
        var v: View = Launcher.views(activity.window.decorView).filterIsInstance<android.widget.TextView>()
            .first { it.isShown && it.text.toString() == text }
        while (!v.hasOnClickListeners() && v !is TabLayout.TabView) v = v.parent as View
        v.requestRectangleOnScreen(android.graphics.Rect(0, 0, v.width, v.height), true)
        Launcher.userTap(v)
        settle()
    }

    /**
     * The shown Compose roots, laid out as the next frame would: Robolectric draws no frame, and a
     * Compose view lays out a change that keeps its own size only when it is drawn.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun roots(activity: Activity): List<RootForTest> = Launcher.windows(activity).flatMap { Launcher.views(it) }
        .filter { it is RootForTest && it.isShown }.map { (it as RootForTest).apply { measureAndLayoutForTest() } }.toList()

    fun nodes(root: RootForTest): List<SemanticsNode> = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)

    fun text(n: SemanticsNode) = (n.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }
        ?: n.config.getOrNull(SemanticsProperties.EditableText)?.text)

    /** Shown texts, of views and of Compose, in layout order. */
    fun texts(activity: Activity): List<String> =
        Launcher.texts(activity) + roots(activity).flatMap { r -> nodes(r).mapNotNull { text(it) } }

    /** The Compose node whose text is [text]. */
    fun node(activity: Activity, text: String): SemanticsNode =
        roots(activity).flatMap { nodes(it) }.first { text(it) == text }

    /** Taps the Compose node [n] as a user can: only one laid out with a size, at least in part inside its window. */
    fun userTap(n: SemanticsNode) {
        val window = (n.root as View).rootView
        val b = n.boundsInWindow
        check(b.width > 0 && b.height > 0 && b.right > 0 && b.bottom > 0 && b.left < window.width && b.top < window.height) {
            "a user can't tap the Compose node ${n.config}: bounds $b in a ${window.width}x${window.height} window"
        }
        n.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Taps the Compose node with [text] (or its nearest clickable parent). */
    fun tapCompose(activity: Activity, text: String) {
        var n: SemanticsNode? = node(activity, text)
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        userTap(n!!)
        settle()
    }

    /** Taps the shown text, in Compose or in a view. */
    fun tap(activity: Activity, text: String) =
        if (roots(activity).flatMap { nodes(it) }.any { text(it) == text }) tapCompose(activity, text) else tapText(activity, text)

    /** Taps the heart of the item card that shows [name] (the card's clickable without text). */
    fun tapFavourite(activity: Activity, name: String) {
        val root = roots(activity).first { r -> nodes(r).any { text(it) == name } }
        fun hasText(n: SemanticsNode): Boolean = text(n) != null || n.children.any { hasText(it) }
        userTap(nodes(root).first { it.config.getOrNull(SemanticsActions.OnClick) != null && !hasText(it) })
        settle()
    }

    /** Types [value] into the Compose text field and sends the keyboard's action. */
    fun typeCompose(activity: Activity, value: String) {
        val field = roots(activity).flatMap { nodes(it) }.first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        settle(300)
        field.config[SemanticsActions.OnImeAction].action!!.invoke()
        settle()
    }

    /**
     * What the WebView does for a navigation of [view] to [url] (a tapped link, a redirect, or a
     * form post with [form]): the app's client may take it; otherwise the page is asked for with the
     * WebView's cookies, the cookies it sets are kept, a redirect is followed, and the page is reported
     * loaded to the client.
     */
    fun browse(view: WebView, url: String, form: String? = null, byApp: Boolean = false) {
        val client = shadowOf(view).webViewClient
        var next: String? = url
        var body = form
        var asked = !byApp   // the app's own loadUrl is not offered to its client
        while (next != null) {
            if (asked && body == null && client.shouldOverrideUrlLoading(view, jp.lorbeza.app.view.cart.Web.request(next))) return
            asked = true
            val c = URL(next).openConnection() as HttpURLConnection
            c.instanceFollowRedirects = false
            CookieManager.getInstance().getCookie(next)?.let { c.setRequestProperty("Cookie", it) }
            if (body != null) {
                c.requestMethod = "POST"; c.doOutput = true
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                c.outputStream.use { it.write(body!!.toByteArray()) }
            }
            c.responseCode
            c.headerFields.filterKeys { "Set-Cookie".equals(it, true) }.values.flatten().forEach { header ->
                // Robolectric's cookie store reads Expires, not Max-Age; an expired cookie is emptied.
                val age = Regex("Max-Age=(\\d+)").find(header)?.groupValues?.get(1)?.toLong()
                val cookie = if (age == 0L) header.substringBefore('=') + "=" else header.replace(Regex("Max-Age=\\d+"),
                    "Expires=" + DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC).plusSeconds(age ?: 0)))
                CookieManager.getInstance().setCookie(next, cookie)
            }
            val location = c.getHeaderField("Location")
            if (location == null) {
                shadowOf(view).pushEntryToHistory(next)
                client.onPageStarted(view, next, null)
                client.onPageFinished(view, next)
            }
            next = location
            body = null
        }
        settle()
    }

    fun webView(activity: Activity): WebView = Launcher.views(activity.window.decorView).filterIsInstance<WebView>().first()

    /**
     * Signs in through the app's login page: the row [loginRow] opens it; the page loads, its form
     * is posted (an au ID when [au]); the app's WebView client takes the result page, fetches the
     * user state and closes the page, whose result makes home start again. Returns the new home.
     */
    fun signIn(home: Activity, loginRow: Int = R.id.menu_login, au: Boolean = false): Activity {
        click(home, loginRow)
        val page = Launcher.follow()
        val view = webView(page)
        waitFor("the login page") { shadowOf(view).lastLoadedUrl != null }
        val origin = System.getProperty("lorbeza.server")
        // the app keeps the login page's address from the first server of the run (a static); the page is the one at this run's server
        browse(view, origin + Uri.parse(shadowOf(view).lastLoadedUrl).let { it.encodedPath + "?" + it.encodedQuery }, byApp = true)
        browse(view, "$origin/bep/m/AppLogin", "login_id=shopper&password=secret&id_type=" + if (au) "A" else "W")
        waitFor("the sign-in") { page.isFinishing && shadowOf(page).resultCode == Activity.RESULT_OK }
        shadowOf(home).receiveResult(page.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        return Launcher.follow()
    }
}
