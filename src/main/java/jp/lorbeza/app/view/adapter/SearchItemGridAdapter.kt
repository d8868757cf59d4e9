/*
 * Feeds one RecyclerView of search results that mixes product items, ad items, promo images, a
 * filter header, banner rows, product-list rows and coupon ad lists, all read through getItems().
 * getItemViewType picks an integer type from each item's class and the span count,
 * onCreateViewHolder turns that type into one of the nested holders, and onBindViewHolder casts
 * the item again and hands it to that holder. Clicks and beacons are routed to the SearchAdsView
 * set with setListener; after release() clears it, those callbacks do nothing. setSpanCount should
 * run before items are shown, because both the layout choice and the width given to view models
 * come from it.
 */
package jp.lorbeza.app.view.adapter

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.databinding.AbstractSpacedTextBinding
import app.databinding.ImageItemBinding
import app.databinding.ProductItemBindingBase
import app.databinding.ScrollableRowBindingBase
import app.databinding.SearchItemLayoutBinding
import io.reactivex.disposables.CompositeDisposable
import jp.lorbeza.app.R
import jp.lorbeza.app.model.SearchAds
import jp.lorbeza.app.model.SearchItem
import jp.lorbeza.app.model.SearchPromo
import jp.lorbeza.app.usecase.MemberWatchUseCase
import jp.lorbeza.app.view.activity.SearchAdsView
import jp.lorbeza.app.view.activity.WebViewActivity
import jp.lorbeza.app.view.customview.FavoriteView
import jp.lorbeza.app.view.itemdetail.ItemDetailWebViewActivity
import jp.lorbeza.app.view.recyclerview.CouponAdsViewHolder
import jp.lorbeza.app.view.search.AccFilter
import jp.lorbeza.app.viewmodel.ProductItemViewModel
import jp.lorbeza.service.model.RemoteConfig
import jp.lorbeza.usecase.data.CriteoSearchResultData
import analytics.RemoteConfigProvider
import analytics.UserStateStore
import app.common.formatInteger
import app.common.getDimenPixelSize
import app.common.getLayoutInflater
import app.common.getScreenWidth
import app.common.loadImage
import app.common.loadImageWithPlaceholder
import app.common.track

class SearchItemGridAdapter(
    private val context: Context,
    private val itemFavoriteUseCase: MemberWatchUseCase,
    private val userService: UserStateStore,
    remoteConfig: RemoteConfigProvider
): SafeListAdapter() {
    /**
     * Both remote config values are read once here, so config changes after construction do not
     * reach this adapter.
     */
    private val searchAdSetting = remoteConfig.getSearchAdSetting()
    private val searchCriteo = remoteConfig.getSearchCriteo()

    /**
     * Also true while spanCount is still 0, so before setSpanCount is called every plain item
     * counts as multi-span and gets the card layout.
     */
    private val hasMultipleSpans: Boolean
        get() = spanCount != 1

    private var listener: SearchAdsView? = null
    private var spanCount = 0
    private var itemWidth = 0
    /**
     * indexOf on this list in onBindViewHolder yields -1 for an ad item that is not in it.
     */
    var items2: MutableList<Any> = mutableListOf()
        private set

    private val disposables = CompositeDisposable()

    /**
     * Frees images only while the host is an Activity that is not finishing; with a non-Activity
     * context the as? cast yields null and nothing is cleared. Other holder types get no cleanup
     * here.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val activity = context as? Activity
        if (activity is Activity && !activity.isFinishing) {
            when (holder) {
                is ItemSearchViewHolder -> {
                    holder.recycleImages()
                }
                is PromoViewHolder -> {
                    holder.clearImage()
                }
            }
        }
    }

    /**
     * Dropping the listener turns every click and beacon callback in already bound holders into a
     * no-op, since each one calls listener?.
     */
    fun release() {
        listener = null
        disposables.clear()
    }

    fun setListener(handler: SearchAdsView) {
        listener = handler
    }

    /**
     * Example: on a 1080 px screen with tiny_margin 8 and spanCount 2, the width is (1080 - 8 * 3)
     * / 2 = 528, leaving one margin on each outer edge and between columns; with spanCount 1 it is
     * 1080 * 0.27 = 291.6, truncated to 291. The else branch divides by spanCount, so it must not
     * be 0. Rows already bound keep their old width until they are bound again.
     */
    fun setSpanCount(spanCount: Int) {
        this.spanCount = spanCount
        val tinyMargin = context.getDimenPixelSize(R.dimen.tiny_margin)
        this.itemWidth = if (spanCount == 1) {
            (context.getScreenWidth() * 0.27).toInt()
        } else {
            (context.getScreenWidth() - tinyMargin * (spanCount + 1)) / spanCount
        }
    }

    /**
     * Checks run top to bottom, so promos, filters, banners, product lists and lists are typed by
     * class and never by span count. Only the remaining items, such as SearchItem.ItemInfo and
     * SearchAds.ItemInfo, get 2 or 3. Types 0 and 2 both reach the card layout in
     * onCreateViewHolder, 3 the cell layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItems()[position]
        return when {
            item is SearchPromo.Promo -> 4
            item is AccFilter -> 6
            item is CriteoSearchResultData.Banner -> 7
            item is CriteoSearchResultData.ProductList -> 8
            // The list must hold at least one element, because its first element alone decides
            // whether the whole list is coupon ads (9) or not (0).
            item is ArrayList<*> -> if (item[0] is SearchAds.CouponAdsInfo) 9 else 0
            hasMultipleSpans -> 2
            else -> 3
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemSearchViewHolder -> {
                val item = getItems()[position]
                if (item is SearchItem.ItemInfo) {
                    // spacing carries the width computed in setSpanCount. The lambdas capture
                    // position as it was at bind time, not the holder's later position.
                    val viewModel = ProductItemViewModel(context, itemInfo = item, userService = userService).apply {
                        spacing = itemWidth
                        primaryAction = {
                            listener?.onClickItem(
                                position, item.seqExhibitId, null, item.furusatoInfo != null, hasMultipleSpans, null, null
                            )
                        }
                        secondaryAction = {
                            listener?.onClickBanner(item.janCode)
                        }
                    }
                    holder.showCellViews()
                    // Only regular items pass itemWidth; ad items below use bind's default of 0.
                    holder.bind(viewModel, itemFavoriteUseCase, itemWidth)
                } else if (item is SearchAds.ItemInfo) {
                    val viewModel = ProductItemViewModel(context, adsItemInfo = item, userService = userService).apply {
                        spacing = itemWidth
                        // Integer division maps the adapter position to the ad's index among ads:
                        // with startPosition 4 and space 6, position 16 gives (16 - 4) / 6 = 2.
                        // space must be nonzero.
                        val listPosition = (position - searchAdSetting.startPosition) / searchAdSetting.space
                        primaryAction = {
                            listener?.onClickItem(
                                position, item.seqExhibitId, item.evUrl, false, hasMultipleSpans, listPosition,
                                items2.indexOf(item)
                            )
                        }
                    }
                    holder.showCellViews()
                    holder.bind(viewModel, itemFavoriteUseCase)
                    // Must follow bind, since it reads the price text that the data binding
                    // executed in bind has just written.
                    holder.bindPriceText()
                }
            }
            is PromoViewHolder -> {
                val item = getItems()[position]
                if (item is SearchPromo.Promo) {
                    // Built without item info, so no favorite or price handling applies; the image
                    // is loaded directly below instead.
                    val viewModel = ProductItemViewModel(context, userService = userService)
                    holder.binding.image.setOnClickListener {
                        listener?.onClickTag(item.linkUrl)
                    }
                    // With a null imageUrl no load is started here, but the click listener above
                    // is still set.
                    item.imageUrl?.let { imageUrl ->
                        with (holder.binding) {
                            image.loadImageWithPlaceholder(url = imageUrl, placeholder = R.drawable.no_image)
                        }
                    }
                    holder.bind(viewModel)
                }
            }
            is FilterViewHolder -> {
                // The cast holds because getItemViewType returns 6 only for AccFilter items.
                val item = getItems()[position] as AccFilter
                holder.binding.labelFive.text = item.message
                // Each label is hidden when its text is null or blank.
                holder.binding.labelFive.isVisible = !item.message.isNullOrBlank()
                holder.binding.labelFour.text = item.link
                holder.binding.labelFour.setOnClickListener {
                    // The filter is read again at the holder's current position when clicked
                    val filter = getItems()[holder.bindingAdapterPosition] as AccFilter
                    // Passes the inverse of the filter's flag: a filter with accFilterFlg true
                    // asks the listener to hide ads, one with false asks to show them.
                    listener?.setAdsVisible(!filter.accFilterFlg)
                }
                holder.binding.labelFour.isVisible = !item.link.isNullOrBlank()

                holder.binding.labelOne.text = item.itemCount.formatInteger()
            }
            is BannerViewHolder -> {
                // Both beacon callbacks receive a string from the holder and forward it to the
                // listener, if one is still set.
                val item = getItems()[position] as CriteoSearchResultData.Banner
                holder.bind(item, searchCriteo, {
                    listener?.onClickBeacon(it)
                }, {
                    listener?.onViewBeacon(it)
                })
            }
            is ProductListViewHolder -> {
                val item = getItems()[position] as CriteoSearchResultData.ProductList
                holder.bind(item, searchCriteo, {
                    listener?.onClickBeacon(it)
                }, {
                    listener?.onViewBeacon(it)
                })
            }
            is CouponAdsViewHolder -> {
                // Unchecked cast; it relies on getItemViewType returning 9 only when the list's
                // first element is a SearchAds.CouponAdsInfo.
                val item = getItems()[position] as ArrayList<SearchAds.CouponAdsInfo>
                holder.bind(item, {
                    listener?.onClickMore()
                }, { coupon, pos ->
                    listener?.onClickCoupon(coupon, pos)
                })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 3 (single span) uses the cell layout, every other plain item type the card layout
        return when (viewType) {
            // Each layout is inflated with attachToRoot false, since RecyclerView attaches item
            // views itself.
            3 -> {
                val cellBinding = DataBindingUtil.inflate<ProductItemBindingBase>(
                        LayoutInflater.from(context), R.layout.product_item,
                        parent, false)
                ItemSearchViewHolder.createCell(context, cellBinding)
            }
            4 -> {
                val promoBinding = DataBindingUtil.inflate<ImageItemBinding>(
                    context.getLayoutInflater(), R.layout.image_item,
                    parent, false
                )
                PromoViewHolder(promoBinding)
            }
            6 -> {
                val filterBinding = DataBindingUtil.inflate<AbstractSpacedTextBinding>(
                    context.getLayoutInflater(), R.layout.abstract_spaced_text,
                    parent, false
                )
                FilterViewHolder(filterBinding)
            }
            // Types 7 and 8 share one row layout; the holder class decides how it is filled.
            7 -> {
                val binding = DataBindingUtil.inflate<ScrollableRowBindingBase>(
                    LayoutInflater.from(context), R.layout.criteo_scrollable_row, parent, false
                )
                BannerViewHolder(binding)
            }
            8 -> {
                val binding = DataBindingUtil.inflate<ScrollableRowBindingBase>(
                    LayoutInflater.from(context), R.layout.criteo_scrollable_row, parent, false
                )
                ProductListViewHolder(binding)
            }
            9 -> {
                CouponAdsViewHolder.create(LayoutInflater.from(context), parent)
            }
            else -> {
                // Reached for types 0 and 2.
                val cardBinding = DataBindingUtil.inflate<SearchItemLayoutBinding>(
                        LayoutInflater.from(context), R.layout.search_item_layout,
                        parent, false)
                ItemSearchViewHolder.createCard(context, cardBinding)
            }
        }
    }

    /**
     * Wraps either a card binding or a cell binding: each Factory method sets exactly one and
     * passes its root view. Every method reaches both through ?., so the same code serves both
     * layouts and each step runs only on the binding that exists.
     */
    private class ItemSearchViewHolder(private val context: Context,
                               private val cardBinding: SearchItemLayoutBinding?,
                               private val cellBinding: ProductItemBindingBase?,
                               root: View
    ) : RecyclerView.ViewHolder(root) {
        init {
            // Adds the strike-through flag on top of the paint's existing flags, once per holder
            // rather than on each bind.
            cardBinding?.stockLabel?.apply {
                paint?.flags = paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
                paint?.isAntiAlias = true
            }
            cellBinding?.campaignText?.apply {
                paint?.flags = paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
                paint?.isAntiAlias = true
            }
        }

        fun bind(
            viewModel: ProductItemViewModel,
            itemFavoriteUseCase: MemberWatchUseCase,
            itemSize: Int = 0
        ) {
            // executePendingBindings applies the view model to the views now, before the label
            // changes below are made by hand.
            cardBinding?.apply {
                setViewModel(viewModel)
                executePendingBindings()
                itemTagLabel.setLabelsVisibility(false, viewModel.isPontapassBenefitCampaign, null, viewModel.thankyouMessage, false, false, viewModel.isEgiftFlg, null)

                // A non-empty digiconType shows a fixed label, a full-width space and the age
                // restriction type, or nothing after the space when that type is null; otherwise
                // the label is hidden.
                if (viewModel.itemInfo?.digiconType.orEmpty().isNotEmpty()) {
                    priceLabel.isVisible = true
                    priceLabel.text =
                        "電子書籍\u3000" + (viewModel.itemInfo?.restrictionAgeType
                            ?: "")
                } else {
                    priceLabel.isVisible = false
                }

                with(viewModel.itemInfo?.furusatoInfo) {
                    if (this != null) {
                        // When either name is empty the label is hidden; when both are present its
                        // text is formatted from furusato_label and its visibility is not changed
                        // here. With no furusatoInfo the label is left as the data binding set it.
                        if (furusatoPrefectureName.isEmpty() || furusatoCityName.isEmpty()) {
                            reviewLabel.isVisible = false
                        } else {
                            reviewLabel.text = context.getString(
                                R.string.furusato_label,
                                furusatoPrefectureName,
                                furusatoCityName
                            )
                        }
                    }
                }
            }
            // Same steps as the card branch, written to the cell layout's own views.
            cellBinding?.apply {
                setViewModel(viewModel)
                executePendingBindings()
                tagLabelView.setLabelsVisibility(false, viewModel.isPontapassBenefitCampaign, null, viewModel.thankyouMessage, false, false, viewModel.isEgiftFlg, null)

                if (viewModel.itemInfo?.digiconType.orEmpty().isNotEmpty()) {
                    originalPriceText.isVisible = true
                    originalPriceText.text = "電子書籍\u3000" + (viewModel.itemInfo?.restrictionAgeType ?: "")
                } else {
                    originalPriceText.isVisible = false
                }

                with(viewModel.itemInfo?.furusatoInfo) {
                    if (this != null) {
                        if (furusatoPrefectureName.isEmpty() || furusatoCityName.isEmpty()) {
                            ratingCountText.isVisible = false
                        } else {
                            ratingCountText.text = context.getString(
                                R.string.furusato_label,
                                furusatoPrefectureName,
                                furusatoCityName
                            )
                        }
                    }
                }
            }

            // Returns early only when neither binding exists, which the Factory methods rule out.
            val favView = cardBinding?.favoriteView ?: cellBinding?.favoriteView ?: return

            // The toggle callback writes the new flag back into the model, so a later rebind of
            // the same item shows the changed state. If the view model held both infos, the second
            // bind below would replace the first.
            viewModel.itemInfo?.let {
                favView.bind(id = it.seqExhibitId,
                    favorited = it.watchFlg,
                    useCase = itemFavoriteUseCase,
                    screenType = FavoriteView.ScreenType.SEARCH_RESULT) { flag ->
                    it.watchFlg = flag
                }
            }

            viewModel.adsItemInfo?.let {
                favView.bind(id = it.seqExhibitId,
                    favorited = it.watchFlg,
                    useCase = itemFavoriteUseCase,
                    screenType = FavoriteView.ScreenType.SEARCH_RESULT) { flag ->
                    it.watchFlg = flag
                }
            }
        }

        /**
         * Each branch calls clearMemory on the app's Glide instance, whichever binding this holder
         * has; reached from onViewRecycled.
         */
        fun recycleImages() {
            cardBinding?.let {
                Glide.get(context).clearMemory()
            }
            cellBinding?.let {
                Glide.get(context).clearMemory()
            }
        }

        /**
         * Sets these four cell views visible again, and is called before each bind; card holders
         * are unaffected.
         */
        fun showCellViews() {
            cellBinding?.apply {
                soldOutText.isVisible = true
                campaignText.isVisible = true
                couponText.isVisible = true
                ratingBar.isVisible = true
            }
        }

        fun bindPriceText() {
            // Reuses the text the binding already placed in shopText or offRateText; returns early
            // when neither exists.
            val text = cardBinding?.shopText?.text ?: cellBinding?.offRateText?.text ?: return
            cellBinding?.offRateText?.text = text
            cardBinding?.shopText?.text = boldPrefix(text)
        }

        /**
         * Bolds the first n characters, where n is the length of the espn_shop string; the text
         * must be at least that long or setSpan throws. Example: a 4-character resource bolds
         * indices 0 to 3.
         */
        private fun boldPrefix(sequence: CharSequence): SpannableStringBuilder {
            val prefixLength = context.getString(R.string.espn_shop).length
            return SpannableStringBuilder().append(sequence).apply {
                setSpan(StyleSpan(Typeface.BOLD), 0, prefixLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        companion object Factory {
            fun createCard(context: Context, cardBinding: SearchItemLayoutBinding): ItemSearchViewHolder {
                return ItemSearchViewHolder(
                    context = context,
                    cardBinding = cardBinding,
                    cellBinding = null,
                    root = cardBinding.root
                )
            }

            fun createCell(context: Context, cellBinding: ProductItemBindingBase): ItemSearchViewHolder {
                return ItemSearchViewHolder(
                    context = context,
                    cardBinding = null,
                    cellBinding = cellBinding,
                    root = cellBinding.root
                )
            }
        }
    }

    /**
     * Holds the promo image binding; the click listener and image load are set up in
     * onBindViewHolder.
     */
    class PromoViewHolder(val binding: ImageItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(viewModel: ProductItemViewModel) {
            binding.setViewModel(viewModel)
            binding.executePendingBindings()
        }

        /**
         * Cancels any pending Glide load for the image view and clears it, so a recycled holder
         * does not keep the old promo image.
         */
        fun clearImage() {
            Glide.with(binding.root.context).clear(binding.image)
        }
    }

    class FilterViewHolder(val binding: AbstractSpacedTextBinding)
        : RecyclerView.ViewHolder(binding.root)

    /**
     * The whole row is cleared and rebuilt on each bind, because holders are reused and product
     * views added for an earlier banner would otherwise remain.
     */
    class BannerViewHolder constructor(private val binding: ScrollableRowBindingBase)
        : RecyclerView.ViewHolder(binding.root.rootView) {

        fun bind(banner: CriteoSearchResultData.Banner,
                 searchCriteo: RemoteConfig.SearchCriteo,
                 onClick: (String) -> Unit,
                 onDisplay: (String) -> Unit) {
            // Resets each view this method toggles, so rebinding does not carry state from the
            // previous banner.
            binding.tabRow.removeAllViews()
            binding.footer.isVisible = false
            binding.container.isVisible = false
            binding.scroller.isVisible = true
            binding.label.isVisible = true
            binding.label.text = searchCriteo.message
            with(banner) {
                // The executed flags live on the model object, so each view and click beacon fires
                // at most once per banner or product object, even when the row is bound again
                // after scrolling.
                if (!banner.onViewBeaconExecuted) {
                    banner.onViewBeaconExecuted = true
                    banner.onViewBeacon?.let(onDisplay)
                }
                // The image container is shown only when rendering exists; its click fires the
                // click beacon once, then opens the redirect URL in a web view if one is set.
                rendering?.let { rendering ->
                    binding.container.isVisible = true
                    binding.icon.loadImage(rendering.mobileBackgroundImage)
                    binding.container.setOnClickListener {
                        if (!banner.onClickBeaconExecuted) {
                            banner.onClickBeaconExecuted = true
                            banner.onClickBeacon?.let(onClick)
                        }
                        rendering.optionalFooterRedirectUrlApp?.let { redirectUrl ->
                            WebViewActivity.startWebView(
                                itemView.context, redirectUrl)
                        }
                    }
                }
                val products = banner.products
                // map runs only for its side effects; it returns a non-null list, so the run block
                // below runs only when products is null. An empty list leaves the scroller visible
                // with no children.
                products?.let {
                    it.map { product ->
                        val view = LayoutInflater.from(itemView.context).inflate(
                            R.layout.criteo_product_view, binding.tabRow, false)
                        // The cast assumes the product layout's root is a FrameLayout; each view
                        // is inflated unattached and added to tabRow at the end.
                        val rootFrame = view as FrameLayout
                        val imageView = rootFrame.findViewById<ImageView>(R.id.img)
                        val productNameView = rootFrame.findViewById<TextView>(R.id.product_name)
                        val priceView = rootFrame.findViewById<TextView>(R.id.price)

                        productNameView.text = product.productName
                        priceView.text = product.price

                        if (!product.onViewBeaconExecuted) {
                            product.onViewBeaconExecuted = true
                            product.onViewBeacon?.let(onDisplay)
                        }

                        // Corner radius is the medium_margin dimension in pixels.
                        Glide.with(itemView.context)
                            .load(product.image)
                            .apply(RequestOptions().transform(RoundedCorners(itemView.context.resources.getDimensionPixelSize(R.dimen.medium_margin))))
                            .into(imageView)

                        rootFrame.setOnClickListener {
                            if (!product.onClickBeaconExecuted) {
                                product.onClickBeaconExecuted = true
                                product.onClickBeacon?.let(onClick)
                            }
                            product.renderingAttributes?.appwebview_url?.let { url ->
                                ItemDetailWebViewActivity.startWithUrl(itemView.context,
                                    url, ItemDetailWebViewActivity.FromActivity.SEARCH_RESULT)
                            }
                        }
                        // track is applied to each product view before it is added to the row.
                        rootFrame.track()
                        binding.tabRow.addView(rootFrame)
                    }
                }?: run {
                    // With no products, the scroller and label are hidden, while the banner
                    // container above can still be shown.
                    binding.scroller.isVisible = false
                    binding.label.isVisible = false
                }
            }
        }
    }

    /**
     * Fills the same row layout as BannerViewHolder, but with caption, message and product views
     * only, and with the cart icon of each product hidden.
     */
    class ProductListViewHolder constructor(private val binding: ScrollableRowBindingBase)
        : RecyclerView.ViewHolder(binding.root.rootView) {

        fun bind(productList: CriteoSearchResultData.ProductList,
                 searchCriteo: RemoteConfig.SearchCriteo,
                 onClick: (String) -> Unit,
                 onDisplay: (String) -> Unit) {
            // Only product views are cleared; with null products the row keeps its caption and
            // label and shows no products.
            binding.tabRow.removeAllViews()
            binding.caption.text = searchCriteo.title
            binding.label.text = searchCriteo.message
            with(productList) {
                val products = productList.products
                products?.let {
                    it.map { product ->
                        val view = LayoutInflater.from(itemView.context).inflate(
                            R.layout.criteo_product_view,
                            binding.tabRow, false
                        )
                        val rootFrame = view as FrameLayout
                        val imageView = rootFrame.findViewById<ImageView>(R.id.img)
                        val productNameView = rootFrame.findViewById<TextView>(R.id.product_name)
                        val priceView = rootFrame.findViewById<TextView>(R.id.price)
                        rootFrame.findViewById<ImageView>(R.id.cartIcon).isVisible = false

                        productNameView.text = product.productName
                        priceView.text = product.price

                        // Same once-per-product beacon rule as in BannerViewHolder.
                        if (!product.onViewBeaconExecuted) {
                            product.onViewBeaconExecuted = true
                            product.onViewBeacon?.let(onDisplay)
                        }

                        Glide.with(itemView.context)
                            .load(product.image)
                            .apply(RequestOptions().transform(RoundedCorners(itemView.context.resources.getDimensionPixelSize(R.dimen.medium_margin))))
                            .into(imageView)

                        rootFrame.setOnClickListener {
                            if (!product.onClickBeaconExecuted) {
                                product.onClickBeaconExecuted = true
                                product.onClickBeacon?.let(onClick)
                            }

                            // Only products with an appwebview_url open a detail page; the click
                            // beacon still fires once for the others.
                            product.renderingAttributes?.appwebview_url?.let { url ->
                                ItemDetailWebViewActivity.startWithUrl(itemView.context,
                                    url, ItemDetailWebViewActivity.FromActivity.SEARCH_RESULT)
                            }
                        }
                        rootFrame.track()
                        binding.tabRow.addView(rootFrame)
                    }
                }
            }
        }
    }
}
