/*
 * Runs the native cart screen. Shop carts come from CartUsecase in pages of 20 and fill a
 * RecyclerView adapter, and recommendations are fetched for the first page only. Row controls
 * reach the Adapter overrides, which ask for confirmation before sending a delete or quantity
 * change. The cart the server returns then replaces the list. loaded tracks how many carts are
 * shown and is the offset for the next page, and a return from the sign-in page reloads from the
 * start.
 */
package jp.lorbeza.app.view.cart

import analytics.UserStateStore
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.R
import jp.lorbeza.app.util.CartLinkBuilder
import jp.lorbeza.app.view.activity.WebViewActivity
import jp.lorbeza.app.view.dialog.ConfirmDialogFragment
import jp.lorbeza.app.view.fragment.PaidOptionDialogFragment
import jp.lorbeza.app.view.home.tabs.main.LoadingViewHolder
import jp.lorbeza.app.view.itemdetail.ItemDetailWebViewActivity
import jp.lorbeza.usecase.CartUsecase
import jp.lorbeza.usecase.cache.DiskCache
import jp.lorbeza.usecase.data.Cart
import jp.lorbeza.usecase.data.PlatinumMatchAds
import jp.lorbeza.usecase.data.PlatinumMatchListItem

/**
 * The native cart: lists the shop carts page by page through CartUsecase, changes a line's
 * quantity and deletes a line or a shop's cart after a confirm dialog, and after each change writes the new
 * cart count to the cart count cache that the cart badge reads.
 * CartActivityInjector writes the three fields.
 */
class CartActivity : AppCompatActivity() {

    lateinit var diskCache: DiskCache
    lateinit var useCase: CartUsecase
    lateinit var userService: UserStateStore

    private val disposables = CompositeDisposable()
    private val adapter = Adapter()
    /**
     * Counts the carts shown and serves as the offset of the next page. For example, a first page
     * of 20 sets it to 20 and load(20) follows; a second page of 7 makes it 27 and ends paging.
     */
    private var loaded = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as LorbezaApplication).component.inject(this)
        setContentView(R.layout.activity_cart)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setTitle(R.string.cart)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<RecyclerView>(R.id.recycler_view).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        // The first page replaces whatever the adapter holds.
        load(0)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The first page also asks for recommendations on its first item; a later page is appended
     * after the carts already shown. A full page means there may be another.
     */
    private fun load(from: Int) {
        // The recommendation call runs after the cart call. Both run on the io scheduler, with
        // results delivered on the main thread, and an error in either goes to showError with
        // nothing shown.
        disposables.add(useCase.getCart(from, PAGE_SIZE)
            .flatMap { cart -> recommend(cart, from).map { ads -> cart to ads } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (cart, ads) ->
                val size = cart.cartInfo?.size ?: 0
                // A null cartInfo counts as an empty page: loaded stays at from and no further
                // page is offered.
                loaded = from + size
                // Another page is offered only when this one holds PAGE_SIZE carts or more. If the
                // last page is exactly full, one more request follows and returns empty.
                if (from == 0) adapter.setCart(cart, ads, loaded, size >= PAGE_SIZE)
                else adapter.appendCart(cart, loaded, size >= PAGE_SIZE)
            }, ::showError))
    }

    private fun recommend(cart: Cart, from: Int): Single<PlatinumMatchAds> {
        // The first item of the first shop cart seeds the recommendations; a cart without one
        // skips the call.
        val first = cart.cartInfo?.firstOrNull()?.itemInfo?.firstOrNull()
        return if (from == 0 && first != null) {
            // The item's seqExhibitId is passed twice, once as a number and once as its decimal
            // string.
            useCase.getPlatinumMatchAds(first.seqExhibitId, first.seqExhibitId.toString())
        } else {
            // An empty result keeps the flatMap shape, so later pages reach the subscriber without
            // a recommendation request.
            Single.just(PlatinumMatchAds(emptyList()))
        }
    }

    /** Shows the cart the server answers with after a change, then refreshes the badge count. */
    private fun applyChange(change: Single<Cart>) {
        disposables.add(change
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ cart ->
                loaded = cart.cartInfo?.size ?: 0
                // The changed cart replaces the list without recommendations. More pages are
                // offered only when it holds PAGE_SIZE carts or more.
                adapter.setCart(cart, PlatinumMatchAds(emptyList()), loaded, loaded >= PAGE_SIZE)
                // Runs after the list is shown, so a failing count call does not stop the updated
                // cart from appearing.
                updateBadgeCount()
            }, ::showError))
    }

    private fun updateBadgeCount() {
        // A count is cached for 60 * 60 * 1000 = 3,600,000 ms, one hour. On failure the entry is
        // removed, so the next badge read misses and asks again instead of showing an old number.
        disposables.add(useCase.count()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ count ->
                diskCache.put(DiskCache.DiskCacheKey.CART_DISK_CACHE_KEY, count, 60 * 60 * 1000, TimeUnit.MILLISECONDS)
            }, {
                diskCache.remove(DiskCache.DiskCacheKey.CART_DISK_CACHE_KEY)
            }))
    }

    private fun confirm(tag: String, onConfirm: () -> Unit) {
        // The action runs only when the dialog answers true; a cancel does nothing.
        ConfirmDialogFragment.newConfirmInstance(this)
            .showWithCallback(supportFragmentManager, tag) { ok -> if (ok) onConfirm() }
    }

    private fun showError(e: Throwable) {
        // Falls back to the cart title string when the error has no message.
        Toast.makeText(this, e.message ?: getString(R.string.cart), Toast.LENGTH_SHORT).show()
    }

    private fun openUrl(url: String?) {
        // A null URL is ignored.
        url?.let { WebViewActivity.startWebView(this, it) }
    }

    /**
     * Bridges the adapter's row callbacks to this activity; the overrides with empty bodies ignore
     * their events.
     */
    private inner class Adapter : CartAdapter() {
        override fun onTextHeaderFirst() {}
        override fun onTextHeaderSecond() {}

        override fun showItemDetail(item: CartAdapter.Item) {
            ItemDetailWebViewActivity.startWithExhibitId(
                this@CartActivity, item.itemInfo.seqExhibitId, ItemDetailWebViewActivity.FromActivity.CART_WEB_VIEW
            )
        }

        // Wired to the row's delete control: that one line leaves the cart after a confirm.
        override fun changeItemQuantity(item: CartAdapter.Item, position: Int) {
            confirm("delete_item_dialog") { applyChange(useCase.removeCart(item.cartId, item.itemInfo.cartItemId)) }
        }

        override fun onItemQuantityChanged(item: CartAdapter.Item, quantity: Int) {
            // The new quantity is sent only after the confirm; a cancel leaves the server cart
            // unchanged.
            confirm("change_quantity_dialog") {
                applyChange(useCase.updateCart(item.cartId, quantity, item.itemInfo.cartItemId))
            }
        }

        override fun showCouponDetail(coupon: Cart.CartInfo.UsableCoupon) {}
        override fun showSpecialShipFee(exhibiterId: Long, shopName: String) {}
        // Wired to the line's paid-option link: the options chosen for the line.
        override fun showOption(option: Cart.CartInfo.ItemInfo.Option) =
            PaidOptionDialogFragment.newInstance(option).show(supportFragmentManager, "paid_option_dialog")
        override fun onCouponClick(coupon: Cart.CartInfo.UsableCoupon) {}
        override fun showSmartpassInfo(bulkInfo: Cart.CartInfo, status: Cart.SmartpassStatus) {}

        override fun openPremiumRegister(flow: Cart.CartInfo.PremiumRegisterFlow) = openUrl(flow.url)

        override fun openCartDetail(cartInfo: Cart.CartInfo, token: String?) =
            openUrl(CartLinkBuilder.buildCartUrl(cartInfo, token))

        // Wired to the continue-shopping control: back to where the shopper came from.
        override fun removeCart(cartInfo: Cart.CartInfo) = finish()

        // Wired to the delete control: the shop's whole cart goes after a confirm.
        override fun saveForLater(cartInfo: Cart.CartInfo) {
            // Passes null in place of a line id, with the shop cart's id.
            confirm("delete_cart_dialog") { applyChange(useCase.removeCart(cartInfo.cartId, null)) }
        }

        /**
         * Opened for result with REQUEST_LOGIN, so onActivityResult reloads the cart when the
         * sign-in page closes.
         */
        override fun login(cartInfo: Cart.CartInfo, token: String?) =
            WebViewActivity.startWebViewForResult(this@CartActivity, REQUEST_LOGIN, CartLinkBuilder.buildCartUrl(cartInfo, token))

        override fun nonMemberPurchase(cartInfo: Cart.CartInfo, token: String?) =
            openUrl(CartLinkBuilder.buildCartKauUrl(cartInfo, token))

        override fun onLinkClick(linkId: CartAdapter.LinkId, cartInfo: Cart.CartInfo, token: String?) =
            openUrl(CartLinkBuilder.buildCartAuRegUrl(cartInfo, token))

        override fun applyBulkPremium(bulkInfo: Cart.CartInfo.PremiumBulkInfo, status: Cart.SmartpassStatus) =
            openUrl(bulkInfo.premiumBulkUrl)

        override fun cancelBulkPremium(bulkInfo: Cart.CartInfo.PremiumBulkInfo, status: Cart.SmartpassStatus) {}

        override fun onRecommendMore() {}

        override fun onRecommendItemClick(item: PlatinumMatchListItem, position: String?, pagePos: Int) {
            ItemDetailWebViewActivity.startWithExhibitId(
                this@CartActivity, item.seqExhibitId, ItemDetailWebViewActivity.FromActivity.CART_WEB_VIEW
            )
        }

        override fun showRecommend(listItems: List<PlatinumMatchListItem>) {}

        /**
         * Asks for the page that starts after the carts already shown.
         */
        override fun onNextPage(state: LoadingViewHolder.ViewState) = load(loaded)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // REQUEST_LOGIN reloads from the first page whatever the result code.
        super.onActivityResult(requestCode, resultCode, data)
        // Back from the sign-in page: the carts may now be the member's.
        if (requestCode == REQUEST_LOGIN) load(0)
    }

    companion object {
        /**
         * The page length of each request, and the size at which another page is offered.
         */
        private const val PAGE_SIZE = 20
        private const val REQUEST_LOGIN = 1

        fun start(context: Context) {
            context.startActivity(Intent(context, CartActivity::class.java))
        }
    }
}
