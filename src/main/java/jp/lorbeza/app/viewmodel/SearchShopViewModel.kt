package jp.lorbeza.app.viewmodel

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import app.common.dpToPxFloat
import app.common.loadImage
import io.reactivex.disposables.CompositeDisposable
import jp.lorbeza.app.R
import jp.lorbeza.app.usecase.SearchShopUseCase
import jp.lorbeza.app.usecase.ShopFavoriteUseCase
import jp.lorbeza.app.util.DeepLinkHandler
import jp.lorbeza.app.view.adapter.SearchShopAdapter
import jp.lorbeza.app.view.customview.ElementShopCell
import jp.lorbeza.app.view.customview.FavoriteAnimationView
import jp.lorbeza.app.view.recyclerview.EndlessScrollListener
import jp.lorbeza.service.model.SearchShop
import jp.lorbeza.usecase.transformer.ApiException

class SearchShopViewModel(
    private val popularShopsUseCase: SearchShopUseCase,
    private val shopFavoriteUseCase: ShopFavoriteUseCase,
    private val searchShopUseCase: jp.lorbeza.app.usecase.SearchShopUseCase2,
    private val context: Context
) : BaseObservable() {
    // Setters notify data binding with the generated BR field ids.
    var errorShown = false
        set(value) {
            field = value
            notifyPropertyChanged(10)
        }

    var showScrollTop = true
        set(value) {
            field = value
            notifyPropertyChanged(11)
        }

    var loadingVisible = false
        set(value) {
            field = value
            notifyPropertyChanged(19)
        }

    var keyword: String = ""

    var resultsShown = false
        set(value) {
            field = value
            notifyPropertyChanged(20)
        }

    var hasShopList = true
        set(value) {
            field = value
            notifyPropertyChanged(22)
        }


    private val disposables = CompositeDisposable()

    var listener: FavoriteListener? = null

    /**
     * Must be set before searchShop, startSearch or initShopRecommend runs.
     */
    lateinit var searchShopAdapter:  SearchShopAdapter

    /**
     * Must be set before startSearch runs.
     */
    lateinit var scrollListener: EndlessScrollListener

    private fun handleApiError(
        error: Throwable,
        onAlreadyExist: (() -> Unit)?,
        onAlreadyDeleted: (() -> Unit)?,
        onLoginRequired: (() -> Unit),
        onError: (String) -> Unit
    ) {
        // ApiException is dispatched by detail; any other error type reaches onError.
        if (error is ApiException) {
            when (error.response.errorDetail) {
                "already_delete_shop" -> onAlreadyDeleted?.invoke()
                "already_exist_shop" -> onAlreadyExist?.invoke()
                "required_login" -> onLoginRequired.invoke()
                else -> onError(error.response.errorMessageOrDefault(context))
            }
        } else {
            onError(context.getString(R.string.error_message))
        }
    }

    private fun onFavoriteClick(shopInfo: SearchShop.ShopInfo, view: View) {
        // The clicked view must be a FavoriteAnimationView, otherwise the cast throws;
        // bindShopCell passes the favoriteIcon itself.
        val favoriteIcon = view as FavoriteAnimationView
        if (shopInfo.watchFlg) {
            val disposable = shopFavoriteUseCase.deleteFavorites(listOf( shopInfo.exhibiterId)).subscribe(
                {
                    shopInfo.watchFlg = false
                    favoriteIcon.animateFavorite(false)
                    listener?.onFavoriteRemoved(shopInfo.exhibiterId)
                },
                { error ->
                    shopInfo.watchFlg = true
                    // The flag was reset to its prior value above, but "already_delete_shop" means
                    // the server already matches the requested state, so it is handled like a
                    // successful removal.
                    handleApiError(error,
                        onAlreadyExist = null,
                        onAlreadyDeleted = {
                            shopInfo.watchFlg = false
                            favoriteIcon.animateFavorite(false)
                            listener?.onFavoriteRemoved(shopInfo.exhibiterId)
                        },
                        onLoginRequired = {
                            listener?.onLoginRequired()
                        },
                        onError = { message ->
                            listener?.onErrorMessage(message)
                        }
                    )
                }
            )
            disposables.add(disposable)
        } else {
            val disposable = shopFavoriteUseCase.addFavorite(shopInfo.exhibiterId).subscribe(
                {
                    shopInfo.watchFlg = true
                    favoriteIcon.animateFavorite(true)
                    listener?.onFavoriteAdded(shopInfo.exhibiterId)
                },
                { error ->
                    shopInfo.watchFlg = false
                    // "already_exist_shop" is handled like a successful add, matching the server
                    // state.
                    handleApiError(error,
                        onAlreadyExist = {
                            shopInfo.watchFlg = true
                            favoriteIcon.animateFavorite(true)
                            listener?.onFavoriteAdded(shopInfo.exhibiterId)
                        },
                        onAlreadyDeleted = null,
                        onLoginRequired = {
                            listener?.onLoginRequired()
                        },
                        onError = { message ->
                            listener?.onErrorMessage(message)
                        }
                    )
                }
            )
            disposables.add(disposable)
        }
    }




    /**
     * Searches for shops using the search use case.
     * This method orchestrates the search operation, updates UI state,
     * and handles loading and error states.
     *
     * @param keyword The keyword to search for.
     * @param page The page number of the results to fetch.
     */
    fun searchShop(keyword: String, page: Int = 1) {
        if (errorShown) errorShown = false

        if (page == 1) {
            // The full-screen loader is for the first page only; later pages rely on the adapter's
            // loading item.
            loadingVisible = true
        }
        // Set false while any page loads, including later pages.
        hasShopList = false

        val progressStub = searchShopAdapter.addLoadingItem(page)
        // Offset is 1-based with 30 shops per page, so page 1 starts at 1, page 2 at 31 and page 3
        // at 61.
        val disposable = searchShopUseCase.searchShops(
            keyword = keyword,
            from = (page - 1) * 30 + 1,
            size = 30)
            .subscribe(
            { shopListResponse ->
                searchShopAdapter.removeLoadingItem(progressStub)
                if (shopListResponse.shopInfo.isNullOrEmpty()) {
                    loadingVisible = false
                    // An empty later page only ends paging; only an empty first page counts as an
                    // error.
                    if (page == 1) errorShown = true
                } else {
                    loadingVisible = false
                    resultsShown = true
                    searchShopAdapter.addItems(shopListResponse.shopInfo)
                    // The keyword is stored only once a search returns shops, so an empty or
                    // failed search keeps the previous one.
                    this.keyword = keyword
                }
            },
            { error ->
                searchShopAdapter.removeLoadingItem(progressStub)
                loadingVisible = false
                if (page == 1) errorShown = true
            }
        )
        disposables.add(disposable)
    }

    /**
     * Handles the scroll event.
     * Sets showScrollTop depending on whether the scroll offset
     * is at most 200dp.
     *
     * @param totalScrollOffset The scroll offset.
     */
    fun onScrolled(totalScrollOffset: Int) {
        // 200dp is converted to pixels for the device, e.g. 600px at density 3, so the flag stays
        // true up to 600px of scroll.
        showScrollTop = totalScrollOffset <= dpToPxFloat(context, 200f)
    }

    /**
     * Fetches popular shops.
     * This method updates the UI state to show loading indicators,
     * populates the shop recommendation container with fetched data,
     * and handles any potential errors during the operation.
     */
    fun initShopRecommend() {
        if (errorShown) errorShown = false
        loadingVisible = true
        resultsShown = false

        // Clear previous results
        if (searchShopAdapter.itemCount > 0) {
            searchShopAdapter.clearItems()
        }

        val disposable = popularShopsUseCase.fetchSearchShop().subscribe(
            { shopRecommend ->
                hasShopList = shopRecommend.shopCount > 0
                loadingVisible = false

                // Remove existing shop views
                shopRecommendContainer.removeAllViews()

                shopRecommend.shopInfo?.let { shopList ->
                    if (shopList.isNotEmpty()) {
                        shopList.forEach { shopInfo ->
                            shopRecommendContainer.addView(createShopCell(shopInfo))
                        }
                    } else {
                        // shopCount may be positive while the list is empty or null, so the list
                        // decides in the end.
                        hasShopList = false
                        loadingVisible = false
                    }
                } ?: run {
                    // shopList == null case
                    hasShopList = false
                    loadingVisible = false
                }
            },
            { error ->
                hasShopList = false
                loadingVisible = false
                errorShown = true
            })
        disposables.add(disposable)
    }

    /**
     * Binds data to a shop cell view.
     *
     * @param elementShopCell The shop cell view to be bound to data.
     * @param shopInfo The shop information.
     */
    fun bindShopCell(elementShopCell: ElementShopCell, shopInfo: SearchShop.ShopInfo) {
        elementShopCell.setBackgroundColor(
            ContextCompat.getColor(elementShopCell.context, android.R.color.white)
        )
        elementShopCell.titleView.text = shopInfo.shopName
        elementShopCell.subTitleView.text = shopInfo.specialShipFeeValue2
        elementShopCell.timeSaleView.visibility =
            shopInfo.timesaleFlg?.let { if (it) View.VISIBLE else View.GONE } ?: View.INVISIBLE
        elementShopCell.imageView.loadImage(shopInfo.imageUrl)

        elementShopCell.setOnClickListener {
            // With no shop URL the click does nothing.
            shopInfo.shopUrl?.let { url -> DeepLinkHandler.openUrl(elementShopCell.context, url) }
        }

        elementShopCell.favoriteIcon.visibility = View.VISIBLE
        elementShopCell.favoriteIcon.setFavorited(shopInfo.watchFlg)
        elementShopCell.favoriteIcon.setOnClickListener {
            onFavoriteClick(shopInfo, it)
        }
    }

    /**
     * The activity used to create shop cells.
     */
    lateinit var activity: Activity

    /**
     * Creates a shop cell view.
     *
     * @param shopInfo The shop information.
     * @return The created shop cell view.
     */
    private fun createShopCell(shopInfo: SearchShop.ShopInfo): ElementShopCell {
        // Requires activity to be set first, otherwise the lateinit access throws.
        val shopCell = ElementShopCell(activity)
        bindShopCell(shopCell, shopInfo)
        return shopCell
    }

    /**
     * Starts the search process.
     * If the search word is not empty, it clears the current results,
     * resets the scroll listener, and initiates a new search.
     *
     * @param searchWord The keyword to search for.
     */
    fun startSearch(searchWord: String) {
        // An empty search word leaves the current results and error state untouched.
        if (searchWord.isNotEmpty()) {
            // Clear previous results and reset scroll state
            if (errorShown) errorShown = false
            // Reset before clearing so paging restarts from page 1 for the new word.
            scrollListener.reset()
            searchShopAdapter.clearItems()

            //Start new search
            searchShop(searchWord)
        }
    }

    /**
     * Disposes of all subscriptions.
     */
    fun disposeSubscriptions() {
        // A disposed CompositeDisposable disposes anything added later at once, so this view model
        // cannot start requests after this call.
        disposables.dispose()
    }

    /**
     * Must be set before popular shops arrive, or adding cells throws.
     */
    lateinit var shopRecommendContainer: LinearLayout

    interface FavoriteListener {
        fun onErrorMessage(message: String)
        fun onLoginRequired()
        /**
         * The id passed is the shop's exhibiterId.
         */
        fun onFavoriteRemoved(shopId: Long)
        fun onFavoriteAdded(shopId: Long)
    }
}
