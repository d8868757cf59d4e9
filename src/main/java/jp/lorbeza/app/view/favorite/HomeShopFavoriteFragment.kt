/*
 * Shows the user's favorite shops as a paged list inside a home tab, fetching pages of 30 through
 * FavoriteUsecase on an IO thread and rendering results on the main thread. onViewCreated attaches
 * the anonymous adapter, wires search and pull-to-refresh, subscribes to RefreshEvent and loads
 * page 1 if the arguments ask for it; otherwise a setMenuVisibility call with an empty adapter
 * starts the first load. Page fetches and favorite toggles share loadDisposables, so a page-1
 * reload disposes in-flight toggles as well. The adapter calls back for further pages, favorite
 * toggles and item or shop opens, and a failed load shows a login panel, a toast or a start
 * prompt.
 */
package jp.lorbeza.app.view.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.event2.EventBus
import event.RefreshEvent
import app.event2.ShopCountEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.util.DeepLinkHandler
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.util.ViewHelper
import jp.lorbeza.app.view.activity.SearchShopActivity
import jp.lorbeza.app.view.activity.StartActivity
import jp.lorbeza.app.view.activity.WebViewActivity
import jp.lorbeza.app.view.home.HomeTabCallback
import jp.lorbeza.app.view.home.tabs.main.LoadingViewHolder
import jp.lorbeza.app.view.itemdetail.ItemDetailWebViewActivity
import jp.lorbeza.usecase.FavoriteUsecase
import jp.lorbeza.usecase.data.Shops
import jp.lorbeza.usecase.transformer.ApiException
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class HomeShopFavoriteFragment : Fragment(), HomeTabCallback {

    /**
     * Injected in onCreate, so it is only usable from onCreate onward.
     */
    @Inject
    lateinit var useCase: FavoriteUsecase

    /**
     * Holds page fetches and favorite toggles; cleared on every page-1 load and in onDestroyView.
     */
    private val loadDisposables = CompositeDisposable()

    /**
     * Event bus subscriptions, added in onViewCreated and cleared in onDestroyView so each view
     * has exactly one RefreshEvent subscription.
     */
    private val eventDisposables = CompositeDisposable()

    /**
     * Lets setMenuVisibility load only after onViewCreated has run; the shown code only ever sets
     * it to true.
     */
    private var viewCreated = false

    // The views of fragment_home_shop_favorite, looked up by id; null while there is no view.
    private val list get() = view?.findViewById<RecyclerView>(R.id.list)
    private val search get() = view?.findViewById<View>(R.id.search)
    private val swipeRefresh get() = view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
    private val progress get() = view?.findViewById<ProgressBar>(R.id.progress)
    private val emptyAlert get() = view?.findViewById<View>(R.id.emptyAlert)
    private val emptyPlaceholder get() = view?.findViewById<View>(R.id.emptyPlaceholder)
    private val loginRequired get() = view?.findViewById<View>(R.id.loginRequired)

    /**
     * With no view, list is null and this does nothing.
     */
    override fun onTabReselected() {
        list?.scrollToPosition(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must happen here, before onViewCreated or setMenuVisibility can reach useCase.
        val applicationContext = activity?.application as LorbezaApplication
        applicationContext.component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home_shop_favorite, container, false)
    }

    /**
     * Disposing before super stops pending fetches and event callbacks from touching views that
     * are going away.
     */
    override fun onDestroyView() {
        loadDisposables.clear()
        eventDisposables.clear()
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        list?.run {
            layoutManager = LinearLayoutManager(activity)
            // adapter is a property initializer, so it already exists when the view is created and
            // survives across view recreation.
            adapter = this@HomeShopFavoriteFragment.adapter
        }

        search?.setOnClickListener { onSearchClick(it) }
        swipeRefresh?.apply {
            setColorSchemeResources(R.color.primary)
            setOnRefreshListener { onRefresh() }
        }
        subscribeEvents()

        // Without a true flag, the first load waits for setMenuVisibility.
        if (arguments?.getBoolean(KEY_SHOULD_LOAD_DATA) == true) {
            loadPage(1)
        }

        // Set last, so a setMenuVisibility call during setup does not start a second load.
        viewCreated = true
    }

    /**
     * menuVisible is not checked, so a visibility change either way loads page 1 whenever the
     * adapter is empty.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (viewCreated && adapter.isEmpty()) {
            loadPage(1)
        }
    }

    /**
     * startIndex is 1-based: page 1 starts at 1, page 3 at 61.
     */
    private fun loadPage(page: Int) {
        val startIndex = PAGE_SIZE * (page - 1) + 1

        // Page 1 disposes pending loads and empties the adapter first, so results from an older
        // request cannot be appended.
        if (page == 1) {
            loadDisposables.clear()
            adapter.clearItems()
        }

        // doFinally runs on success, error and disposal, so the spinner and refresh indicator
        // always stop.
        val disposable =
            useCase
                .fetchShops(startIndex, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // A first-page load resets the count to 0. The real total is posted only after
                    // page 1 succeeds.
                    if (page == 1) {
                        EventBus.post(ShopCountEvent(0))
                    }
                    // Every status panel is hidden at the start so only the outcome of this
                    // request is visible.
                    progress?.visibility = View.VISIBLE
                    emptyAlert?.visibility = View.GONE
                    emptyPlaceholder?.visibility = View.GONE
                    loginRequired?.visibility = View.GONE
                }
                .doFinally { finishLoading() }
                .subscribe({ result ->
                    val nextPage = page + 1
                    // More pages remain while the next start index is within the total count
                    val hasNext = (PAGE_SIZE * page) + 1 <= result.shopCount
                    // With 65 shops, page 2 gives 61 <= 65 so hasNext is true, and page 3 gives 91
                    // <= 65 so it is false and paging ends. Only page 1 can show the empty
                    // placeholder or post the total.
                    if (page == 1) {
                        if (result.shopCount == 0) {
                            emptyPlaceholder?.visibility = View.VISIBLE
                        } else {
                            adapter.appendShops(result, nextPage, hasNext)
                        }
                        // Posted even when the total is 0, replacing the 0 sent at subscribe.
                        EventBus.post(ShopCountEvent(result.shopCount))
                    } else {
                        // Later pages only append; the count from page 1 stays.
                        adapter.appendShops(result, nextPage, hasNext)
                    }
                }, { error ->
                    if (error is ApiException) {
                        // The login panel's button listeners are bound again on each such error,
                        // replacing earlier ones.
                        if (error.response.errorDetail == LOGIN_REQUIRED) {
                            loginRequired?.let {
                                it.visibility = View.VISIBLE
                                it.findViewById<AppCompatTextView>(R.id.loginBtn).setOnClickListener {
                                    activity?.let { activity -> WebViewActivity.startLogin(activity) }
                                }

                                it.findViewById<AppCompatTextView>(R.id.registerBtn).setOnClickListener {
                                    context?.let { context -> WebViewActivity.startSignUp(context) }
                                }
                            }
                        } else {
                            // Other API errors show the response message, or its default, and then
                            // the start prompt for page 1; nothing happens without a context.
                            context?.let { context ->
                                Toast.makeText(
                                    context.applicationContext,
                                    error.response
                                        .errorMessageOrDefault(context.applicationContext),
                                    Toast.LENGTH_LONG
                                ).show()
                                showLoginPrompt(page)
                            }
                        }
                    } else {
                        // Non-API errors show no message, only the start prompt on page 1.
                        showLoginPrompt(page)
                    }
                })

        loadDisposables.add(disposable)
    }

    /**
     * Called from doFinally for every outcome of a load.
     */
    private fun finishLoading() {
        swipeRefresh?.isRefreshing = false
        progress?.visibility = View.GONE
    }

    private fun onSearchClick(view: View) {
        context?.let {
            SearchShopActivity.start(it)
        }
    }

    private fun onRefresh() {
        loadPage(1)
    }

    /**
     * RefreshEvent only empties the adapter; the next setMenuVisibility call then sees it empty
     * and reloads page 1.
     */
    private fun subscribeEvents() {
        eventDisposables.run {
            add(EventBus
                .observe(RefreshEvent::class.java)
                .subscribe {
                    adapter.clearItems()
                })
        }
    }

    /**
     * Failures on later pages leave the list as it is and show nothing.
     */
    private fun showLoginPrompt(page: Int) {
        if (page == 1) {
            emptyAlert?.let { alert ->
                alert.visibility = View.VISIBLE
                alert.findViewById<AppCompatTextView>(R.id.login_tv).setOnClickListener { onStartClick(it) }
            }
        }
    }

    /**
     * Opens the start screen and also finishes the host activity.
     */
    private fun onStartClick(view: View) {
        context?.let {
            StartActivity.start(it)
        }
        activity?.finish()
    }

    private val adapter =
        object: HomeFavoriteShopAdapter() {
            override fun openUrl(shopUrl: String) {
                context?.let {
                    DeepLinkHandler.openUrl(it, shopUrl)
                }
            }

            // Adding to loadDisposables means a page-1 reload discards a toggle still in flight.
            // On success the returned info replaces the row at position and drives the heart
            // animation and message.
            override fun toggleFavorite(shopInfo: Shops.ShopInfo, position: Int, animateHeart: (Boolean) -> Unit) {
                loadDisposables.add(
                    requestFavoriteChange(shopInfo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ info ->
                            replaceShop(info, position)
                            // The new watchFlg tells the row which heart state to animate to.
                            animateHeart(info.watchFlg)

                            if (info.watchFlg) {
                                EventTracker.ActionEventLogger.trackAddToWatchShop(info.exhibiterId)
                                val text = getString(R.string.favorite_add)
                                showMessage(text)
                            } else {
                                EventTracker.ActionEventLogger.logRemoveFromWatchShop(info.exhibiterId)
                                getString(R.string.favorite_delete)
                                    .let { text -> showMessage(text) }
                            }

                        }, { error ->
                            if (error is ApiException) {
                                // Only ApiException is handled; a login-required detail opens the
                                // login page instead of showing a message.
                                if (error.response.errorDetail == LOGIN_REQUIRED) {
                                    activity?.let {
                                        WebViewActivity.startLogin(it)
                                    }
                                } else {
                                    // A null message from errorMessageOrDefault shows nothing.
                                    context?.applicationContext?.let { context ->
                                        error.response
                                            .errorMessageOrDefault(context)
                                            ?.let { showMessage(it) }
                                    }
                                }
                            }
                        }))
            }

            override fun onItemClick(item: Shops.ShopInfo.ItemInfo) {
                context?.let { context ->
                    ItemDetailWebViewActivity.startWithExhibitId(
                        context,
                        item.seqExhibitId,
                        ItemDetailWebViewActivity.FromActivity.FAVORITE_SHOP_LIST
                    )
                }
            }

            // The loading row's position is used directly as the page number for loadPage.
            override fun loadNextPage(next: LoadingViewHolder.ViewState) {
                this@HomeShopFavoriteFragment.loadPage(next.position)
            }

            // The request is chosen by the current flag: a watched shop goes to refreshShopInfo,
            // an unwatched one to updateShopInfo.
            private fun requestFavoriteChange(originalInfo: Shops.ShopInfo) = if (originalInfo.watchFlg) {
                useCase.refreshShopInfo(originalInfo)
            } else {
                useCase.updateShopInfo(originalInfo)
            }
        }

    /**
     * Without a view no snackbar is shown.
     */
    private fun showMessage(text: String) {
        view?.let { ViewHelper.showSnackbar(it, text) }
    }

    companion object {
        /**
         * Read from arguments in onViewCreated to decide whether page 1 loads at once.
         */
        const val KEY_SHOULD_LOAD_DATA = "key_should_load_data"
        /**
         * Compared with errorDetail of an ApiException response in both the page-load and toggle
         * error paths.
         */
        private const val LOGIN_REQUIRED = "required_login"
        /**
         * Used for both the fetch size and the startIndex and hasNext arithmetic.
         */
        private const val PAGE_SIZE = 30
    }
}
