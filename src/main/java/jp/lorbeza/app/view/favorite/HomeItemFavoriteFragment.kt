/*
 * Shows the user's favorite items as a paged list inside a home tab, loading 30 items per request
 * from FavoriteUsecase on an IO thread and rendering the results on the main thread. loadPage is
 * the central path: page 1 empties the adapter, cancels pending work, builds the shop filter
 * spinner and posts the item count, while later pages are requested from the adapter's footer
 * through onNextClick. The sort spinner, the shop spinner, swipe-to-refresh and onResume with an
 * empty list all restart at page 1 using the shared sortCondition. Page loads and favorite toggles
 * share loadDisposables, so a page-1 reload also cancels toggles still in flight. A login-required
 * error switches the screen to a guest panel or opens the login screen.
 */
package jp.lorbeza.app.view.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.common.stripUrlQuery
import app.event2.EventBus
import app.event2.ItemCountEvent
import event.RefreshEvent
import app.links.AppLinks

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.util.ViewHelper
import jp.lorbeza.app.view.activity.SearchItemResultActivity
import jp.lorbeza.app.view.activity.StartActivity
import jp.lorbeza.app.view.activity.WebViewActivity
import jp.lorbeza.app.view.customview.ItemSelectionListener
import jp.lorbeza.app.view.customview.SortConditionLayout
import jp.lorbeza.app.view.customview.LorbezaProgress
import jp.lorbeza.app.view.home.HomeTabCallback
import jp.lorbeza.app.view.home.tabs.main.LoadingViewHolder
import jp.lorbeza.app.view.itemdetail.ItemDetailWebViewActivity
import jp.lorbeza.usecase.FavoriteUsecase
import jp.lorbeza.usecase.data.HorizonListItem
import jp.lorbeza.usecase.data.ItemFavorite
import jp.lorbeza.usecase.transformer.ApiException

//お気に入りタブのフラグメント
class HomeItemFavoriteFragment : Fragment(), HomeTabCallback {

    /**
     * Scrolls the favorites list back to the top when this tab is tapped again, and does nothing
     * once the view is gone.
     */
    override fun onTabReselected() {
        view?.findViewById<RecyclerView>(R.id.favorites)?.scrollToPosition(0)
    }

    /**
     * Set by the component injection in onCreate, which must run before any loadPage or toggle
     * call uses it.
     */
    @Inject
    lateinit var favoriteUseCase: FavoriteUsecase

    /**
     * Kept as a fragment field rather than being rebuilt per view, so loaded items outlive view
     * recreation and onResume can skip reloading when the list is not empty.
     */
    private val itemAdapter = object : ItemFavoriteListAdapter() {

        // Sends an add or remove request based on the item's current flag, then puts the returned
        // item at position and reports its new flag to listener. Errors other than ApiException
        // are dropped. A "required_login" detail opens the login screen, and other API errors show
        // their message in a snackbar.
        override fun onFavoriteToggle(item: HorizonListItem, position: Int, listener: ((Boolean) -> Unit)?) {
            loadDisposables.add(toggleFavoriteRequest(item)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ newItem ->
                        if (newItem.favorite.isFavorite) {
                            // Logged only when the item has just become a favorite.
                            EventTracker.ActionEventLogger.logFavoriteItemView(newItem.seqExhibitId)
                            showSnackbar(getString(R.string.item_favorite_notify_add_text))
                        } else {
                            replaceItem(newItem, position)
                            showSnackbar(getString(R.string.item_favorite_notify_delete_text))
                        }
                        replaceItem(newItem, position)
                        listener?.invoke(newItem.favorite.isFavorite)
                    }, { e ->
                        if (e is ApiException) {
                            if (e.response.errorDetail == "required_login") {
                                activity?.let {
                                    WebViewActivity.startLogin(it)
                                }

                            } else {
                                context?.applicationContext?.let {
                                    e.response.errorMessageOrDefault(it)?.let {
                                        showSnackbar(it)
                                    }
                                }
                            }
                        }
                    }))
        }

        override fun onLoadMoreClick() {
            openWatchItemPage()
        }

        // Opens the item detail by seqExhibitId, marked as coming from the favorite list.
        override fun onItemClick(item: HorizonListItem) {
            context?.let {
                ItemDetailWebViewActivity.startWithExhibitId(
                    it,
                    item.seqExhibitId,
                    ItemDetailWebViewActivity.FromActivity.FAVORITE_ITEM_LIST
                )
            }
        }

        // Loads the page number held in the footer's view state, which appendFavorites received as
        // nextPage.
        override fun onNextClick(viewState: LoadingViewHolder.ViewState) {
            loadPage(viewState.position)
        }

        // A non-favorite item is added and a favorite one is removed; the emitted item carries the
        // updated flag used by onFavoriteToggle.
        private fun toggleFavoriteRequest(item: HorizonListItem)
                : Single<HorizonListItem> {
            return if (!item.favorite.isFavorite)
                favoriteUseCase.addHorizonFavorite(item)
            else
                favoriteUseCase.removeHorizonFavorite(item)
        }
    }

    /**
     * Shared filter read by every loadPage call. The sort spinner replaces only sort and the shop
     * spinner replaces only exhibiterId, so each choice keeps the other.
     */
    private var sortCondition = FavoriteUsecase.FavoriteSearchParam()

    /**
     * Holds page loads and favorite toggles; cleared by every page-1 load and in onDestroyView.
     */
    private val loadDisposables = CompositeDisposable()
    /**
     * Holds the RefreshEvent subscription, which is added in onViewCreated and cleared in
     * onDestroyView so each view registers once.
     */
    private val busDisposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as LorbezaApplication).component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(context).inflate(R.layout.fragment_home_item_favorite, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadDisposables.clear()
        busDisposables.clear()
    }

    /**
     * Reloads only when the adapter is empty, for example on first show or after a RefreshEvent
     * cleared it. Nulling the shop spinner's adapter lets setupShopSpinner rebuild it from the new
     * response, and the filter returns to its defaults.
     */
    override fun onResume() {
        super.onResume()
        if (itemAdapter.isEmpty()) {
            view?.findViewById<SortConditionLayout>(R.id.sort_condition_layout)?.sortShopConditionSpinner?.adapter = null
            sortCondition = FavoriteUsecase.FavoriteSearchParam()
            loadPage(1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // お気に入りアイテムリスト
        view.findViewById<RecyclerView>(R.id.favorites).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = itemAdapter
        }
        // 登録順の並び替え
        view.findViewById<SortConditionLayout>(R.id.sort_condition_layout).apply {
            // position indexes SortOptions.options; a null param falls back to "regist_D".
            sortRegistrationConditionSpinner?.onItemSelectedListener =
                    ItemSelectionListener(
                            onItemSelected = { _, _, position, _ ->
                                sortCondition = sortCondition.copy(
                                        sort = FavoriteUsecase.FavoriteSearchParam.SortOptions.options[position].param ?: "regist_D",
                                        exhibiterId = sortCondition.exhibiterId
                                )
                                loadPage(1)
                            }
                    )
        }
        // The guest link may be missing from the layout, so it is looked up with a null-safe call.
        view.findViewById<TextView>(R.id.open_favorite_guest)?.apply {
            setOnClickListener {
                openWatchItemPage()
            }
        }
        view.findViewById<AppCompatTextView>(R.id.go_search).apply {
            setOnClickListener {
                this@HomeItemFavoriteFragment.context?.let {
                    SearchItemResultActivity.launchSimple(it)
                }
            }
        }
        // スワイプで再読み込み
        view.findViewById<SwipeRefreshLayout>(R.id.reel_swipe_refresh).let {
            it.setColorSchemeResources(R.color.red_ff0025)
            // Starts a page-1 reload; the refresh indicator is turned off in hideLoadingState
            // through doFinally.
            it.setOnRefreshListener {
                loadPage(1)
            }
        }
        // イベント受信時にリストをクリアする。
        busDisposables.add(
                EventBus.observe(RefreshEvent::class.java)
                        .subscribe { itemAdapter.clear() })
    }

    // アイテムをまとめて読み込みます
    private fun loadPage(page: Int) {
        val pageSize = 30
        // Indexes are 1-based: page 3 gives (3 - 1) * 30 + 1 = 61.
        val startItemIndex = (page - 1) * pageSize + 1
        if (page == 1) {
            // Cancels earlier requests before clearing the adapter, so a slow older page cannot
            // append to the reset list.
            loadDisposables.clear()
            itemAdapter.clear()
        }
        loadDisposables.add(favoriteUseCase.fetchFavoriteItems(startItemIndex,
                pageSize, sortCondition)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Posts a count of 0 as the first page starts, so listeners drop the old count
                    // until the real one arrives.
                    if (page == 1) {
                        EventBus.post(ItemCountEvent(0))
                    }
                    // Each request shows the progress view and hides the error and empty panels
                    // left by an earlier result.
                    view?.findViewById<LorbezaProgress>(R.id.progress)?.visibility = View.VISIBLE
                    view?.findViewById<LinearLayout>(R.id.reel_item_error)?.visibility = View.GONE
                    view?.findViewById<LinearLayout>(R.id.empty_favorite)?.visibility = View.GONE
                    view?.findViewById<LinearLayout>(R.id.empty_guest_favorite)?.visibility = View.GONE
                }
                .doFinally {
                    // Runs on success, on error and on dispose, so the indicators never stay on.
                    hideLoadingState()
                }
                .subscribe({ favoriteItems ->
                    // 次のページ
                    val nextPage = page + 1
                    // More pages exist while endIndex <= itemCount. With 60 items, page 1 gives 31
                    // <= 60 and offers a next page, while page 2 gives 61 > 60 and stops.
                    val endIndex = page * pageSize + 1
                    if (page == 1) {
                        // The shop filter is built only from the first page's response.
                        setupShopSpinner(favoriteItems)
                        if (favoriteItems.itemCount == 0) {
                            view?.findViewById<LinearLayout>(R.id.empty_favorite)?.visibility = View.VISIBLE
                        } else {
                            itemAdapter.showLoadingFooter()
                            itemAdapter.appendFavorites(favoriteItems, nextPage,
                                    endIndex <= favoriteItems.itemCount)
                        }
                        EventBus.post(ItemCountEvent(favoriteItems.itemCount))
                    } else {
                        itemAdapter.appendFavorites(favoriteItems, nextPage,
                                endIndex <= favoriteItems.itemCount)
                    }
                }, { e ->
                    if (e is ApiException) {
                        // A login-required error shows the guest panel with sign-up and sign-in
                        // buttons instead of the retry panel.
                        if (e.response.errorDetail == "required_login") {
                            // 未ログイン時
                            view?.let { view ->
                                view.findViewById<LinearLayout>(R.id.empty_guest_favorite)?.let {
                                    it.visibility = View.VISIBLE
                                    it.findViewById<AppCompatTextView>(R.id.favorite_guest_sign_up)
                                            .setOnClickListener { v ->
                                                context?.let {
                                                    WebViewActivity.startSignUp(it)
                                                }
                                            }
                                    it.findViewById<AppCompatTextView>(R.id.favorite_guest_sign_in)
                                            .setOnClickListener { v ->
                                                activity?.let {
                                                    WebViewActivity.startLogin(it)
                                                }
                                            }
                                }

                            }
                        } else {
                            // Other API errors show a long toast with the server message or a
                            // default, plus the retry panel.
                            context?.let {
                                Toast.makeText(context?.applicationContext,
                                        e.response.errorMessageOrDefault(it.applicationContext),
                                        Toast.LENGTH_LONG).show()
                                showRetryButton(page)
                            }
                        }
                    } else {
                        // Non-API errors show only the retry panel, which appears for page 1 only.
                        showRetryButton(page)
                    }
                }))
    }

    // ローディング状態を非表示状態にします
    private fun hideLoadingState() {
        // Clears both the swipe indicator and the progress view; does nothing once the view is
        // gone.
        view?.findViewById<SwipeRefreshLayout>(R.id.reel_swipe_refresh)?.isRefreshing = false
        view?.findViewById<LorbezaProgress>(R.id.progress)?.visibility = View.GONE
    }

    /**
     * Logs the tap with the favorite URL minus its query string, then opens the full URL in a
     * WebView; skipped when no activity is attached.
     */
    private fun openWatchItemPage() {
        activity?.let {
            EventTracker.ActionEventLogger
                    .logAppExTap("view_favorite_guest", "view_watch_item", "app:favorite_guest", "app:mblmyp03", AppLinks.PremiumUrls.INSTANCE.favoriteUrl.stripUrlQuery())
            EventTracker.ActionEventLogger.logFurusatoFavoriteView()
            WebViewActivity.startWebView(it, AppLinks.PremiumUrls.INSTANCE.favoriteUrl)
        }
    }

    private fun buildShopList(favoriteItem: ItemFavorite):
            List<FavoriteUsecase.FavoriteSearchParam.Item> {
        // Index 0 is "all shops" with a null param, which clears the shop filter. The following
        // entries hold each watched shop's exhibiterId as a string; a null watchShopInfo leaves
        // only the first entry.
        return listOf(FavoriteUsecase.FavoriteSearchParam.Item("すべてのお店", null)) + favoriteItem.watchShopInfo?.map { FavoriteUsecase.FavoriteSearchParam.Item(it.shopName, it.exhibiterId?.toString()) }.orEmpty()
    }

    private fun setupShopSpinner(favoriteItem: ItemFavorite) {
        val sortConditionLayout =
                view?.findViewById<SortConditionLayout>(R.id.sort_condition_layout) ?: return
        val spinner = sortConditionLayout.sortShopConditionSpinner
        // The spinner is filled only while its adapter is null, so later page-1 reloads keep the
        // existing shop list until onResume resets it.
        if (spinner != null && spinner.adapter == null) {
            val itemList = buildShopList(favoriteItem)
            spinner.adapter = SortSpinnerAdapter(spinner.context, itemList)
            // The selected param is turned back into an Int; the "all shops" entry sets
            // exhibiterId to null.
            spinner.onItemSelectedListener = ItemSelectionListener(
                    onItemSelected = { _, _, index, _ ->
                        val newParam = itemList[index].param
                        sortCondition = sortCondition.copy(
                                sort = sortCondition.sort,
                                exhibiterId = newParam?.toInt()
                        )
                        loadPage(1)
                    }
            )
        }
    }

    /**
     * Only a failed first page shows the retry panel. The button restarts the app through
     * StartActivity and finishes this activity instead of calling loadPage.
     */
    private fun showRetryButton(page: Int) {
        if (page == 1) {
            view?.findViewById<LinearLayout>(R.id.reel_item_error)?.let {
                it.visibility = View.VISIBLE
                it.findViewById<AppCompatTextView>(R.id.reel_item_error_retry_button).setOnClickListener {
                    context?.let {
                        StartActivity.start(it)
                    }
                    activity?.finish()
                }
            }
        }
    }

    /**
     * Shows the message only while the fragment has a view.
     */
    private fun showSnackbar(message: String) {
        view?.let {
            ViewHelper.showSnackbar(it, message)
        }
    }
}
