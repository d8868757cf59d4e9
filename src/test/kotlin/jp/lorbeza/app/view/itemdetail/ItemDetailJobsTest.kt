/*
 * Runs the item pages end to end under Robolectric: a web item page opened by deep link, the
 * native item page, and the gallery, video, paid-option and cart screens and dialogs they open.
 * Each test opens a screen through Launcher or an activity's own launcher, acts with Launcher's
 * and Web's helpers, then checks visible texts, the latest toast or dialog, and what the server
 * answers through Web.http. After a tap that should open a screen, Launcher.follow is cast to the
 * activity expected, and Web.settle is called before the screen is read. When an activity finishes
 * with a result, the test passes that result back to the opener by hand through its shadow.
 */
package jp.lorbeza.app.view.itemdetail

import android.content.DialogInterface
import android.graphics.Paint
import android.net.ConnectivityManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import jp.lorbeza.app.HostRunner
import jp.lorbeza.app.Launcher
import jp.lorbeza.app.R
import jp.lorbeza.app.view.activity.ItemDetailActivity
import jp.lorbeza.app.view.activity.ItemImagesActivity
import jp.lorbeza.app.view.activity.ItemPaidOptionSelectActivity
import jp.lorbeza.app.view.activity.WebViewActivity
import jp.lorbeza.app.view.activity.YouTubePlayerActivity
import jp.lorbeza.app.view.cart.CartActivity
import jp.lorbeza.app.view.cart.CartWebViewActivity
import jp.lorbeza.app.view.cart.Web
import jp.lorbeza.app.view.customview.DeliveryLeadtimeView
import jp.lorbeza.app.view.customview.LorbezaNaviFAB
import jp.lorbeza.app.view.customview.itemdetail.RealPriceView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast

/** Item detail, web and native, and its dialogs, each job from the start on the stand-in server's data. */
@RunWith(HostRunner::class)
class ItemDetailJobsTest {
    /**
     * The servers start once before the first test and stop after the last, so every test shares
     * server state; cart counts are therefore read from the server at run time rather than assumed
     * to start at zero.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() = Launcher.startServers()
        @AfterClass @JvmStatic fun stop() = Launcher.stopServers()

        /** The native item page, opened from home by its own launcher (no screen in the tree opens it). */
        fun openNative(itemId: Long): ItemDetailActivity {
            val home = Launcher.start()
            ItemDetailActivity.startItemDetail(home, itemId)
            // The cast fails if the id leads to another kind of screen, as 3000017 does, which
            // opens a web page instead.
            return Launcher.follow() as ItemDetailActivity
        }
    }

    @Test
    fun webItemPageLoadsTheItemShowsTheCartBadgeAndRoutesLinks() {
        // Puts two of item 3000001 in the cart through the web endpoint so the badge has something
        // to show; the count is read afterwards, so additions from other tests do not matter.
        Web.http("${Web.origin}/cart/add", "item_id=3000001&num=2")
        val count = Web.cartCount()
        val page = Launcher.start("jp.lorbeza.app://item?id=3000001") as ItemDetailWebViewActivity
        val web = Web.of(page)
        Launcher.screen(page, "item-web")
        // Only the path is compared, since the loaded address may carry a query string.
        assertEquals("${Web.origin}/item/3000001", Web.url(web).substringBefore('?'))
        // The badge must show the server's count exactly, as text.
        val fab = Launcher.views(page.window.decorView).first { it is LorbezaNaviFAB }
        assertEquals(count.toString(), fab.findViewById<TextView>(R.id.badge).text.toString())
        assertTrue(Launcher.texts(page).containsAll(listOf("ホーム", "検索", "お気に入り", "メニュー")))
        // links of the page go through DeepLinkHandler.classifyUrl
        Web.loaded(web)
        // Each tap's result is asserted true, so the link must be handled by the app rather than
        // ignored.
        assertTrue(Web.tap(web, "${Web.origin}/item/3000002"))
        assertEquals("${Web.origin}/item/3000002", Web.url(Web.of(Launcher.follow())).substringBefore('?'))
        // The cart-list path must open the cart's own web screen, not another item page.
        assertTrue(Web.tap(web, "${Web.origin}/bep/m/ksclist"))
        assertTrue(Launcher.follow() is CartWebViewActivity)
    }

    @Test
    fun checkoutLinkOfTheItemPageOpensOnlyInTheBrowserWithoutStrayParameters() {
        val page = Launcher.start("jp.lorbeza.app://item?id=3000001") as ItemDetailWebViewActivity
        val web = Web.of(page)
        Web.loaded(web)
        // the page's link carries affiliate ids of its own among its parameters
        assertTrue(Web.tap(web, "${Web.origin}/bep/m/ksc3?aff_id=OLD&cart_id=2001&spe_id=OLD&from=item"))
        val checkout = Web.url(Web.of(Launcher.follow() as WebViewActivity))
        // Whatever becomes of the aff_id and spe_id parameters, the checkout address must keep no
        // empty separator, so neither '&&' nor '?&' may appear.
        assertFalse("&&" in checkout || "?&" in checkout)
    }

    @Test
    fun nativeItemDetailShowsTheItemAddsToCartReceivesACouponFavouritesAndPicksThePrefecture() {
        // signed in (the toolbar's category page, its "Sign in" link), for the favourite
        val home = Launcher.start()
        // The category-list toolbar action opens a web page whose sign-in link is used; signing in
        // first lets the favourite tap later be recorded against an account.
        Launcher.views(home.window.decorView).first { it.id == R.id.action_category_list }.let(Launcher::userTap)
        Web.signIn(Launcher.follow() as WebViewActivity)
        val page = openNative(3000008)
        // S/Navy sells out after the page loaded: the add fails with the server's message
        Web.http("${Web.origin}/api/v3.0/carts", "seq_exhibit_id=3000008&num=20&sku=1,2")
        // Read after the sell-out request, so the later +1 and +2 count only what the page itself
        // adds.
        val before = Web.cartCount()
        Launcher.screen(page, "item")
        val texts = Launcher.texts(page)
        assertTrue(texts.containsAll(listOf("Cotton T-shirt white", "1,490", "25%OFF", "4.3", "(510件)", "Style Box")))
        assertTrue(texts.any { "送料550円" in it })
        assertTrue(texts.containsAll(listOf("税率10%対象 税込", "残り200点")))  // the tax label, the remaining count
        // a related item on sale: its price stands plain, its usual price beside it
        val tote = Launcher.views(page.window.decorView).filterIsInstance<TextView>().first { it.id == R.id.recommend_item_price && it.text.toString() == "12,800円" }
        // A zero result for the strike-through flag means the sale price is drawn plain.
        assertEquals(0, tote.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG)
        // The usual price is looked up in the same parent as the sale price, so it belongs to the
        // same related item.
        assertEquals("15,800円", (tote.parent as View).findViewById<TextView>(R.id.recommend_item_before_price).text.toString())
        // the purchase button opens the option menu; with a size and a colour chosen it adds to the cart
        val addToCart = { Launcher.views(page.window.decorView).last { it.id == R.id.addCartButton && it.isShown }.let(Launcher::userTap); Web.settle() }
        Web.press(page, "カートに入れる")
        assertTrue(Launcher.texts(page).containsAll(listOf("Size", "Colour")))
        Web.press(page, "S")
        Web.press(page, "Navy")
        Launcher.screen(page, "item-sheet")
        addToCart()
        // The failed add shows the server's own message; the cart count is only checked after the
        // next, successful add.
        assertEquals("This item is sold out.", ShadowToast.getTextOfLatestToast())
        Web.press(page, "White")
        addToCart()
        // S with White succeeds where S with Navy failed, raising the count by exactly one.
        assertEquals(before + 1, Web.cartCount())
        assertEquals(page.getString(R.string.added_to_cart), ShadowToast.getTextOfLatestToast())
        // a second add from the page, another size and colour: a line of its own
        Web.press(page, "カートに入れる")
        Web.press(page, "L")
        Web.press(page, "Navy")
        addToCart()
        assertEquals(before + 2, Web.cartCount())
        // L with Navy becomes a second cart line, so the count is before + 2 and the cart lists
        // both of its option labels.
        assertTrue(Web.http("${Web.origin}/api/v3.0/carts").second.contains("\"Size:L\",\"Colour:Navy\""))
        // a coupon of the coupon card is received
        Web.press(page, texts.first { it.startsWith("500 yen off any shop") })
        Web.settle()
        assertTrue(Web.http("${Web.origin}/bep/m/coupon").second.contains("500 yen off any shop (orders over 5000 yen) received"))
        // the footer's favourite button: the item is not a favourite yet, so each footer shows the empty heart
        assertTrue(Launcher.views(page.findViewById(R.id.item_detail_footer)).filter { it.id == R.id.favoriteButton && it.isShown }
            .all { it.findViewById<View>(R.id.lottie_animation_view).isShown })
        Launcher.views(page.window.decorView).last { it.id == R.id.favoriteButton && it.isShown }.let(Launcher::userTap)
        Web.settle()
        // The server's item page now offers removal, which shows the favourite was stored.
        assertTrue(Web.http("${Web.origin}/item/3000008").second.contains("Remove from favourites"))
        // the delivery line's prefecture: another one picked, the page comes again with delivery to it
        val prefecture = Launcher.views(page.window.decorView).first { it.id == R.id.prefecture && it.isShown } as TextView
        assertEquals("東京都", prefecture.text.toString())
        Launcher.userTap(Web.reach(prefecture))
        Web.settle()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        Launcher.screen(page, "item-prefecture")
        Launcher.views(picker.window!!.decorView).filterIsInstance<NumberPicker>().first().value = 0
        picker.getButton(DialogInterface.BUTTON_POSITIVE).let(Launcher::userTap)
        Web.settle()
        assertEquals(page.getString(R.string.toast_set_your_favorite_prefecture), ShadowToast.getTextOfLatestToast())
        assertEquals("北海道", (Launcher.views(page.window.decorView).first { it.id == R.id.prefecture && it.isShown } as TextView).text.toString())
    }

    @Test
    fun itemSoldOnAPageOfItsOwnOpensThatPage() {
        val home = Launcher.start()
        ItemDetailActivity.startItemDetail(home, 3000017)
        // This item is sold on a page of its own, so the launcher opens its products page in a web
        // screen instead of the native page.
        assertEquals("${Web.origin}/products/camera-strap.html", Web.url(Web.of(Launcher.follow())).substringBefore('?'))
    }

    @Test
    fun galleryShowsTheItemImagesFullScreen() {
        val page = openNative(3000001)
        val pager = page.findViewById<ViewPager>(R.id.multipleImageViewPager)
        // Tapping the first image in the pager opens the gallery.
        pager.getChildAt(0).findViewById<View>(R.id.imageView).let(Launcher::userTap)
        val gallery = Launcher.follow() as ItemImagesActivity
        Launcher.screen(gallery, "item-gallery")
        // The counter "1/3" and the adapter count of 3 both show that all three images reach the
        // gallery.
        assertTrue(Launcher.texts(gallery).containsAll(listOf("Matcha cookies 12 pcs", "1/3")))
        assertEquals(3, Launcher.views(gallery.window.decorView).filterIsInstance<ViewPager>().first().adapter!!.count)
    }

    @Test
    fun videoPlaysFullScreenFromItsPositionAndReturnsThePosition() {
        val page = openNative(3000003)
        val web = Launcher.views(page.window.decorView).filterIsInstance<WebView>().first()
        // The page's player is made ready and reports video cheeseBake1 playing at 42.5 seconds.
        iframe(web, true, "cheeseBake1", "PLAYING", "42.5")
        Launcher.screen(page, "item-video")
        Launcher.views(page.window.decorView).first { it.id == R.id.isvFullScreenButton }.let(Launcher::userTap)
        val player = Launcher.follow() as YouTubePlayerActivity
        val playerWeb = Launcher.views(player.window.decorView).filterIsInstance<WebView>().first()
        // Only readiness is sent here, so the URL checked next is the player's own load call.
        iframe(playerWeb, true)
        Launcher.screen(player, "item-youtube")
        // The full-screen player starts at the position the page reported, 42.5.
        assertEquals("javascript:loadVideo('cheeseBake1',42.5)", Web.url(playerWeb))
        // Pausing at 60.0 before closing gives the position that has to come back.
        iframe(playerWeb, false, "cheeseBake1", "PAUSED", "60.0")
        player.findViewById<View>(R.id.button_close).let(Launcher::userTap)
        // The closed player's result code and intent are handed to the page as the result of the
        // activity it started.
        shadowOf(page).receiveResult(shadowOf(page).nextStartedActivityForResult.intent, shadowOf(player).resultCode, shadowOf(player).resultIntent)
        Web.settle()
        // The page cues the video at 60.0 rather than 42.5, so the position came back from the
        // player.
        assertEquals("javascript:cueVideo('cheeseBake1',60.0)", Web.url(web))
    }

    /**
     * Robolectric runs no page script nor network: this reports a network up (the player loads its page then) and plays
     * the YouTube IFrame API's part through the player's JavaScript bridge.
     */
    private fun iframe(web: WebView, ready: Boolean, videoId: String? = null, state: String? = null, second: String? = null) {
        // Every registered network callback gets onAvailable; the list is copied first, so a
        // callback that registers or unregisters during the loop does not disturb it.
        if (ready) shadowOf(web.context.getSystemService(ConnectivityManager::class.java)).networkCallbacks.toList().forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        Web.settle()
        // The cast fails if the WebView has no interface registered under this name.
        val bridge = shadowOf(web).getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge
        // API readiness is sent before player readiness, in the order the IFrame API reports them.
        if (ready) { bridge.sendYouTubeIFrameAPIReady(); bridge.sendReady() }
        // Each optional event is sent only when given, in the order video id, state, then time.
        videoId?.let { bridge.sendVideoId(it) }
        state?.let { bridge.sendStateChange(it) }
        second?.let { bridge.sendVideoCurrentTime(it) }
        Web.settle()
    }

    @Test
    fun paidOptionsReturnTheChosenWrapping() {
        val page = openNative(3000001)
        // Opens the paid-option screen from the row with this label.
        Web.press(page, "ラッピング")
        val select = Launcher.follow() as ItemPaidOptionSelectActivity
        Launcher.screen(select, "item-paid-options")
        Web.press(select, "Gift wrap")
        Web.press(select, "決定")
        // Confirming finishes the select screen; its result is read from its shadow below.
        assertTrue(select.isFinishing)
        // the host hands the result back to the item page
        shadowOf(page).receiveResult(shadowOf(page).nextStartedActivityForResult.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        Web.settle()
        assertTrue(Launcher.texts(page).contains("Gift wrap"))
        // into the cart with it (the purchase sheet, then its button); the cart line's paid-option link shows what was chosen
        repeat(2) {
            Launcher.views(page.window.decorView).last { it.id == R.id.addCartButton && it.isShown }.let(Launcher::userTap)
            Web.settle()
        }
        assertEquals(page.getString(R.string.added_to_cart), ShadowToast.getTextOfLatestToast())
        CartActivity.start(page)  // the native cart's own launcher
        val cart = Launcher.follow()
        // The cart row is found by the item's name, and its paid-option link is tapped.
        Web.row(cart.findViewById(R.id.recycler_view), "Matcha cookies 12 pcs").findViewById<View>(R.id.confirm_paid_option).let(Launcher::userTap)
        Web.settle()
        Launcher.screen(cart, "item-cart-paid-option")
        assertTrue(Web.texts(ShadowDialog.getLatestDialog().window!!.decorView).any { "Gift wrap" in it })
    }

    @Test
    fun itemDetailDialogsShowTheDeliveryNoteAndPickTheQuantity() {
        val page = openNative(3000008)
        // the delivery lead time's note
        Launcher.views(page.window.decorView).filterIsInstance<DeliveryLeadtimeView>().first().findViewById<View>(R.id.annotation).let(Web::reach).let(Launcher::userTap)
        Web.settle()
        val note = ShadowDialog.getLatestDialog()
        Launcher.screen(page, "item-delivery-note")
        assertTrue(Web.texts(note.window!!.decorView).contains("Style Box ships on its business days; orders after 12:00 ship a day later."))
        // Dismissed so that the next getLatestDialog call returns the quantity picker.
        note.dismiss()
        // the purchase count of the option menu: its number picker
        Web.press(page, "カートに入れる")
        Launcher.views(page.window.decorView).last { it.id == R.id.selectPurchaseNumberView && it.isShown }.let(Web::reach).let(Launcher::userTap)
        Web.settle()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        Launcher.screen(page, "item-quantity")
        // Value 2 becomes a quantity of 2, both on the view and in the view model's navigation
        // info.
        Launcher.views(picker.window!!.decorView).filterIsInstance<NumberPicker>().first().value = 2
        picker.getButton(DialogInterface.BUTTON_POSITIVE).let(Launcher::userTap)
        Web.settle()
        assertEquals("2", (Launcher.views(page.window.decorView).last { it.id == R.id.selectPurchaseNumberView && it.isShown } as TextView).text.toString())
        assertEquals(2, page.viewModel.bottomNavigationInfo?.purchaseNumber)
    }

    @Test
    fun itemDetailDialogsShowThePointBreakdownTheSaleInfoAndThePremiumModal() {
        val page = openNative(3000002)
        // the point return's breakdown link
        val rate = Launcher.views(page.window.decorView).filterIsInstance<TextView>().first { it.isShown && "内訳を見る" in it.text }
        (rate.text as Spanned).getSpans(0, rate.text.length, ClickableSpan::class.java).first().onClick(rate)
        Web.settle()
        val breakdown = ShadowDialog.getLatestDialog()
        Launcher.screen(page, "item-point-breakdown")
        assertTrue(Web.texts(breakdown.window!!.decorView).containsAll(listOf("Base points", "Shop bonus", "Spring point campaign")))
        // The texts are the failure message, so a missing rate label shows what the dialog held.
        Web.texts(breakdown.window!!.decorView).let { assertTrue(it.toString(), it.any { t -> "ポイント(2%)還元" in t }) }
        breakdown.dismiss()
        // the real price: the premium modal, whose coupon is received
        Launcher.views(page.window.decorView).filterIsInstance<RealPriceView>().first().let(Web::reach).let(Launcher::userTap)
        Web.settle()
        val modal = ShadowDialog.getLatestDialog()
        Launcher.screen(page, "item-premium-modal")
        assertTrue(Web.texts(modal.window!!.decorView).containsAll(listOf("300 yen off sweets", page.getString(R.string.coupon_get))))
        modal.findViewById<View>(R.id.button_frame_option_discount).let(Launcher::userTap)
        Web.settle()
        // The button's label turns to the received format for this coupon, and the server confirms
        // the receipt next.
        assertTrue(Web.texts(modal.window!!.decorView).contains(page.getString(R.string.coupon_received_label_format, "300 yen off sweets")))
        assertTrue(Web.http("${Web.origin}/bep/m/coupon").second.contains("300 yen off sweets (orders over 2000 yen) received"))
        // the reduction sale item's detail: its page
        Launcher.views(page.window.decorView).first { it.id == R.id.detail_layout && it.isShown }.let(Web::reach).let(Launcher::userTap)
        Web.settle()
        Launcher.screen(page, "item-reduction-sale")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.kangenSelectTextView).let(Launcher::userTap)
        assertEquals("${Web.origin}/event/kangen-select/index.html", Web.url(Web.of(Launcher.follow())).substringBefore('?'))
    }

    @Test
    fun premiumModalComesBackWithItsRecreatedScreen() {
        val home = Launcher.start()
        ItemDetailActivity.startItemDetail(home, 3000002)
        // The activity is built from the started intent by hand, so that the controller can
        // recreate it; setup brings it to the resumed state.
        val screen = Robolectric.buildActivity(ItemDetailActivity::class.java, shadowOf(home.application).nextStartedActivity).setup()
        Web.settle()
        Launcher.views(screen.get().window.decorView).filterIsInstance<RealPriceView>().first().let(Web::reach).let(Launcher::userTap)
        Web.settle()
        // a rotation: the modal is recreated without the callbacks its opener gave it, and a tap on its coupon button is taken
        val page = screen.recreate().get()
        Web.settle()
        val modal = page.supportFragmentManager.findFragmentByTag("real_price_premium_modal") as DialogFragment
        modal.dialog!!.findViewById<View>(R.id.button_frame_option_discount).let(Launcher::userTap)
        Web.settle()
        // A tap on the coupon button of the rebuilt modal must leave the dialog showing.
        assertTrue(modal.dialog!!.isShowing)
    }
}
