/*
 * Shows the home screen's main tab as a paged RecyclerView list and sends impression tracking
 * requests for the ads and recommendation items it loads. onCreate runs injection and builds the
 * adapter, onCreateView inflates the binding, and onViewCreated wires the list, pull-to-refresh,
 * the retry button and event-bus subscriptions. onResume then either loads the first page or
 * refreshes notices. Each page response goes to adapter.applyResponse and is then walked by body
 * type, and every impression URL found is passed to homeUsecase.fetchTopBanners. Every Rx
 * subscription goes into one shared CompositeDisposable, which is cleared in onDestroy together
 * with the view model's.
 */
package jp.lorbeza.app.view.home.tabs.main

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.databinding.ContentListBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.repro.android.Repro
import jp.lorbeza.app.AppSupport
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.data.GaEventInfo
import jp.lorbeza.app.usecase.DeviceUseCase
import jp.lorbeza.app.util.AnalyticsTracker
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.R
import jp.lorbeza.app.view.activity.ProgramPlayActivity
import jp.lorbeza.app.view.activity.VersionUpDialogActivity
import jp.lorbeza.app.view.home.tabs.HomeTabGaListener
import jp.lorbeza.service.NetworkTypeSource
import jp.lorbeza.usecase.CookieStore
import jp.lorbeza.usecase.HomeUsecase
import jp.lorbeza.usecase.LiveUsecase
import jp.lorbeza.usecase.PageEndException
import jp.lorbeza.usecase.ProductDetailUsecase
import jp.lorbeza.usecase.UserStateUsecase
import jp.lorbeza.usecase.cache.DiskCache
import jp.lorbeza.usecase.data.ApiResponse
import jp.lorbeza.usecase.data.CategoryRecommendList
import jp.lorbeza.usecase.data.HistoryList
import jp.lorbeza.usecase.data.HomeFreeCell
import jp.lorbeza.usecase.data.HorizonScrollList
import jp.lorbeza.usecase.data.PlatinumMatchAds
import jp.lorbeza.usecase.data.PlatinumMatchListItem
import jp.lorbeza.usecase.data.RecommendPrShops
import jp.lorbeza.usecase.data.ReBuyRecommends
import jp.lorbeza.usecase.data.TargetingAds
import jp.lorbeza.util.LiveRefStore
import app.event2.ContextHolder
import app.event2.EventBus
import app.event2.LogoutEvent2
import analytics.PreferenceStore
import analytics.RemoteConfigProvider

@SuppressLint("CheckResult")
class MainTabFragment : Fragment(), HomeTabGaListener {
    /**
     * Neither this nor the other public lateinit fields is assigned anywhere in this class.
     * Reading one before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: MainTabViewModel
    lateinit var binding: ContentListBinding
    lateinit var homeUsecase: HomeUsecase
    lateinit var cookieUseCase: CookieStore
    lateinit var deviceUseCase: DeviceUseCase
    lateinit var liveUseCase: LiveUsecase
    lateinit var criteoBeaconUseCase: ProductDetailUsecase
    lateinit var remoteConfigService: RemoteConfigProvider
    lateinit var networkTypeSource: NetworkTypeSource
    lateinit var userUseCase: UserStateUsecase
    private lateinit var telephonyManager: TelephonyManager
    private lateinit var adapter: MainTabAdapter
    lateinit var diskCache: DiskCache
    lateinit var preferenceService: PreferenceStore
    /**
     * Uses clear() rather than dispose() in onDestroy, so the container stays usable and later add
     * calls still register subscriptions instead of disposing them at once.
     */
    val disposables = CompositeDisposable()

    /**
     * Relies on binding, so it may only be called after onCreateView has run.
     */
    fun scrollToTop() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    override fun onGaEvent(info: GaEventInfo?) {
        EventTracker.ScreenEventLogger.logTopView(info)
        // The tab is identified by the fragment's simple class name, so renaming the class changes
        // the logged value.
        EventTracker.ScreenEventLogger.logHomeTabView(MainTabFragment::class.simpleName)
        AnalyticsTracker.setPageName("home")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before injection, and the cast assumes the fragment is attached to an activity.
        this.telephonyManager =
            this.activity?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        (this.activity?.application as LorbezaApplication).component.inject(this)

        // Must come after inject(this), because createAdapter reads remoteConfigService and
        // homeUsecase. Swapping the two lines would throw on the uninitialized lateinit fields.
        createAdapter()
    }

        override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates with a raw layout resource id and does not attach to the container; the
        // Fragment framework adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, 2131558531, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both the view model's subscriptions and every subscription collected here are disposed,
        // so no callback touches binding or adapter after destruction.
        viewModel.clearDisposables()
        disposables.clear()
    }


    override fun onPause() {
        super.onPause()
        Repro.disableInAppMessagesOnForegroundTransition()
    }

    override fun onResume() {
        super.onResume()
        Repro.enableInAppMessagesOnForegroundTransition(activity)
        // An empty adapter means nothing has been loaded yet, so loading starts at position 0 with
        // no message. Otherwise the list is kept and only notices are refreshed.
        if (adapter.isEmpty()) {
            val current = LoadingViewHolder.MessageState(0, null, false)
            loadPage(current)
        } else
            disposables.add(
                remoteConfigService.observeConfig().flatMap {
                    homeUsecase.fetchNotices().toObservable()
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The dialog activity is started only while the fragment still has a
                        // context. It receives the current versionUp value whenever notices
                        // arrive.
                        context?.also { ctx ->
                            val versionUp = remoteConfigService.versionUp
                            VersionUpDialogActivity.start(ctx, versionUp)
                        }

                        adapter.setNotices(it)
                        // build() is called after setNotices so the adapter rebuilds its rows from
                        // the updated notices. The same setter-then-build pattern appears in
                        // loadPage's error branch and in reloadBundleData.
                        adapter.build()
                    }, { it.printStackTrace() })
            )
        // Runs on every resume, after the load or notice subscription has been set up.
        viewModel.runPendingCallback()
        binding.root.requestLayout()
    }

    override fun onStart() {
        super.onStart()
        // The broadcast is sent only while ProgramPlayActivity reports itself active; otherwise
        // onStart does nothing extra.
        if (!ProgramPlayActivity.isActive()) {
            return
        }
        val intent = Intent("tv.every.check.sdk.action.restore")
        // Setting the package restricts delivery to receivers inside this app's own package.
        intent.`package` = context?.applicationContext?.packageName
        context?.applicationContext?.sendBroadcast(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // The cast assumes the RecyclerView still uses its default animator. Turning off change
        // animations stops rows from cross-fading when the adapter rebuilds and notifies item
        // changes.
        val itemAnimator = recyclerView.itemAnimator as SimpleItemAnimator
        itemAnimator.supportsChangeAnimations = false
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(OnViewCreatedScrollListener(recyclerView, this))
        val refreshLayout = binding.refreshLayout
        // Pull-to-refresh and the retry button share one path: the list is cleared and reloaded
        // from the first section.
        refreshLayout.setOnRefreshListener {
            resetAndReload()
        }
        refreshLayout.setColorSchemeResources(2131100006)
        binding.errorInclude.root.findViewById<View>(R.id.retry_button)?.setOnClickListener {
            resetAndReload()
        }
        // Subscriptions are made here, per created view, but are only cleared in onDestroy.
        subscribeEvents()
        LiveRefStore.deactivate()
    }

    private fun subscribeEvents() {
        disposables.addAll(
            app.event2.EventBus.observe<ContextHolder>(ContextHolder::class.java).subscribe {
                adapter.clearAll()
                viewModel.resetBanners()
                disposables.add(
                    deviceUseCase.registerDevice().subscribe(null)
                )
            },
            app.event2.EventBus.observe(LogoutEvent2::class.java).subscribe {
                adapter.clearAll()
                // On logout only the list and banners are reset. No reload starts here.
                viewModel.resetBannersOnDestroy()
            }
        )
    }

    /**
     * The adapter is cleared before updateUserInfo subscribes, so the fresh first section lands in
     * an empty list.
     */
    fun resetAndReload() {
        adapter.clearAll()
        updateUserInfo()
        viewModel.resetBannersOnStop()
    }

    companion object
    private fun createAdapter() {
        this.adapter = AdapterSetup.createAdapter(this, remoteConfigService, homeUsecase.getHomeUiState())
    }

    /**
     * Requests the section at next.position with next.message, passing the adapter's current
     * category item count. A typical call is onResume's MessageState(0, null, false).
     */
    fun loadPage(next: LoadingViewHolder.MessageState) {
        val homeSection = homeUsecase.fetchHomeSection(next.position, next.message, adapter.getCategoryItemCount())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding.errorInclude.root.visibility = View.GONE }
            .doFinally { binding.refreshLayout.isRefreshing = false }
            .subscribe(
                { response ->
                    this.adapter.applyResponse(response)
                    // A List body is a home section whose entries are walked one by one in
                    // homeImp. A CategoryRecommendList body goes to categoryListApiImp, and any
                    // other body gets no impression logging.
                    val body = response.body
                    if (body is List<*>) {
                        this.homeImp(response)
                    } else {
                        if (body is CategoryRecommendList) {
                            this.categoryListApiImp(body)
                        }
                    }
                },
                // onError
                {
                    // PageEndException means there are no more pages, so the trailing next-page
                    // row is removed. For any other error, position 1 shows the full error view,
                    // while every other position re-arms the next-page row so the user can try
                    // again. For example, a failed call from onResume, which starts at position 0,
                    // takes the second route.
                    if (it is PageEndException) {
                        this.adapter.removeNextItem(next)
                    } else {
                        if (next.position == 1) {
                            this.binding.errorInclude.root.visibility = View.VISIBLE
                        } else {
                            this.adapter.setNextPage(next.position, next.message)
                            this.adapter.build()
                        }
                    }
                }
            )
        // Added only after the chain is built; the subscription has already started, and the
        // container disposes it in onDestroy.
        disposables.add(homeSection)
    }

    private fun sendImpLogsForList(item: HorizonScrollList) {
        // Only PlatinumMatchListItem entries carry an impression URL here. Items without tracking,
        // imp or url are skipped by the null-safe chain, and other item types are ignored.
        item.items.map {
            if (it is PlatinumMatchListItem) {
                val impgr = it.tracking?.imp?.url
                impgr?.also { url ->
                    disposables.add(
                        homeUsecase.fetchTopBanners(url)
                            .subscribe(
                                { },
                                { it.printStackTrace() }
                            )
                    )
                }
            }
        }
    }

    /**
     * Each element of the list body is matched by type and its impression URLs are fired. Each
     * fetchTopBanners result is discarded, and errors are only printed, so one failed beacon never
     * stops the others or the page.
     */
    private fun homeImp(response: ApiResponse<*>) {
        val body = response.body as List<*>
        body.map {
            when (it) {
                is ApiResponse<*> -> {
                    val body = it.body
                    if (body is HorizonScrollList) {
                        body.items.map { item ->
                            if (item is PlatinumMatchListItem) {

                                val impgr = item.tracking?.imp?.url
                                impgr?.also { url ->
                                    disposables.add(
                                        homeUsecase.fetchTopBanners(url)
                                            .subscribe(
                                                { },
                                                { it.printStackTrace() }
                                            )
                                    )
                                }
                            }
                        }
                    }
                }
                is HomeFreeCell -> {
                    it.items.map { item ->
                        if (item is PlatinumMatchAds) {
                            item.items.map { items ->
                                val imp = items.tracking?.imp?.url
                                imp?.also { url ->
                                    disposables.add(
                                        homeUsecase.fetchTopBanners(url)
                                            .subscribe(
                                                { },
                                                { it.printStackTrace() }
                                            )
                                    )
                                }
                            }
                        }
                    }
                }
                is TargetingAds -> {
                    // banner may be null, in which case this entry sends nothing.
                    it.banner?.map {
                        val imp = it.tracking?.imp?.url
                        imp?.also { url ->
                            disposables.add(
                                homeUsecase.fetchTopBanners(url)
                                    .subscribe(
                                        { },
                                        { it.printStackTrace() }
                                    )
                            )
                        }
                    }
                }
                is HistoryList -> {
                    // HistoryList and ReBuyRecommends are passed to the HorizonScrollList helper,
                    // so both share its PlatinumMatchListItem-only filtering.
                    sendImpLogsForList(it)
                }
                is ReBuyRecommends -> {
                    sendImpLogsForList(it)
                }
                is RecommendPrShops -> {
                    it.items.map {
                        disposables.add(
                            homeUsecase.fetchTopBanners(it.tracking.imp.url)
                                .subscribe(
                                    { },
                                    { it.printStackTrace() }
                                )
                        )
                    }
                }
            }
        }
    }

    private fun categoryListApiImp(categoryList: CategoryRecommendList) {
        // Walks every item list inside the category response and fires the impression URL of each
        // PlatinumMatchListItem that has one.
        categoryList.itemLists.map {
            it.items.map {
                if (it is PlatinumMatchListItem) {
                    val imp = it.tracking?.imp?.url
                    imp?.also { url ->
                        disposables.add(
                            homeUsecase.fetchTopBanners(url)
                                .subscribe({
                                }, {
                                    it.printStackTrace()
                                })
                        )
                    }
                }
            }
        }
    }


    private fun updateUserInfo() {
        this.disposables.add(
            userUseCase.getUserState(null)
                .flatMap {
                    // The user state is refreshed first, then the home section is fetched from
                    // position 0 with no message and a category count of 0. The user-state result
                    // itself is not used.
                    homeUsecase.fetchHomeSection(0, null, 0)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { binding.errorInclude.root.visibility = View.GONE }
                .doFinally { binding.refreshLayout.isRefreshing = false }
                .subscribe({
                    // Unlike loadPage, this path sends no impression logs for the refreshed
                    // section.
                    adapter.applyResponse(it)
                },
                {
                    AppSupport.AppLogger.info("MainTabFragment", "updateUserInfo error: $it")
                    // Any failure in either step shows the full-screen error view, whose retry
                    // button calls resetAndReload again.
                    binding.errorInclude.root.visibility = View.VISIBLE
                })
        )
    }

    /**
     * Fetches only the top-user data and rebuilds the adapter with it, without clearing the list
     * or reloading sections.
     */
    fun reloadBundleData() {
        val single = homeUsecase.fetchTopUserData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(
            single.subscribe(
                {
                    adapter.setTopUser(it)
                    adapter.build()
                },
                { it.printStackTrace() }
            )
        )
    }
}
