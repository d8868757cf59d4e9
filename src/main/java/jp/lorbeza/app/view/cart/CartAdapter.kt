/*
 * Shows a shopping cart split by shop as one scrolling list, with the screen-specific actions left
 * to a subclass. Callers load data through setCart or appendCart, which store the carts, token,
 * smartpass status, recommendation ads and paging state. They then call rebuildItems, which
 * flattens that state into the items list of row objects. getItemViewType maps each row's class,
 * and for cart rows its button kind, to an integer. onCreateViewHolder and onBindViewHolder use
 * that integer to build and fill the holders. Click listeners are attached once per holder and
 * read the row under items[adapterPosition] when tapped, so a recycled holder always acts on the
 * row it currently shows.
 */
package jp.lorbeza.app.view.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R
import jp.lorbeza.app.constant.CartButtonType
import jp.lorbeza.app.view.home.tabs.main.LoadingViewHolder
import jp.lorbeza.app.view.home.tabs.main.RecommendViewHolder
import jp.lorbeza.usecase.data.Cart
import jp.lorbeza.usecase.data.Cart.CartInfo
import jp.lorbeza.usecase.data.PlatinumMatchAds
import jp.lorbeza.usecase.data.PlatinumMatchListItem

/**
 * Subclasses supply every abstract callback below; the adapter only decides which callback a tap
 * reaches and with which row data.
 */
abstract class CartAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Singleton marker for the top text row; rebuildItems adds it exactly once, first, and it maps
     * to view type 1.
     */
    object TextHeader

    /**
     * Copy of one cart's header fields taken at rebuild time, so later edits to cartInfos do not
     * reach it until the next rebuild.
     */
    data class ShopHeader(
        val shopName: String,
        val itemCount: Int,
        val cartPurchaseDisableReason: String?,
        val premiumNotApplyAlertMessage: String?,
    )

    /**
     * Singleton marker placed before every shop block except the first, so N carts give N-1
     * spacers.
     */
    object Spacer

    /**
     * One row per ItemInfo, tagged with the owning cart's cartId so callbacks can tell which cart
     * the line belongs to.
     */
    data class Item(
        val cartId: Int,
        val itemInfo: Cart.CartInfo.ItemInfo
    )

    /**
     * Summary row filled from the cart's itemCount, totalPrice and totalIssuePoint.
     */
    data class Price(
        val itemCount: Int,
        val totalPrice: Long,
        val issuePoint: Int
    )

    /**
     * Added only when hasSpecialPrice is true for the cart; its nullable parts drive which coupon
     * and discount taps do anything.
     */
    data class SpecialPrice(
        val exhibiterId: Long,
        val shopName: String,
        val specialShipFee2V2: Cart.CartInfo.SpecialShipFee2V2?,
        val discountInfo: Cart.CartInfo.DiscountInfo?,
        val availableCouponInfo: Cart.CartInfo.UsableCoupon?,
        val littleMoreCouponInfo: Cart.CartInfo.UsableCoupon?,
    )

    /**
     * Added when at least one of the two fields is non-null, so a row can carry a null flow with a
     * non-null apply info or the reverse.
     */
    data class Premium(
        val premiumRegisterFlow: Cart.CartInfo.PremiumRegisterFlow?,
        val premiumApplyInfo: Cart.CartInfo.PremiumApplyInfo?
    )

    /**
     * Pairs the status string with the whole cart; the string is turned into a
     * Cart.SmartpassStatus only when a button is tapped.
     */
    data class BulkInfo(
        val smartpassStatus: String,
        val cartInfo: Cart.CartInfo
    )

    /**
     * Passed to onLinkClick by the login row's three link actions; the code values are not read in
     * this class.
     */
    enum class LinkId(val code: Int) {
        PRIVACY(1),
        NOTE_LORBEZA_ID(2),
        NOTE_NON_MEMBER_PURCHASE(3),
    }

    abstract fun onTextHeaderFirst()

    abstract fun onTextHeaderSecond()

    abstract fun showItemDetail(item: CartAdapter.Item)

    /**
     * Fired by the delete control on an item row, with the row's adapter position passed along
     * with the item.
     */
    abstract fun changeItemQuantity(item: CartAdapter.Item, position: Int)

    /**
     * Fired by the quantity picker set up in onBindViewHolder, with the item captured at bind
     * time.
     */
    abstract fun onItemQuantityChanged(item: CartAdapter.Item, quantity: Int)

    abstract fun showCouponDetail(coupon: Cart.CartInfo.UsableCoupon)

    abstract fun showSpecialShipFee(exhibiterId: Long, shopName: String)

    abstract fun showOption(option: Cart.CartInfo.ItemInfo.Option)

    abstract fun openPremiumRegister(flow: Cart.CartInfo.PremiumRegisterFlow)

    abstract fun openCartDetail(cartInfo: Cart.CartInfo, token: String?)

    abstract fun removeCart(cartInfo: Cart.CartInfo)

    abstract fun saveForLater(cartInfo: Cart.CartInfo)

    abstract fun onCouponClick(coupon: Cart.CartInfo.UsableCoupon)

    abstract fun login(cartInfo: Cart.CartInfo, token: String?)

    abstract fun nonMemberPurchase(cartInfo: Cart.CartInfo, token: String?)

    abstract fun onLinkClick(linkId: CartAdapter.LinkId, cartInfo: Cart.CartInfo, token: String?)

    abstract fun applyBulkPremium(bulkInfo: Cart.CartInfo.PremiumBulkInfo, status: Cart.SmartpassStatus)

    abstract fun cancelBulkPremium(bulkInfo: Cart.CartInfo.PremiumBulkInfo, status: Cart.SmartpassStatus)

    abstract fun showSmartpassInfo(bulkInfo: Cart.CartInfo, status: Cart.SmartpassStatus)

    abstract fun onRecommendMore()

    /**
     * The second argument receives the page id supplied by the recommend holder, not an adapter
     * position.
     */
    abstract fun onRecommendItemClick(item: PlatinumMatchListItem, position: String?, pagePos: Int)

    /**
     * Called on every bind of the recommend row, so it can run more than once for the same ads.
     */
    abstract fun showRecommend(listItems: List<PlatinumMatchListItem>)

    /**
     * Called whenever the trailing loading row is bound, which makes showing that row the trigger
     * for loading the next page.
     */
    abstract fun onNextPage(state: LoadingViewHolder.ViewState)

    /**
     * Holds row objects of mixed classes; it is cleared and refilled as a whole by rebuildItems
     * and clearAll.
     */
    private val items = ArrayList<Any>()
    /**
     * Read at click time rather than captured at creation, so taps send the token from the latest
     * setCart or appendCart.
     */
    private var token: String? = null
    private var cartInfos: List<Cart.CartInfo> = emptyList()
    /**
     * Kept when setCart receives empty ads, so earlier recommendations stay visible; only clearAll
     * resets it to null.
     */
    private var recommendAds: PlatinumMatchAds? = null
    /**
     * When non-null, it becomes the last row and shows the loading holder.
     */
    private var nextPage: LoadingViewHolder.ViewState? = null
    /**
     * While null, no BulkInfo rows are built, even for carts that have premiumBulkInfo.
     */
    private var smartpassStatus: String? = null

    /**
     * Replaces the first cart whose exhibiterId matches; if none matches, nothing changes. The
     * visible rows stay stale until rebuildItems runs, because this method does not notify.
     */
    fun updateCartInfo(cartInfo: Cart.CartInfo) {
        val new = cartInfos.toMutableList()
        cartInfos.indexOfFirst { it.exhibiterId == cartInfo.exhibiterId }.takeIf { it >= 0 }?.let {
            new[it] = cartInfo
            cartInfos = new.toList()
        }
    }

    /**
     * Replaces all cart state, unlike appendCart which keeps the existing carts, then rebuilds and
     * refreshes the whole list.
     */
    fun setCart(cart: Cart, platinumMatchAds: PlatinumMatchAds, positionMain: Int, isNextPage: Boolean) {
        token = cart.token
        smartpassStatus = cart.smartpassStatus
        cartInfos = cart.cartInfo ?: emptyList()
        // An empty ads object leaves the previous recommendations in place instead of clearing
        // them.
        if (!platinumMatchAds.isEmpty()) {
            recommendAds = platinumMatchAds
        }
        // positionMain is kept inside the loading row's state so onNextPage can report it back.
        nextPage = if (isNextPage) {
            LoadingViewHolder.ViewState(positionMain)
        } else {
            null
        }
        rebuildItems()
    }

    /**
     * Adds the new page's carts after the current ones; a null cartInfo keeps the list as it is,
     * and the recommendation ads are not touched.
     */
    fun appendCart(cart: Cart, positionMain: Int, isNextPage: Boolean) {
        token = cart.token
        smartpassStatus = cart.smartpassStatus
        cartInfos = cart.cartInfo?.let { cartInfos + it } ?: cartInfos
        nextPage = if (isNextPage) {
            LoadingViewHolder.ViewState(positionMain)
        } else {
            null
        }
        rebuildItems()
    }

    // Flattens the carts into the rows shown by the list.
    fun rebuildItems() {
        items.clear()
        items.add(TextHeader)
        // For carts A with two items and B with one, the rows are TextHeader, ShopHeader A, Item,
        // Item, Price, the optional A rows, cart A, ads if set, Spacer, ShopHeader B, Item, Price,
        // the optional B rows, cart B, then the loading row if set.
        cartInfos.forEachIndexed { index, cartInfo ->
            if (index != 0) items.add(Spacer)
            items.add(
                ShopHeader(
                    cartInfo.shopName,
                    cartInfo.itemCount,
                    cartInfo.cartPurchaseDisableReason,
                    cartInfo.premiumNotApplyAlertMessage
                )
            )
            cartInfo.itemInfo.forEach { items.add(Item(cartInfo.cartId, it)) }
            items.add(Price(cartInfo.itemCount, cartInfo.totalPrice,cartInfo.totalIssuePoint))
            if (hasSpecialPrice(cartInfo)) items.add(
                SpecialPrice(
                    cartInfo.exhibiterId,
                    cartInfo.shopName,
                    cartInfo.specialShipFee2V2,
                    cartInfo.discountInfo,
                    cartInfo.availableCoupon,
                    cartInfo.littleMoreCoupon
                )
            )
            if (cartInfo.premiumApplyInfo != null || cartInfo.premiumRegisterFlow != null) items.add(
                Premium(
                    cartInfo.premiumRegisterFlow,
                    cartInfo.premiumApplyInfo
                )
            )
            // Both conditions must hold: the cart has bulk info and a status string was received.
            if (cartInfo.premiumBulkInfo != null){
                smartpassStatus?.let{
                    items.add(BulkInfo(it,cartInfo))
                }
            }
            // The CartInfo itself becomes the shop's button row; getItemViewType picks the button
            // layout from its fields.
            items.add(cartInfo)
            // Recommendations appear only once, right after the first shop's button row, and never
            // when there are no carts.
            if (index == 0) recommendAds?.apply(items::add)
        }
        nextPage?.apply(items::add)
        // A full refresh: every row is rebound, so the recommend and loading rows fire their
        // callbacks again.
        notifyDataSetChanged()
    }

    /**
     * Empties the list completely, with no header row left. The token and smartpass status are
     * kept until the next setCart or appendCart.
     */
    fun clearAll() {
        items.clear()
        cartInfos = emptyList()
        recommendAds = null
        nextPage = null
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * True if any one offer applies; a missing part counts as zero or absent. For example,
     * shortage 0, no discountInfo and an availableCoupon with counts 2 gives true.
     */
    private fun hasSpecialPrice(info: Cart.CartInfo): Boolean {
        return when {
            ((info.specialShipFee2V2?.shortage ?: 0) > 0) -> true
            (info.discountInfo != null) -> true
            ((info.availableCoupon?.counts ?: 0) > 0) -> true
            ((info.littleMoreCoupon?.counts ?: 0) > 0) -> true
            else -> false
        }
    }

    /**
     * Both the login and non-login-purchase button codes select the login row layout.
     */
    private fun isLoginButton(info: Cart.CartInfo): Boolean {
        return when (info.buttonType) {
            CartButtonType.LOGIN.code, CartButtonType.NON_LOGIN_PURCHASE.code -> true
            else -> false
        }
    }

    /**
     * True when any item's digiconType equals DigiconType.B's value; a cart with no items gives
     * false.
     */
    private fun hasDigicon(info: Cart.CartInfo): Boolean {
        return info.itemInfo.any { it.digiconType == jp.lorbeza.usecase.data.Cart.CartInfo.ItemInfo.DigiconType.B.value }
    }

    /**
     * The numbers must match the branches of onCreateViewHolder; an unknown row class gives -1,
     * which makes onCreateViewHolder throw.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is TextHeader -> 1
            is ShopHeader -> 2
            is Item -> 3
            is Price -> 4
            is SpecialPrice -> 5
            is Premium -> 6
            is CartInfo -> when {
                // The login check runs first, so a login-button cart that also holds a digicon
                // item gets type 11, not 13.
                isLoginButton(items[position] as CartInfo) -> 11
                hasDigicon(items[position] as CartInfo) -> 13
                else -> 7
            }
            is Spacer -> 8
            is PlatinumMatchAds -> 9
            is LoadingViewHolder.ViewState -> 10
            is BulkInfo -> 12
            else -> -1
        }
    }

    /**
     * Each branch inflates its layout from the parent's context; listeners are set here once and
     * reused for every row the holder later shows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                CartHeaderTextViewHolder.create(layoutInflater, parent).apply {
                    notes.setOnClickListener {
                        onTextHeaderFirst()
                    }
                    cartTaxPaymentHometown.setOnClickListener {
                        onTextHeaderSecond()
                    }
                }
            }
            2 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                CartShopHeaderViewHolder.create(layoutInflater, parent)
            }
            3 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                CartItemViewHolder.create(layoutInflater, parent).apply {
                    itemInfo.setOnClickListener {
                        // NO_POSITION is returned while the row is being removed or laid out;
                        // returning early avoids indexing items with it.
                        if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                        showItemDetail(items[adapterPosition] as Item)
                    }
                    deleteItem.setOnClickListener {
                        // The position is forwarded so the subclass knows which row the delete
                        // came from.
                        changeItemQuantity(items[adapterPosition] as Item, adapterPosition)
                    }
                    confirmPaidOption.setOnClickListener {
                        (items[adapterPosition] as Item).itemInfo.option?.let { showOption(it) }
                    }
                    // This icon is wired to the recommendation "more" callback.
                    iconCombineShipNg.setOnClickListener { onRecommendMore() }
                }
            }
            4 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                CartSumPriceViewHolder.create(layoutInflater, parent)
            }
            5 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                CartSpecialViewHolder.create(layoutInflater, parent).apply {
                    availableCouponsView.setOnClickListener {
                        val item = items[adapterPosition] as SpecialPrice
                        // apply with a function reference calls showCouponDetail only when the
                        // coupon is non-null.
                        item.availableCouponInfo?.apply(::showCouponDetail)
                    }
                    littleMoreCouponsView.setOnClickListener {
                        val item = items[adapterPosition] as SpecialPrice
                        item.littleMoreCouponInfo?.apply(::onCouponClick)
                    }
                    bulkBuyDiscount.setOnClickListener {
                        val item = items[adapterPosition] as SpecialPrice
                        // The tap does nothing unless the row has discountInfo.
                        if (item.discountInfo != null) {
                            showSpecialShipFee(item.exhibiterId, item.shopName)
                        }
                    }
                }
            }
            6 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                CartPremiumViewHolder.create(layoutInflater, parent).apply {
                    premiumOptionsView.setOnClickListener {
                        val premium = items[adapterPosition] as Premium
                        premium.premiumRegisterFlow?.apply(::openPremiumRegister)
                    }
                }
            }
            7 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                CartButtonViewHolder.create(layoutInflater, parent).apply {
                    purchaseButtonView.setOnClickListener {
                        val cartInfo = items[adapterPosition] as CartInfo
                        openCartDetail(cartInfo, token)
                    }
                    continueShoppingView.setOnClickListener {
                        val cartInfo = items[adapterPosition] as CartInfo
                        removeCart(cartInfo)
                    }
                    deleteShopCart.setOnClickListener {
                        val cartInfo = items[adapterPosition] as CartInfo
                        saveForLater(cartInfo)
                    }
                }
            }
            8 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                CartSpaceViewHolder.create(layoutInflater, parent)
            }
            9 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                RecommendViewHolder.create(layoutInflater, parent, RecommendViewHolder.Type.CART)
            }
            10 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                LoadingViewHolder.create(layoutInflater, parent)
            }
            11 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                CartLoginViewHolder.create(layoutInflater, parent).apply {
                    // These views are nullable, so a listener is attached only when the layout
                    // provides the view.
                    titleView?.setOnClickListener {
                        val cartInfo = items[adapterPosition] as CartInfo
                        login(cartInfo, token)
                    }
                    subtitleView?.setOnClickListener {
                        val cartInfo = items[adapterPosition] as CartInfo
                        nonMemberPurchase(cartInfo, token)
                    }
                    checkView?.setOnClickListener {
                        val cartInfo = items[adapterPosition] as CartInfo
                        removeCart(cartInfo)
                    }
                    container?.setOnClickListener {
                        val cartInfo = items[adapterPosition] as CartInfo
                        saveForLater(cartInfo)
                    }
                    // The three link actions map in order to PRIVACY, NOTE_LORBEZA_ID and
                    // NOTE_NON_MEMBER_PURCHASE.
                    loginAction = {
                        val cartInfo = items[adapterPosition] as CartInfo
                        onLinkClick(LinkId.PRIVACY, cartInfo, token)
                    }
                    registerAction = {
                        val cartInfo = items[adapterPosition] as CartInfo
                        onLinkClick(LinkId.NOTE_LORBEZA_ID, cartInfo, token)
                    }
                    helpAction = {
                        val cartInfo = items[adapterPosition] as CartInfo
                        onLinkClick(LinkId.NOTE_NON_MEMBER_PURCHASE, cartInfo, token)
                    }
                }
            }
            12 -> {
                val layoutInflater =LayoutInflater.from(parent.context)
                CartBulkInfoViewHolder.create(layoutInflater,parent).apply {
                    bulkInfoRegisterFlow.setOnClickListener {
                        val bulkInfo = items[adapterPosition] as BulkInfo
                        bulkInfo.cartInfo.premiumBulkInfo?.let {
                            // The stored status string is converted on each tap, so no parsed
                            // status is kept in the row.
                            applyBulkPremium(it, Cart.SmartpassStatus.create(bulkInfo.smartpassStatus))
                        }
                    }
                    bulkInfoLink.setOnClickListener {
                        val bulkInfo = items[adapterPosition] as BulkInfo
                        bulkInfo.cartInfo.premiumBulkInfo?.let {
                            cancelBulkPremium(it, Cart.SmartpassStatus.create(bulkInfo.smartpassStatus))
                        }
                    }
                    findItem.setOnClickListener {
                        val bulkInfo = items[adapterPosition] as BulkInfo
                        showSmartpassInfo(bulkInfo.cartInfo, Cart.SmartpassStatus.create(bulkInfo.smartpassStatus))
                    }
                }
            }
            13 -> {
                // Carts holding digicon items only offer the save-for-later action.
                val layoutInflater = LayoutInflater.from(parent.context)
                CartButtonViewHolder.create(layoutInflater, parent).apply {
                    // These visibility changes are made once at creation; a type 13 holder is only
                    // reused for type 13 rows, so they stay in force.
                    purchaseButtonView.visibility = View.GONE
                    continueShoppingView.visibility = View.GONE
                    alertDigiconPurchaseFlow.visibility = View.VISIBLE
                    deleteShopCart.setOnClickListener {
                        val cartInfo = items[adapterPosition] as CartInfo
                        saveForLater(cartInfo)
                    }
                }
            }
            else -> throw IllegalStateException("Illegal view type")
        }
    }

    /**
     * TextHeader and Spacer rows have no branch here, because their holders need no data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CartShopHeaderViewHolder -> holder.bindHeader(items[position] as ShopHeader)
            is CartItemViewHolder -> (items[position] as Item).let { item ->
                // The picker answers for the line it was bound to, whatever row the holder shows
                // by then.
                holder.bind(item) { quantity -> onItemQuantityChanged(item, quantity) }
            }
            is CartSumPriceViewHolder -> holder.bind(items[position] as Price)
            is CartSpecialViewHolder -> holder.bind(items[position] as SpecialPrice)
            is CartPremiumViewHolder -> holder.bindPremium(items[position] as Premium)
            is CartButtonViewHolder -> holder.bind(items[position] as CartInfo)
            is CartLoginViewHolder -> holder.updateVisibility(items[position] as CartInfo)
            is RecommendViewHolder -> {
                val ads = items[position] as PlatinumMatchAds
                // The callback runs on every bind, including rebinds after scrolling or
                // notifyDataSetChanged.
                showRecommend(ads.items)
                val titleText = holder.itemView.context.getString(R.string.cart_recommend_lorbeza)
                // The lambda's position parameter hides the method's position; the value passed on
                // is the one the holder supplies.
                holder.bind(titleText, ads) { listItem, pageId, position ->
                    onRecommendItemClick(listItem as PlatinumMatchListItem, pageId, position)
                }
            }
            is CartBulkInfoViewHolder ->{
                holder.bindBulkInfo(items[position] as BulkInfo)
            }
            is LoadingViewHolder -> {
                val state = items[position] as LoadingViewHolder.ViewState
                // Binding the loading row requests the next page, so a rebind can request it again
                // with the same state.
                onNextPage(state)
            }
        }
    }
}
