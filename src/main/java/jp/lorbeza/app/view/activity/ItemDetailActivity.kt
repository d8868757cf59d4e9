/*
 * Shows one item's detail page natively. The item id and origin come from the start intent, the
 * view model loads the item, and the bound layout, footer, option menu and cards call back into
 * this activity through its ItemDetailView methods. The footer is rebuilt from
 * viewModel.itemDetailData after each favourite, option or purchase-count change. The cart badge
 * reads a disk-cached count on each resume and after adding to the cart. URLs leave through
 * openUrl, and every subscription goes into one CompositeDisposable that onDestroy clears together
 * with the view model's own.
 */
package jp.lorbeza.app.view.activity

import analytics.PreferenceStore
import analytics.RemoteConfigProvider
import analytics.UserStateStore
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import app.links.ServerConfig
import app.databinding.ItemDetailBaseBinding
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.R
import jp.lorbeza.app.constant.ProgramPlayViewRoute
import jp.lorbeza.app.data.ItemDetailData
import jp.lorbeza.app.data.PremiumRegisterFlow
import jp.lorbeza.app.data.SelectedPaidOptionData
import jp.lorbeza.app.model.Item
import jp.lorbeza.app.model.Prefecture
import jp.lorbeza.app.model.RealPriceCoupon
import jp.lorbeza.app.util.DeepLinkHandler
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.view.cart.CartWebViewActivity
import jp.lorbeza.app.view.customview.LorbezaNaviFAB
import jp.lorbeza.app.view.fragment.BusinessCalendarDialogFragment
import jp.lorbeza.app.view.fragment.NumberPickerDialogFragment
import jp.lorbeza.app.view.fragment.RealPricePremiumModalDialog
import jp.lorbeza.app.view.customview.itemdetail.footer.ItemDetailFooterViewLayout
import jp.lorbeza.app.view.itemdetail.ItemDetailWebViewActivity.FromActivity
import jp.lorbeza.app.viewmodel.ItemDetailViewModel
import jp.lorbeza.usecase.HomeUsecase
import jp.lorbeza.usecase.LiveUsecase
import jp.lorbeza.usecase.LoggingUsecase
import jp.lorbeza.usecase.cache.DiskCache
import jp.lorbeza.usecase.data.ListItem
import jp.lorbeza.usecase.data.LiveFeature
import jp.lorbeza.usecase.transformer.ApiException
import live.LiveDelegateCreator

/**
 * Native item detail: loads the item through the view model and shows it through the bound
 * layout; the footer, option menu and cards report their taps through ItemDetailView.
 */
class ItemDetailActivity : AppCompatActivity(), ItemDetailView {

    /**
     * Each lateinit field below throws UninitializedPropertyAccessException if read before it is
     * assigned. onCreate uses viewModel right after component.inject, so that call must have set
     * it.
     */
    lateinit var viewModel: ItemDetailViewModel
    lateinit var diskCache: DiskCache
    lateinit var homeUsecase: HomeUsecase
    lateinit var liveDelegateCreator: LiveDelegateCreator
    lateinit var liveUseCase: LiveUsecase
    lateinit var loggingUseCase: LoggingUsecase
    lateinit var appSetting: PreferenceStore
    lateinit var remoteConfigService: RemoteConfigProvider
    lateinit var userService: UserStateStore

    /**
     * Assigned in onCreate by DataBindingUtil.setContentView; every view access below goes through
     * it.
     */
    lateinit var binding: ItemDetailBaseBinding

    /**
     * Shows where the page was opened from. Outside code may read it, but only onCreate sets it.
     */
    var fromActivity: FromActivity = FromActivity.HOME
        private set

    /**
     * Holds this screen's subscriptions, including those added by requestCouponReceiveStatic, so
     * onDestroy ends them all together.
     */
    private val disposables = CompositeDisposable()
    /**
     * The menu's cart badge view. It is null until onCreateOptionsMenu runs, and the ?. calls
     * below skip badge updates until then.
     */
    private var cartFab: LorbezaNaviFAB? = null

    /**
     * Read from the intent on each access. It is -1 when the extra is missing, and that -1 then
     * goes into the load request, the log calls and the review URL.
     */
    private val itemId: Long
        get() = intent.getLongExtra(KEY_SEQ_EXHIBIT_ID, -1L)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as LorbezaApplication).component.inject(this)
        // Runs after injection because setViewModel below needs viewModel assigned. The layout's
        // handler is this activity, so bound taps land on its ItemDetailView methods.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_item_detail)
        binding.setViewModel(viewModel)
        binding.setActivityHandler(this)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setTitle("")
            setDisplayHomeAsUpEnabled(true)
        }
        // as? followed by ?: means a missing extra, or one of another type, gives HOME instead of
        // throwing.
        fromActivity = intent.getSerializableExtra(KEY_FROM_ACTIVITY) as? FromActivity ?: FromActivity.HOME
        binding.optionsSelectMenuView.setListener(this)
        // The video's full-screen button: the full-screen player from the same position.
        binding.multipleImageView.onVideoPlayerFullScreenClickListener = { videoId, state, second ->
            startActivityForResult(YouTubePlayerActivity.createIntent(this, videoId, state, second), 803)
        }
        // Started last, once the binding, toolbar and listeners are ready for the load callbacks
        // to use.
        loadItem()
    }

    override fun onResume() {
        super.onResume()
        // Re-read on each resume, so a count that CartActivity wrote to or cleared from the cache
        // shows on return.
        loadCartCount()
    }

    override fun onDestroy() {
        // Cleared before super, so pending callbacks stop before the views go away; the view
        // model's own requests are ended too.
        disposables.clear()
        viewModel.clearDisposables()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.drawer_actionbar, menu)
        // The badge starts from viewModel.cartCount, which loadCartCount stores, because a count
        // read before the menu existed had no fab to show it on.
        cartFab = LorbezaNaviFAB(this).apply { setBadgeCount(viewModel.cartCount) }
        menu?.findItem(R.id.menu_item_cart)?.actionView = cartFab
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.menu_item_cart -> CartWebViewActivity.start(this)
            else -> return false
        }
        // Reached only for home and cart; any other item returned false above, so the framework
        // handles it.
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 802 reloads whatever the result code, while 787 and 803 act only on RESULT_OK.
        when (requestCode) {
            // ItemPaidOptionSelectActivity returns the chosen paid options.
            787 -> if (resultCode == Activity.RESULT_OK) {
                // The choice is stored even when the extra is missing or of another type. In that
                // case the stored value and the value passed to showPaidOptions are both null.
                val selected = data?.getSerializableExtra("EXTRA_OPTION_SELECT_DATA") as? SelectedPaidOptionData
                viewModel.getSelectedPaidOptionData = selected
                viewModel.showPaidOptions(selected, binding.paidOptionCardView.paidOptionLayout, binding.paidOptionCardView.otherPaidOptionLayout)
            }
            // The premium page opened by the bulk modal: reload to show the new member prices.
            802 -> reloadPage()
            // The full-screen player returns its state and position: the page's player takes them up.
            803 -> if (resultCode == Activity.RESULT_OK && data != null) {
                // A missing or wrongly typed state returns without touching the player; the
                // position defaults to 0 seconds.
                val state = data.getSerializableExtra("playerState") as? PlayerConstants.PlayerState ?: return
                binding.multipleImageView.forwardPlayerState(state, data.getFloatExtra("currentSecond", 0f))
            }
        }
    }

    private fun loadItem() {
        // Shows the spinner and hides any earlier error before the request, so a reload from the
        // error state starts like a fresh load.
        showProgress()
        binding.errorView.visibility = View.GONE
        // Passes the id, the session and ev URL extras (null when absent), and three callbacks.
        // The first opens a returned URL and closes this screen, the second handles a loaded item,
        // and the third handles failure.
        viewModel.load(
            itemId,
            intent.getStringExtra(KEY_FROM_SESSION),
            intent.getStringExtra(KEY_EV_URL),
            { url, _ ->
                openUrl(url)
                finish()
            },
            {
                // The favourite state is copied and the page drawn only when the view model holds
                // itemDetailData; the spinner is hidden either way.
                viewModel.reloadItem()
                viewModel.itemDetailData?.let { data ->
                    viewModel.isFavorite = data.isFavorite
                    showItemDetail(data)
                }
                hideProgress()
            },
            {
                hideProgress()
                binding.errorView.visibility = View.VISIBLE
            }
        )
    }

    private fun loadCartCount() {
        // The cache answers through its success or error path. A hit stores the count both in the
        // view model and on the badge.
        disposables.add(diskCache.get<Int>(DiskCache.DiskCacheKey.CART_DISK_CACHE_KEY)
            .subscribe({
                viewModel.cartCount = it
                cartFab?.setBadgeCount(it)
            }, {
                // A cache miss loads the count and caches it for an hour.
                cartFab?.let { fab -> viewModel.loadCartCount(CartCacheAction(this, fab)) }
            }))
    }

    /**
     * Cleared first, so each call, one per favourite, option or count change, starts from an empty
     * container.
     */
    private fun showFooter(data: ItemDetailData) {
        binding.footerLayout.removeAllViews()
        // The sale status goes as its enum ordinal. The last argument is true once a SKU is
        // chosen, the same test setFavoriteEnabled uses to choose between the cart and the option
        // menu.
        ItemDetailFooterViewLayout.showNavigation(
            binding.footerLayout,
            data.bottomNavigationInfo,
            data.saleStatus.ordinal,
            data.optionSelectState,
            viewModel.isFavorite,
            true,
            viewModel.getWatchCount,
            this,
            !viewModel.isSkuUnselected()
        )
    }

    /**
     * After the prefecture picker: with a new prefecture (changed) the page reloads, its item
     * request carrying the stored prefecture, so price and delivery are those to it.
     */
    fun updatePremiumInfo(changed: Boolean) {
        if (changed) reloadPage()
    }

    /** Records the tap on a recommended item through its ev URL. */
    fun trackRecommendClick(item: ListItem) {
        viewModel.sendEvUrl(item.evUrl)
    }

    private fun addToCart() {
        // The flag blocks a second tap while a request is in flight. It is set only once a request
        // exists and is cleared on both success and failure, so a null request leaves it unset.
        if (viewModel.isCartRequesting) return
        val request = viewModel.addToCart() ?: return
        viewModel.isCartRequesting = true
        // Logged as soon as the request is built, before its result is known.
        EventTracker.ActionEventLogger.logAddToCartView(itemId)
        disposables.add(request.subscribe({
            viewModel.isCartRequesting = false
            viewModel.clearPendingFavorite()
            binding.addedCartView.loadImage(viewModel.getImageUrl)
            binding.addedCartView.animateAddToCart(binding.addedCartView, null)
            diskCache.remove(DiskCache.DiskCacheKey.CART_DISK_CACHE_KEY)
            cartFab?.let { viewModel.loadCartCount(CartCacheAction(this, it)) }
            toast(getString(R.string.added_to_cart))
        }, {
            viewModel.isCartRequesting = false
            // An ApiException shows its server message through errorMessageOrDefault; other
            // errors, or a null response, show the generic retry text.
            toast((it as? ApiException)?.response?.errorMessageOrDefault(this) ?: getString(R.string.string_an_error_has_occurred_please_try_again))
        }))
    }

    private fun toggleFavorite() {
        // A null user state counts as logged out, because only true passes. The login screen opens
        // and nothing is sent.
        if (userService.userState?.isLogin() != true) {
            WebViewActivity.startLogin(this)
            return
        }
        // The direction is fixed before the request, and favourite state and watch count change
        // only on success; a failure leaves both as they were.
        val adding = !viewModel.isFavorite
        val request = (if (adding) viewModel.addFavorite() else viewModel.removeFavorite()) ?: return
        disposables.add(request.subscribe({
            viewModel.isFavorite = adding
            // The footer is then redrawn from the current data, so it shows the new favourite
            // state and count.
            if (adding) viewModel.incrementWatchCount() else viewModel.decrementWatchCount()
            viewModel.itemDetailData?.let { showFooter(it) }
        }, {
            toast(it.message ?: getString(R.string.string_an_error_has_occurred_please_try_again))
        }))
    }

    // ---- ItemDetailView

    /** The purchase button without chosen options: opens the option menu. */
    override fun dismissDialog() {
        // Without option data there is nothing to show, so the tap does nothing.
        val info = viewModel.optionsSelectInfo ?: return
        EventTracker.ScreenEventLogger.logItemSkuSelectView(itemId)
        binding.optionsSelectMenuView.bind(info)
        // The menu's open state (the binding expands the menu and arms the footers' purchase).
        viewModel.isPendingFavorite = true
    }

    override fun finishScreen() {
        finish()
    }

    /** The paid option row of the option menu: opens the paid option screen. */
    override fun hideBottomBar() {
        val option = viewModel.productOption ?: return
        // Opens at position 0; the paid option card's rows pass their own position instead (see
        // showItemDetail).
        ItemPaidOptionSelectActivity.start(this, option, viewModel.getSelectedPaidOptionData, 0)
    }

    override fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    /** The entry campaign's banner: opens the entry page. */
    override fun onClickCampaignBanner(bannerUrl: String?, entryUrl: String?) {
        // A missing banner URL is logged as an empty string, and with no entry URL nothing opens.
        EventTracker.ActionEventLogger.logHeaderBannerTap(itemId, bannerUrl ?: "")
        entryUrl?.let { openUrl(it) }
    }

    override fun onClickEntryCampaignInfo(data: ItemDetailData?) {
        // Returns without logging when the data or its campaign is missing.
        val campaign = data?.entryCampaignInfo ?: return
        EventTracker.ActionEventLogger.logCampaignBtnTap(data.seqExhibitId, campaign.message)
        openUrl(campaign.entryUrl)
    }

    /** The digital content's how-to-read button. */
    override fun onClickHowToButton(url: String?, seqExhibitId: Long) {
        EventTracker.ActionEventLogger.logPlaybookTap(seqExhibitId)
        url?.let { openUrl(it) }
    }

    override fun onClickNonPremiumRegister(url: String?, seqExhibitId: Long) {
        EventTracker.ActionEventLogger.logNoPremiumTap(seqExhibitId)
        url?.let { openUrl(it) }
    }

    override fun onClickPremiumInfo(data: ItemDetailData?) {
        data?.premiumInfoUrl?.let { openUrl(it) }
    }

    /** The real price: its premium price modal (what a premium member saves on the item). */
    override fun onClickRealPrice() {
        // Does nothing unless the loaded item has a real price with a premium modal.
        val modal = viewModel.itemDetailData?.realPriceInfo?.premiumModal ?: return
        // Remote config supplies two message slots, each with a text, a URL, a start date and an
        // end date. They are copied into one dialog argument below.
        val message = remoteConfigService.itemDetailModalSmartPremiumMessage
        val dialog = RealPricePremiumModalDialog()
        // The dialog reads these keys back. Each box is built only from its own part of the modal,
        // and a missing part is stored as null.
        dialog.arguments = Bundle().apply {
            putString("extra_discount_price", modal.sumTotalPriceYen)
            // Shipping and coupon discounts form one box. A couponHaveStatus other than 0 picks
            // the received label and passes true as the last argument; 0 picks the get-coupon
            // label and passes false.
            putSerializable("extra_ship_fee_free_discount", modal.price?.let { price ->
                RealPricePremiumModalDialog.ContentBox(price.sumDiscountPrice,
                    price.ship?.let { RealPricePremiumModalDialog.FixedDiscount(it.dispWord, it.shipFee) },
                    price.coupon?.let { RealPricePremiumModalDialog.OptionDiscount(it.dispWord, it.couponDiscountPrice,
                        if (it.couponHaveStatus != 0) getString(R.string.coupon_received_label_format, it.dispWord) else getString(R.string.coupon_get),
                        it.couponHaveStatus != 0) })
            })
            // Point discounts form the second box. The santaro row's last argument is true only
            // when entryFlg is exactly "1".
            putSerializable("extra_pointup_discount", modal.point?.let { point ->
                RealPricePremiumModalDialog.ContentBox(point.sumDiscountPoint,
                    point.pointup?.let { RealPricePremiumModalDialog.FixedDiscount(it.dispWord, it.pointupDiscountPoint) },
                    point.santaro?.let { RealPricePremiumModalDialog.OptionDiscount(it.dispWord, it.santaroDiscountPoint, getString(R.string.santaro_entry), it.entryFlg == "1") })
            })
            // Copied into an ArrayList because putStringArrayList accepts only that type.
            putStringArrayList("extra_annotation", ArrayList(modal.annotationMessages))
            putSerializable("extra_smart_premium_message", with(message) {
                RealPricePremiumModalDialog.ItemDetailModalSmartPremiumMessage(itemDetailModalSmartPremiumMessageTxt1,
                    itemDetailModalSmartPremiumMessageUrl1, itemDetailModalSmartPremiumMessageStartDate1, itemDetailModalSmartPremiumMessageEndDate1,
                    itemDetailModalSmartPremiumMessageTxt2, itemDetailModalSmartPremiumMessageUrl2, itemDetailModalSmartPremiumMessageStartDate2,
                    itemDetailModalSmartPremiumMessageEndDate2)
            })
        }
        // The info link opens the modal's premium URL. The coupon and point actions each get the
        // modal, this activity and the dialog, and the trailing lambda opens any other URL the
        // dialog hands back.
        dialog.showWithCallbacks(supportFragmentManager, "real_price_premium_modal", { openUrl(modal.premiumInfoUrl) },
            CouponDialogAction(modal, this, dialog), OpenPointPageAction(modal, this, dialog)) { openUrl(it) }
    }

    /** The review summary: opens the item's review list. */
    override fun onClickReviewInfo() {
        // Built from the server base URL with itemId as the id query, so a missing id extra asks
        // for id -1.
        openUrl("${ServerConfig.baseUrl()}/bep/m/kirlist1?id=$itemId")
    }

    /** The shop card's business calendar section: the shop's calendar. */
    override fun onFavoriteAdded(sellerId: Long) {
        BusinessCalendarDialogFragment.newInstance(sellerId).show(supportFragmentManager, "business_calendar")
    }

    /** The close icon of the option menu. */
    override fun onRefresh() {
        // Cancels the option menu's pending state, then redraws the footer from the current data.
        viewModel.cancelPendingFavorite()
        viewModel.itemDetailData?.let { showFooter(it) }
    }

    /** The purchase count's maximum changed; a count above it comes down to it. */
    override fun onScrollPosition(position: Int) {
        // A null navigation info counts as 1. For example, a count of 5 with a new maximum of 3
        // becomes 3, while a count of 2 stays as it is.
        val count = viewModel.bottomNavigationInfo?.purchaseNumber ?: 1
        if (count > position) viewModel.setPurchaseNumber(position)
    }

    override fun openExhibit(foreignKey: String, itemId: Long) {
        // Opens a new detail screen on top of this one, with the foreign key as its session and
        // ITEM_DETAIL_WEB_VIEW as its origin.
        startItemDetail(this, itemId, fromActivity = FromActivity.ITEM_DETAIL_WEB_VIEW, fromSession = foreignKey)
    }

    /** The delivery line's prefecture (its id): picks the prefecture to deliver to. */
    override fun openRelatedItem(productId: Long) {
        // The id is narrowed to Int for the picker. Choosing stores the prefecture as the default
        // and then runs the notifier, while cancelling runs the hider.
        NumberPickerDialogFragment.newInstance(this, productId.toInt()).showWithListener(supportFragmentManager, "prefecture_dialog") { selected, id ->
            if (selected) {
                Prefecture.setDefaultPrefecture(this, id.toLong(), appSetting)
                PrefectureOverlayNotifier(this)()
            } else {
                PrefectureOverlayHider(this)()
            }
        }
    }

    override fun openReview(itemId: Long, itemNo: String) {
        EventTracker.ActionEventLogger.logItemReviewTap()
        // Built from the web base URL and the passed itemId rather than the intent's.
        openUrl("${ServerConfig.webBaseUrl()}/item/$itemId/review")
    }

    override fun openSellerInquiry(sellerId: Long, itemName: String) {
        // The inquiry URL comes from the view model's shop data, as does the shop URL below.
        openUrl(viewModel.getShopData.shopInquiryUrl)
    }

    override fun openShopItem(foreignKey: String, shopId: Long) {
        openUrl(viewModel.getShopData.shopUrl)
    }

    override fun openUrl(url: String) {
        DeepLinkHandler.openUrl(this, url)
    }

    override fun refreshFavoriteState() {
        viewModel.itemDetailData?.let { showFooter(it) }
    }

    override fun reloadPage() {
        // Ending the view model's requests first keeps an older load from delivering its result
        // after the new one starts.
        viewModel.clearDisposables()
        loadItem()
    }

    /** The purchase button with chosen options: adds to the cart. */
    override fun setFavoriteEnabled(enabled: Boolean) {
        // The same SKU check also drives showFooter, so a purchase tap without a chosen SKU opens
        // the option menu instead of adding to the cart.
        if (viewModel.isSkuUnselected()) {
            dismissDialog()
        } else {
            addToCart()
        }
    }

    override fun shareItem(itemName: String, itemUrl: String) {
        // Shares one plain-text line, the name and URL separated by a space, through a chooser
        // without a title.
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, "$itemName $itemUrl")
        }
        startActivity(Intent.createChooser(send, null))
    }

    override fun showBanner(bannerInfo: Item.CommonDispInfo.BannerInfo?) {
        bannerInfo?.bannerTopLinkUrl?.let { openUrl(it) }
    }

    override fun showEmptyState() {
        binding.errorView.visibility = View.VISIBLE
    }

    /** The footer's login button. */
    override fun showErrorScreen() {
        WebViewActivity.startLogin(this)
    }

    override fun showItemDetail(items: ItemDetailData) {
        // Title, footer and paid option card are drawn before the recommendation and live requests
        // start.
        binding.titleLabel.text = items.itemName
        showFooter(items)
        // Tapping a paid option row opens the option screen at that row's position, with the
        // options chosen so far.
        binding.paidOptionCardView.setPaidOptions(viewModel.buildPaidOptionViews(viewModel.productOption)) { position ->
            viewModel.productOption?.let { ItemPaidOptionSelectActivity.start(this, it, viewModel.getSelectedPaidOptionData, position) }
        }
        viewModel.fetchRecommendItemPr()
        viewModel.fetchLives(null)
    }

    /** A coupon of the coupon card was tapped (its key): the coupon is received. */
    override fun showMessage(message: String) {
        // The coupon key arrives as the message argument. A null request does nothing, and on
        // success the key is marked used before the toast.
        val request = viewModel.requestCoupon(message) ?: return
        disposables.add(request.subscribe({
            viewModel.markCouponUsed(message)
            toast(getString(R.string.coupon_received))
        }, {
            toast(it.message ?: getString(R.string.string_an_error_has_occurred_please_try_again))
        }))
    }

    private fun toast(message: String) {
        // Every message on this screen uses the long duration.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /** The footer's favourite button. */
    override fun showNotice() {
        toggleFavorite()
    }

    override fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    /** An option chip was chosen in the option menu. */
    override fun showSkuSelection(sku: Int, preSku: Int, rank: Int, showOption: Boolean) {
        // showOption decides which of the two option groups the chosen chip updates. The menu is
        // then rebound so it shows the new choice.
        if (showOption) viewModel.updateSkuOption(sku, preSku, rank) else viewModel.updateOtherOption(sku, preSku, rank)
        viewModel.optionsSelectInfo?.let { binding.optionsSelectMenuView.bind(it) }
    }

    /** The purchase count changed in the option menu. */
    override fun showTabAt(index: Int) {
        // The chosen count is stored in the view model; onScrollPosition lowers it when the
        // maximum drops.
        viewModel.setPurchaseNumber(index)
    }

    override fun showTooltipAt(anchorView: View, itemIndex: Int, typeIndex: Int, editText: Int, dealPosition: Int) {
        anchorView.performClick()
    }

    override fun startLiveStream(live: LiveFeature.Live) {
        // A token from the live status starts the player with the WEBVIEW route; an error shows
        // the resume-failed toast instead.
        disposables.add(liveUseCase.observeLiveStatus().subscribe({ token ->
            ProgramPlayActivity.launch(this, token, live, ProgramPlayViewRoute.WEBVIEW)
        }, {
            toast(getString(R.string.live_play_resume_failed))
        }))
    }

    override fun startPremiumRegister(flow: PremiumRegisterFlow?) {
        // Does nothing when the flow or its URL is null.
        flow?.url?.let { openUrl(it) }
    }

    override fun updateItemDetail(items: ItemDetailData) {
        // Only the footer is redrawn; the title and cards stay as they were.
        showFooter(items)
    }

    companion object {
        /**
         * Extra keys written by startItemDetail and read back by onCreate, loadItem and itemId.
         */
        private const val KEY_SEQ_EXHIBIT_ID = "key_seq_exhibit_id"
        private const val KEY_FROM_ACTIVITY = "from_activity"
        private const val KEY_FROM_SESSION = "key_from_session"
        private const val KEY_EV_URL = "key_ev_url"

        /**
         * Only the item id is required. A null session or ev URL is stored as a null extra and
         * read back as null.
         */
        fun startItemDetail(
            context: Context,
            seqExhibitId: Long,
            fromActivity: FromActivity = FromActivity.HOME,
            fromSession: String? = null,
            evUrl: String? = null
        ) {
            val intent = Intent(context, ItemDetailActivity::class.java).apply {
                putExtra(KEY_SEQ_EXHIBIT_ID, seqExhibitId)
                putExtra(KEY_FROM_ACTIVITY, fromActivity)
                putExtra(KEY_FROM_SESSION, fromSession)
                putExtra(KEY_EV_URL, evUrl)
            }
            context.startActivity(intent)
        }

        /**
         * Receives the coupon; on success it is marked used on the screen and onReceived runs,
         * otherwise onError gets the message.
         */
        fun requestCouponReceiveStatic(
            activity: ItemDetailActivity,
            coupon: RealPriceCoupon,
            onReceived: () -> Unit,
            onError: (String) -> Unit
        ) {
            // Uses that activity's view model and disposables, so the request ends when the
            // activity is destroyed. A null request calls neither callback.
            val request = activity.viewModel.requestCoupon(coupon.couponKey) ?: return
            activity.disposables.add(request.subscribe({
                activity.viewModel.markCouponUsed(coupon.couponKey)
                onReceived()
            }, {
                onError(it.message ?: activity.getString(R.string.string_an_error_has_occurred_please_try_again))
            }))
        }
    }
}
