package jp.lorbeza.app.view.search

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.databinding.DrawerBinding
import app.databinding.SearchConditionBindingBase
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import app.databinding.SearchItemResultBinding
import androidx.test.core.app.ApplicationProvider
import io.reactivex.schedulers.Schedulers
import java.net.URL
import jp.lorbeza.service.model.RoomDataBase
import java.time.Duration
import jp.lorbeza.app.HostRunner
import jp.lorbeza.app.Launcher
import jp.lorbeza.app.R
import jp.lorbeza.app.util.DeepLinkHandler
import jp.lorbeza.app.view.activity.SearchItemResultActivity
import jp.lorbeza.app.view.activity.SearchKeywordActivity
import jp.lorbeza.app.view.activity.WebViewActivity
import jp.lorbeza.app.view.customview.ElementShopCell
import jp.lorbeza.app.view.customview.FavoriteView
import jp.lorbeza.app.view.fragment.InfoDialogFragment
import jp.lorbeza.app.view.home.ShellJobsTest
import jp.lorbeza.app.view.activity.ItemCompareActivity
import jp.lorbeza.app.view.cart.RecordingAnalytics
import app.databinding.ProductItemBindingBase
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The search jobs, each from the start on the stand-in server. */
@RunWith(HostRunner::class)
class SearchJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = Launcher.startServers()
        @AfterClass @JvmStatic fun stop() = Launcher.stopServers()

        /** Lets the app run (its requests answer on other threads, frames lay out) until [done] holds. */
        fun waitFor(done: () -> Boolean): Boolean {
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                if (done()) return true
                Thread.sleep(50)
            }
            return false
        }

        /** The texts of a list's rows, scrolled through from the top. */
        fun rows(list: RecyclerView): List<String> {
            val seen = LinkedHashSet<String>()
            for (i in 0 until (list.adapter?.itemCount ?: 0)) {
                list.scrollToPosition(i)
                waitFor { true }
                (0 until list.childCount).forEach { c ->
                    Launcher.views(list.getChildAt(c)).filterIsInstance<TextView>()
                        .filter { it.isShown && it.text.isNotBlank() }.forEach { seen.add(it.text.toString()) }
                }
            }
            return seen.toList()
        }

        fun shows(activity: Activity, text: String) = waitFor { Launcher.texts(activity).any { it.contains(text) } }

        /** What the stand-in server answers on [path]. */
        fun server(path: String) = URL(System.getProperty("lorbeza.server") + path).readText()

        /** From home, the toolbar's search box opens the keyword screen. */
        fun keywordScreen(): Activity {
            Launcher.userTap(Launcher.start().findViewById<View>(R.id.search_view))
            return Launcher.follow()
        }

        /** Types [word] into the keyword screen and sends it from the keyboard. */
        fun submit(screen: Activity, word: String): Activity {
            val input = screen.findViewById<EditText>(R.id.search_input)
            input.setText(word)
            input.onEditorAction(EditorInfo.IME_ACTION_DONE)
            return Launcher.follow()
        }

        fun resultList(result: Activity) = result.findViewById<RecyclerView>(R.id.menu_list).also { list ->
            waitFor { (list.adapter?.itemCount ?: 0) > 1 }
        }


        /** Taps the shown text [text]: the click goes to the nearest view that listens for it. */
        fun tapText(activity: Activity, text: String) {
            var v: View = Launcher.views(activity.window.decorView).filterIsInstance<TextView>()
                .first { it.isShown && it.text.toString() == text }
            while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
            Launcher.userTap(v)
        }

        /** [finished] closed with its result: [caller] takes the result and comes back to the front. */
        fun returnTo(caller: Activity, finished: Activity) {
            assertTrue(waitFor { finished.isFinishing })
            shadowOf(caller).receiveResult(finished.intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
            InstrumentationRegistry.getInstrumentation().run { callActivityOnRestart(caller); callActivityOnStart(caller); callActivityOnResume(caller) }
        }

        /** As [waitFor], the window drawing its frames meanwhile (a drawer slides in and out as it is drawn). */
        fun drawn(activity: Activity, done: () -> Boolean) = waitFor {
            activity.window.decorView.run { draw(Canvas(Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))) }
            done()
        }

        /** Taps the row whose text starts with [start] (a picker's row: the name, then its hits). */
        fun tapRow(activity: Activity, start: String) {
            assertTrue(waitFor { Launcher.texts(activity).any { it.startsWith(start) } })
            tapText(activity, Launcher.texts(activity).first { it.startsWith(start) })
        }

        /** From home, the bottom SEARCH tab's condition form. */
        fun searchForm(home: FragmentActivity): SearchConditionBindingBase {
            tapText(home, "検索")
            assertTrue(waitFor { home.supportFragmentManager.fragments.any { it is SearchDetailFragment && it.isVisible } })
            return DataBindingUtil.getBinding(home.supportFragmentManager.fragments.first { it is SearchDetailFragment }.requireView())!!
        }

        /** The form's category row opens the category picker; [name] checked (a leaf under [parent], expanded, reads "name (hits)") answers the form. */
        fun pickCategory(home: Activity, form: SearchConditionBindingBase, name: String, parent: String? = null) {
            Launcher.userTap(form.keywordRow)
            val picker = Launcher.follow()
            fun box(text: String) = Launcher.views(picker.window.decorView).firstOrNull { it is CheckBox && it.text.startsWith(text) && it.isShown }
            parent?.let { assertTrue(waitFor { box(it) != null }); Launcher.userTap((box(it)!!.parent as View).findViewById(R.id.image_expand_icon)) }
            assertTrue(waitFor { box(name) != null })
            Launcher.userTap(box(name)!!)
            Launcher.screen(picker, "search-category")
            Launcher.userTap(picker.findViewById<View>(R.id.search_exec_button))
            returnTo(home, picker)
            // a subcategory searches its top category (SearchViewModel.setCategoryList takes each path's first)
            waitFor { form.priceLabel.text == (parent ?: name) }
            assertEquals(parent ?: name, form.priceLabel.text.toString())
        }

        /** The picker [row] opens answers the form with the row tapped. */
        fun pick(home: Activity, row: View, choice: String, name: String, check: (Activity) -> Unit = {}) {
            Launcher.userTap(row)
            val picker = Launcher.follow()
            check(picker)
            Launcher.screen(picker, name)
            tapRow(picker, choice)
            returnTo(home, picker)
        }

        fun list(root: View, id: Int = 0): RecyclerView {
            waitFor { Launcher.views(root).any { it is RecyclerView && it.isShown && (id == 0 || it.id == id) } }
            return Launcher.views(root).filterIsInstance<RecyclerView>().first { it.isShown && (id == 0 || it.id == id) }
        }

        val products = listOf("Drip coffee 50 bags", "Coffee beans 1kg", "Ceramic coffee mug")
    }

    /** The saved searches live in one Room database for the whole run: each test leaves none behind. */
    @After
    fun forgetSavedSearches() = RoomDataBase.getInstance(ApplicationProvider.getApplicationContext())
        .searchConditionDao().deleteAll().subscribeOn(Schedulers.io()).blockingAwait()

    @Test
    fun keywordSearchSuggestsShowsHistoryAndAdsAndOpensTheResults() {
        val keyword = keywordScreen()
        assertTrue(keyword is SearchKeywordActivity)
        keyword.findViewById<EditText>(R.id.search_input).setText("head")
        assertTrue(shows(keyword, "headphones"))
        Launcher.screen(keyword, "search-keyword")
        val result = submit(keyword, "coffee")
        assertTrue(result is SearchItemResultActivity)
        assertTrue(rows(resultList(result)).containsAll(products))
        Launcher.screen(result, "search-results")
        // Next time the keyword screen offers the word searched and ads for it.
        val again = keywordScreen()
        assertTrue(shows(again, "coffee"))
        assertTrue(shows(again, "3,480")) // the ad: Coffee beans 1kg
        Launcher.screen(again, "search-keyword-history")
    }

    @Test
    fun resultsSortToggleLayoutHeartSaveAndChangeKeyword() {
        ShellJobsTest.signIn()   // a guest's heart asks to sign in
        val result = submit(keywordScreen(), "coffee")
        val list = resultList(result)
        val binding = DataBindingUtil.getBinding<SearchItemResultBinding>(
            result.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        // sort: the sort button opens the sort choices; the cheapest first
        Launcher.userTap(binding.actionLayout)
        assertTrue(waitFor { shadowOf(result.application).latestPopupWindow?.isShowing == true })
        Launcher.screen(result, "search-sort")
        val choices = Launcher.views(shadowOf(result.application).latestPopupWindow.contentView).filterIsInstance<ListView>().first()
        choices.performItemClick(null, 1, 1)
        assertTrue(waitFor { rows(list).filter { it in products } == products.sortedBy { listOf(1980, 3480, 1280)[products.indexOf(it)] } })
        // heart: the first item becomes a favourite on the server
        val heart = (0 until list.adapter!!.itemCount).firstNotNullOf { i ->
            list.scrollToPosition(i)
            waitFor { list.findViewHolderForAdapterPosition(i) != null }
            list.findViewHolderForAdapterPosition(i)?.itemView?.let { Launcher.views(it).filterIsInstance<FavoriteView>().firstOrNull() }
        }
        Launcher.userTap(heart.findViewById<View>(R.id.favorite_image))
        assertTrue(waitFor { server("/api/v3.0/member/watch/items").contains("3000019") })
        assertTrue(waitFor { heart.findViewById<View>(R.id.lottie_icon_view).isShown })   // the app heard it: the heart is on
        // rotation: the list stays one column
        result.onConfigurationChanged(result.resources.configuration)
        assertEquals(1, (list.layoutManager as GridLayoutManager).spanCount)
        // layout: the toggle switches the list to a grid
        Launcher.userTap(binding.priceLayout)
        assertTrue(waitFor { (list.layoutManager as GridLayoutManager).spanCount > 1 })
        Launcher.screen(result, "search-results-grid")
        // save: asks for a name, then keeps the search
        Launcher.userTap(binding.emptyText)
        assertTrue(waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        Launcher.screen(result, "search-save-name")
        Launcher.userTap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        assertTrue(shows(result, result.getString(R.string.dialog_save_search_complete_title)))
        Launcher.screen(result, "search-saved-search")
        // a new keyword from the toolbar's box: nothing matches, and the screen says so
        Launcher.userTap(binding.searchView)
        val keyword = Launcher.follow()
        submit(keyword, "zzz")
        returnTo(result, keyword)
        assertTrue(shows(result, result.getString(R.string.search_result_no_items)))
        assertTrue(rows(list).none { it in products })
        Launcher.screen(result, "search-no-hits")
    }

    @Test
    fun shopSearchShowsPopularShopsSearchesAndFollowsAShop() {
        // the app's own link to the shop search, as a banner or a web page hands it over
        DeepLinkHandler.openUrl(Launcher.start(), "jp.lorbeza.app://search-shops")
        val shops = Launcher.follow()
        assertTrue(shows(shops, "Gadget Hub"))
        Launcher.screen(shops, "search-shops")
        val cell = Launcher.views(shops.window.decorView).filterIsInstance<ElementShopCell>().first { it.titleView.text == "Tokyo Sweets" }
        // a guest's heart opens the sign-in, and the shop is not followed
        Launcher.userTap(cell.favoriteIcon)
        assertTrue(waitFor { shadowOf(shops).nextStartedActivity?.getSerializableExtra("web_view_type") == WebViewActivity.WebViewType.LOGIN })
        assertFalse(server("/api/v3.0/member/watch/shops").contains("2002"))
        // signed in, the heart follows the shop on the server
        ShellJobsTest.signIn()
        Launcher.userTap(cell.favoriteIcon)
        assertTrue(waitFor { server("/api/v3.0/member/watch/shops").contains("2002") })
        val input = shops.findViewById<EditText>(R.id.search_input)
        input.setText("gadget")
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertTrue(waitFor { rows(list(shops.window.decorView)).contains("Gadget Hub") })
        Launcher.screen(shops, "search-shops-found")
        // no shop matches: the screen says so
        input.setText("zzz")
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertTrue(shows(shops, shops.getString(R.string.search_shop_no_shops)))
        Launcher.screen(shops, "search-shops-none")
    }

    @Test
    fun compareShowsTheOffersOfOneJanCode() {
        val result = submit(keywordScreen(), "wireless headphones")
        val list = resultList(result)
        // the usual price of the item on sale reads once in yen, with no raw format after it
        assertTrue(rows(list).let { "16,800円" in it && it.none { t -> "円円" in t || "%1" in t } })
        list.scrollToPosition(1)
        waitFor { Launcher.views(list).any { DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(it) is ProductItemBindingBase } }
        val cell = Launcher.views(list).mapNotNull { DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(it) as? ProductItemBindingBase }.first()
        Launcher.userTap(cell.secondaryButton)
        val compare = Launcher.follow()
        assertTrue(compare is ItemCompareActivity)
        val offers = list(compare.window.decorView)
        waitFor { (offers.adapter?.itemCount ?: 0) > 0 }
        assertTrue(rows(offers).containsAll(listOf("Gadget Hub", "Home Basics", "東京都")))
        Launcher.screen(compare, "search-compare")
        // prefecture: the offers are asked for again for the prefecture picked
        offers.scrollToPosition(0)
        waitFor { Launcher.views(offers).any { it.id == R.id.select_prefecture } }
        Launcher.userTap(Launcher.views(offers).first { it.id == R.id.select_prefecture })
        assertTrue(waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        Launcher.screen(compare, "search-compare-prefecture")
        val picker = Launcher.views(dialog.window!!.decorView).filterIsInstance<NumberPicker>().first()
        picker.value = picker.displayedValues.indexOf("大阪府")
        Launcher.userTap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        assertTrue(waitFor { rows(offers).let { "大阪府" in it && "Gadget Hub" in it } })
    }

    @Test
    @Config(shadows = [RecordingAnalytics::class], instrumentedPackages = ["com.google.firebase.analytics"])
    fun rankingByCategory() {
        ShellJobsTest.signIn()   // a guest's heart asks to sign in
        val home = Launcher.start()
        tapText(home, "ランキング")
        assertTrue(waitFor { Launcher.views(home.window.decorView).any { it is RecyclerView && it.isShown && Launcher.views(it).any { t -> t is TextView && t.text == "Drip coffee 50 bags" } } })
        Launcher.userTap(Launcher.views(home.window.decorView).first { it.id == R.id.openCategoryDrawer && it.isShown })
        val select = Launcher.follow()
        assertTrue(shows(select, "Food"))
        Launcher.screen(select, "search-ranking-category")
        tapText(select, "Food")
        assertTrue(shows(select, "Drinks"))
        tapText(select, "Drinks")
        returnTo(home, select)
        val ranking = list(home.window.decorView, R.id.menu_list)
        assertTrue(waitFor { rows(ranking).let { "Green tea bottles 24 x 500ml" in it && "2,400円" in it && "Matcha cookies 12 pcs" !in it } })
        Launcher.screen(home, "search-ranking")
        // heart: the card's heart adds the item on the server, and the snackbar says it was added
        ranking.scrollToPosition(0)
        waitFor { true }
        val card = (0 until ranking.childCount).map { ranking.getChildAt(it) }.first { Launcher.views(it).any { t -> t is TextView && t.text == "Green tea bottles 24 x 500ml" } }
        Launcher.userTap(card.findViewById<View>(R.id.favoriteLayout))
        assertTrue(waitFor { server("/api/v3.0/member/watch/items").contains("3000005") })
        assertTrue(shows(home, home.getString(R.string.item_favorite_notify_add_text)))
        assertTrue(RecordingAnalytics.events.any { it.first == "ranking_favorite" && it.second?.getLong("item_id") == 3000005L })
        Launcher.screen(home, "search-ranking-favorite")
        // a card tapped as the ranking is replaced, before its next layout, is no crash
        ranking.adapter!!.notifyDataSetChanged()
        tapText(home, "Green tea bottles 24 x 500ml")
    }

    @Test
    fun savedSearchesListAndDeleteAfterAsking() {
        val result = submit(keywordScreen(), "coffee")
        resultList(result)
        val binding = DataBindingUtil.getBinding<SearchItemResultBinding>(
            result.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        Launcher.userTap(binding.emptyText)
        assertTrue(waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        // the name dialog (InputDialogFragment) offers "coffee"; the name typed is the one kept
        val naming = ShadowDialog.getLatestDialog() as AlertDialog
        Launcher.screen(result, "search-input-dialog")
        Launcher.views(naming.window!!.decorView).filterIsInstance<EditText>().first().setText("coffee picks")
        Launcher.userTap(naming.getButton(DialogInterface.BUTTON_POSITIVE))
        assertTrue(shows(result, result.getString(R.string.dialog_save_search_complete_title)))
        val home = Launcher.start()
        tapText(home, "保存した検索")
        val saved = list(home.window.decorView, R.id.search_list)
        assertTrue(waitFor { rows(saved).any { it.startsWith("coffee picks") } })
        // the row shows the saved condition's items from the server, and opens its results
        assertTrue(waitFor { rows(saved).containsAll(listOf("1,980円", "3,480円", "1,280円")) })
        Launcher.screen(home, "search-keep-search")
        Launcher.userTap(Launcher.views(home.window.decorView).first { it.id == R.id.seeMore && it.isShown })
        val results = Launcher.follow()
        assertTrue(rows(resultList(results)).containsAll(products))
        results.finish() // back to the saved searches
        returnTo(home, results)
        Launcher.userTap(Launcher.views(home.window.decorView).first { it.id == R.id.close && it.isShown })
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        Launcher.screen(home, "search-keep-search-delete")
        Launcher.userTap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive_button_container))
        assertTrue(waitFor { rows(saved).none { it.startsWith("coffee") } })
    }

    @Test
    fun searchConditionsFromTheSearchTab() {
        val home = Launcher.start() as FragmentActivity
        val form = searchForm(home)
        Launcher.screen(home, "search-form")
        // category: the picker expands Food and Drinks is checked (with no keyword yet: Food holds more than Drinks)
        pickCategory(home, form, "Drinks", "Food")
        form.keywordInput.setText("coffee")
        Launcher.userTap(form.freeShippingLabel)
        val result = Launcher.follow()
        assertTrue(result is SearchItemResultActivity)
        val rows = rows(resultList(result))
        assertTrue(rows.containsAll(listOf("Drip coffee 50 bags", "Coffee beans 1kg")) && "Ceramic coffee mug" !in rows)
    }

    @Test
    fun conditionPickersTagDrawerAndPriceCheckNarrowTheResults() {
        val home = Launcher.start() as FragmentActivity
        val form = searchForm(home)
        pickCategory(home, form, "Electronics")
        // tags: the category's tag group opens the drawer; the tag checked comes back
        assertTrue(shows(home, "Features"))
        tapText(home, "Features")
        val drawer = Launcher.follow()
        val panel = DataBindingUtil.getBinding<DrawerBinding>(drawer.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        assertTrue(drawn(drawer) { panel.drawerView.isDrawerOpen(android.view.Gravity.END) && Launcher.texts(drawer).contains("Wireless") })
        Launcher.screen(drawer, "search-drawer")
        tapRow(drawer, "Wireless")
        Launcher.userTap(panel.logoutButton)
        assertTrue(drawn(drawer) { drawer.isFinishing })
        returnTo(home, drawer)
        // deal type (its counts are the wireless hits'), delivery, shop (the shops sending wireless new items today), sort
        pick(home, form.priceRow, "New", "search-deal") { assertTrue(shows(it, "New (4)")) }
        pick(home, form.stockRow, "当日発送", "search-delivery")
        pick(home, form.bottomRow, "Gadget Hub", "search-shop") { assertTrue(shows(it, "Gadget Hub (3)") && Launcher.texts(it).none { t -> "Home Basics" in t }) }
        pick(home, form.applyRow, "価格の安い順", "search-sort-condition")
        assertTrue(waitFor { form.sortText.text == "価格の安い順" && "Gadget Hub" in form.shopInfoText.text })
        Launcher.screen(home, "search-form-filled")
        // price: a maximum under the minimum is refused with the notice (InfoDialogFragment)
        form.priceMinInput.setText("99999999999") // more digits than a price holds: no crash, the field takes the next text
        form.priceMinInput.setText("20000")
        form.drawerPriceHighEditText.setText("10000")
        Launcher.userTap(form.freeShippingLabel)
        val notice = home.supportFragmentManager.fragments.first { it is SearchDetailFragment }.childFragmentManager.findFragmentByTag("search_price_error") as InfoDialogFragment
        assertTrue(waitFor { notice.dialog?.isShowing == true })
        Launcher.screen(home, "search-price-notice")
        Launcher.userTap(notice.binding.frameLayout)
        form.priceMinInput.setText("1000")
        form.drawerPriceHighEditText.setText("20000")
        Launcher.userTap(form.freeShippingLabel)
        val electronics = listOf("Wireless headphones", "Wireless headphones (used)", "Bluetooth speaker", "Mirrorless camera body", "Camera strap")
        assertEquals(listOf("Bluetooth speaker", "Wireless headphones"), rows(resultList(Launcher.follow())).filter { it in electronics })
    }

    @Test
    fun sponsoredItemsAmongManyHits() {
        val home = Launcher.start() as FragmentActivity
        val form = searchForm(home)
        Launcher.userTap(form.reviewRow) // free shipping only: 13 hits
        Launcher.userTap(form.freeShippingLabel)
        val list = resultList(Launcher.follow())
        // the sponsored items (the hits on sale or for premium members) stand among the hits: such an item shows twice
        val names = (0 until list.adapter!!.itemCount).mapNotNull { i ->
            list.scrollToPosition(i)
            waitFor { list.findViewHolderForAdapterPosition(i) != null }
            list.findViewHolderForAdapterPosition(i)?.itemView?.let { row ->
                Launcher.views(row).filterIsInstance<TextView>().map { it.text.toString() }.firstOrNull { it in listOf("Coffee beans 1kg", "Cheesecake whole 15cm", "Leather tote bag", "Wireless headphones") }
            }
        }
        assertTrue(names.groupingBy { it }.eachCount().values.any { it > 1 })
    }
}
