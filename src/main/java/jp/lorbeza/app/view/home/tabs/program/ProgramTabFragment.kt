/*
 * Runs the home screen's live-program tab. It inflates a data-bound layout and builds two
 * ProgramAdapter instances, one for the DURING list and one for the SCHEDULE list. Both are handed
 * to a ProgramTabViewModel, and their callbacks are routed to navigation, reservation dialogs and
 * analytics. The chosen list type comes from setListType or the fragment arguments and passes
 * through applyListType, which updates the view model and then logs a screen view. Rx
 * subscriptions for playback tokens and reservations share one CompositeDisposable that is cleared
 * with the view.
 */
package jp.lorbeza.app.view.home.tabs.program

import analytics.PreferenceStore
import analytics.UserStateStore
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.showLongToast
import app.databinding.ProgramTabBinding
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.constant.ProgramPlayViewRoute
import jp.lorbeza.app.data.GaEventInfo
import jp.lorbeza.app.util.AnalyticsTracker
import jp.lorbeza.app.util.DeepLinkHandler
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.util.ViewHelper
import jp.lorbeza.app.view.activity.ProgramDetailActivity
import jp.lorbeza.app.view.activity.ProgramPlayActivity
import jp.lorbeza.app.view.activity.WebViewActivity
import jp.lorbeza.app.view.dialog.ConfirmDialogFragment
import jp.lorbeza.app.view.fragment.NoticeDialogFragment
import jp.lorbeza.app.view.home.tabs.HomeTabGaListener
import jp.lorbeza.app.view.itemdetail.ItemDetailWebViewActivity
import jp.lorbeza.usecase.data.ListItem
import jp.lorbeza.usecase.data.LiveFeature
import jp.lorbeza.usecase.data.LiveList
import jp.lorbeza.usecase.data.LiveReserve

/**
 * Page name given to AnalyticsTracker every time trackScreenView runs.
 */
private const val SCREEN_NAME: String = "home_live"

class ProgramTabFragment: Fragment(), HomeTabGaListener {
    companion object
    private lateinit var binding: ProgramTabBinding
    /**
     * Assigned from outside rather than injected; onCreateView binds whatever value it holds at
     * that moment, so a view model set later is not bound to the layout.
     */
    var viewModel: ProgramTabViewModel? = null
    /**
     * Filled by app.component.inject in onCreate and read by the schedule adapter's reservation
     * callbacks.
     */
    @Inject
    lateinit var userService: UserStateStore
    @Inject
    lateinit var preferenceService: PreferenceStore
    /**
     * Holds a list type requested through setListType until onViewCreated picks it up;
     * onViewCreated and onStart both reset it to null, so it is used at most once.
     */
    private var selectedListType: LiveList.ListType? = null
    /**
     * Collects the subscriptions started by playback and reservation clicks; clearing it in
     * onDestroyView disposes them, so their callbacks stop once the view is destroyed.
     */
    private val disposables = CompositeDisposable()

    /**
     * Forwards a next-page request only when the asking adapter is the one the view model treats
     * as current, so a request from the other adapter is dropped.
     */
    private fun selectAdapterItem(adapter: ProgramAdapter, position: Int) {
        val vm = viewModel ?: return
        if (vm.isCurrentAdapter(adapter)) {
            viewModel?.load(position)
        }
    }

    /**
     * Logs the list view with the current tab and sort label when a view model exists, then always
     * logs the tab view and sets the page name.
     */
    private fun trackScreenView() {
        viewModel?.let { vm->
            EventTracker.ScreenEventLogger.logLiveListView(
                tab = vm.getListType(),
                sortLabel = vm.orderOption.label
            )
        }
        EventTracker.ScreenEventLogger.logLiveTabView(
            classLabel = ProgramTabFragment::class.simpleName
        )
        AnalyticsTracker.setPageName(SCREEN_NAME)
    }

    /**
     * Shared path for list-type changes from setListType, adapter switches and onViewCreated; the
     * view model is updated first so the screen event logged next reports the new tab.
     */
    private fun applyListType(listType: LiveList.ListType) {
        viewModel?.setListType(listType)
        trackScreenView()
    }

    /**
     * Items that are neither live nor archived open the detail screen; the others request a token
     * from the view model and open the player for each token emitted, or show a toast if the token
     * stream fails.
     */
    private fun clickLive(program: LiveFeature.Live) {
        if (!program.isLive && !program.isArchived) {
            this.context?.let { ProgramDetailActivity.start(it, program) }
            return
        }
        val sub = viewModel!!.observeToken().subscribe(
            { token ->
                this.context?.let {
                    ProgramPlayActivity.launch(it,
                        token,
                        program,
                        ProgramPlayViewRoute.PLAY_LIST_DUAL
                    )
                }
            },
            { this.context?.let { showLongToast(it, R.string.live_cannot_play) } }
        )
        disposables.add(sub)
    }

    private fun onNoticeClick(liveNotice: LiveFeature.LiveNotice, index: Int) {
        val context = this.context ?: return
        // Takes the notice's first two components as url and trackingCode; a notice missing either
        // one does nothing.
        val (url: String?, trackingCode: String?) = liveNotice
        if (url == null || trackingCode == null) {
            return
        }
        DeepLinkHandler.openUrlWithTracking(context, url)
        EventTracker.ActionEventLogger.logLiveTvNoticeTapAt(trackingCode, index)
    }

    /**
     * Public entry for selecting a tab: applies it at once and also stores it, so onViewCreated
     * prefers it over the argument if the view is built afterwards.
     */
    fun setListType(listType: LiveList.ListType) {
        selectedListType = listType
        applyListType(listType)
    }

    /**
     * Any event from the home tabs host re-logs this tab's screen view; the info argument is not
     * read.
     */
    override fun onGaEvent(info: GaEventInfo?) {
        trackScreenView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host application must be LorbezaApplication, or this cast throws. Injection must
        // happen here, before any reserve click reads userService or preferenceService.
        val app = this.activity?.application as LorbezaApplication
        app.component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching; the fragment framework adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate(inflater, R.layout.program_tab, container, false)
        binding.setViewModel(viewModel)
        return binding.root
    }

    /**
     * The view model is disposed only when the fragment itself is destroyed, while this fragment's
     * own subscriptions end earlier with the view.
     */
    override fun onDestroy() {
        viewModel?.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Forces a fresh layout pass of the bound view on each resume.
        binding.root.requestLayout()
    }

    override fun onStart() {
        super.onStart()
        // Because onViewCreated runs before onStart, a type set before the view existed has
        // already been applied when this clears it.
        selectedListType = null
        if (ProgramPlayActivity.isActive()) {
            // Send the SDK restore action to this app only
            val intent = Intent("tv.every.check.sdk.action.restore")
            intent.`package` = context?.applicationContext?.packageName
            context?.applicationContext?.sendBroadcast(intent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // DURING-list adapter: reservation and view-click callbacks are no-ops, and the rest route
        // to the fragment's shared handlers.
        val programAdapter = object : ProgramAdapter(LiveList.ListType.DURING) {
            override fun switchListType(listType: LiveList.ListType) {
                applyListType(listType)
            }
            override fun onLiveSelected(item: LiveFeature.Live) {
                clickLive(item)
            }
            override fun onViewClicked(view: View) {
                return
            }
            override fun loadNextPage(index: Int) {
                selectAdapterItem(this, index)
            }
            override fun onListItemClicked(item: ListItem) {
                context?.let {
                    ItemDetailWebViewActivity.startWithExhibitId(
                        context = it,
                        exhibitId = item.seqExhibitId,
                        fromActivity = ItemDetailWebViewActivity.FromActivity.PROGRAM_LIST
                    )
                }
            }
            override fun onNoticeClick(notice: LiveFeature.LiveNotice, index: Int) {
                this@ProgramTabFragment.onNoticeClick(notice, index)
            }
            override fun onReserveRequested(
                live: LiveFeature.Live,
                index: Int,
                onFinish: (success: Boolean) -> Unit
            ) {
                return
            }
            override fun onCancelReservationRequested(
                live: LiveFeature.Live,
                index: Int,
                onFinish: (success: Boolean) -> Unit
            ) {
                return
            }
            override fun onSortConditionSelected(position: Int) {
                viewModel?.selectOrder(position)
            }
        }
        // SCHEDULE-list adapter, which wraps reservation requests in login, permission and cancel
        // dialogs.
        val scheduleAdapter = object : ProgramAdapter(LiveList.ListType.SCHEDULE) {
            // Reports true to the adapter when the status is OK or DONE and false otherwise, shows
            // any server message in a snackbar and logs the status code; on an error only the
            // snackbar is shown and onFinish is not called, and with no view model nothing
            // happens.
            private fun reserveStart(liveId: Long, onFinish: (success: Boolean) -> Unit) {
                viewModel?.let {
                    val sub = it.reserveLive(liveId)
                        .subscribe(
                            { success ->
                                onFinish(
                                    success.status == LiveReserve.ReserveStatus.OK
                                            || success.status == LiveReserve.ReserveStatus.DONE
                                )
                                success.message?.let { ViewHelper.showSnackbar(view, it) }
                                EventTracker.ScreenEventLogger.logLiveNoticeStatus(success.status.code)
                            },
                            {
                                ViewHelper.showSnackbar(view, getString(R.string.error_check_reserve))
                            }
                        )
                    disposables.add(sub)
                }
            }

            override fun switchListType(listType: LiveList.ListType) {
                applyListType(listType)
            }

            override fun onLiveSelected(item: LiveFeature.Live) {
                clickLive(item)
            }

            override fun onViewClicked(view: View) {
                // Shows the tutorial notice in this fragment's child fragment manager.
                NoticeDialogFragment.showTutorialNotice(this@ProgramTabFragment.childFragmentManager)
            }

            override fun loadNextPage(index: Int) {
                selectAdapterItem(this, index)
            }

            override fun onListItemClicked(item: ListItem) {
                context?.let {
                    ItemDetailWebViewActivity.startWithExhibitId(
                        context = it,
                        exhibitId = item.seqExhibitId,
                        fromActivity = ItemDetailWebViewActivity.FromActivity.PROGRAM_LIST
                    )
                }
            }

            override fun onNoticeClick(notice: LiveFeature.LiveNotice, index: Int) {
                this@ProgramTabFragment.onNoticeClick(notice, index)
            }

            override fun onReserveRequested(
                live: LiveFeature.Live,
                index: Int,
                onFinish: (success: Boolean) -> Unit
            ) {
                // Dialogs below use the parent fragment manager, so they are owned by this
                // fragment's host.
                val fragmentManager = this@ProgramTabFragment.parentFragmentManager
                // Logged-out users only get the login confirmation; no reservation is attempted
                // and onFinish is not called on this path.
                if (!userService.getUserState().isLogin()) {
                    context?.let {
                        ConfirmDialogFragment.newConfirmInstance(it).showWithCallback(fragmentManager) { result ->
                            if (result) {
                                activity?.let { act ->
                                    WebViewActivity.startLogin(act)
                                }
                                EventTracker.ActionEventLogger.logLoginDialogTap(getString(R.string.do_login))
                            } else {
                                EventTracker.ActionEventLogger.logLoginDialogTap(getString(R.string.close))
                            }
                        }
                    }
                } else if (preferenceService.isLiveReservationAuthorized()) {
                    // Users who already granted authorization reserve straight away with no
                    // dialog.
                    reserveStart(live.liveId, onFinish)
                } else if (context != null) {
                    // A positive answer stores the authorization, so later requests take the
                    // direct branch above and skip this dialog.
                    NoticeDialogFragment.showPermissionNotice(fragmentManager) { result ->
                        if (result) {
                            // Accepting the permission notice stores the reservation authorization
                            // before the reserve request is sent.
                            preferenceService.setLiveReservationAuthorized()
                            reserveStart(live.liveId, onFinish)
                            EventTracker.ActionEventLogger.logNoticePermissionTap(getString(R.string.program_reserve_permission_positive))
                        } else {
                            EventTracker.ActionEventLogger.logNoticePermissionTap(getString(R.string.close))
                        }
                    }
                }
                // Logged once per request whichever branch ran and however the dialogs are
                // answered.
                EventTracker.ActionEventLogger.logLiveNoticeTap(live, "lvcm_list", index)
            }

            override fun onCancelReservationRequested(
                live: LiveFeature.Live,
                index: Int,
                onFinish: (success: Boolean) -> Unit
            ) {
                // Cancellation always asks for confirmation first; only a positive answer calls
                // cancelReserve, whose result is reported like a reservation: true for OK or DONE,
                // a snackbar for any message, and the status code logged.
                if (context != null) {
                    val fragmentManager = parentFragmentManager
                    NoticeDialogFragment.showCancelNotice(fragmentManager) { result ->
                        if (result) {
                            viewModel?.let {
                                val sub = it.cancelReserve(live.liveId)
                                    .subscribe(
                                        { value ->
                                            onFinish(
                                                value.status == LiveReserve.ReserveStatus.OK
                                                        || value.status == LiveReserve.ReserveStatus.DONE
                                            )
                                            value.message?.let{ ViewHelper.showSnackbar(view, it) }
                                            EventTracker.ScreenEventLogger.logLiveNoticeCancelStatus(value.status.code)
                                        },
                                        {
                                            // On error only the snackbar is shown and onFinish is
                                            // not called.
                                            ViewHelper.showSnackbar(view, getString(R.string.error_check_reserve_cancel))
                                        }
                                    )
                                disposables.add(sub)
                            }
                            EventTracker.ActionEventLogger.logNoticeCancelTap(getString(R.string.program_reserve_cancel_positive))
                        } else {
                            EventTracker.ActionEventLogger.logNoticeCancelTap(getString(R.string.close))
                        }
                    }
                }
                // Logged for every cancel request, even when there is no context and no dialog
                // appears.
                EventTracker.ActionEventLogger.logLiveNoticeCancelTap(live, "lvcm_list", index)
            }

            override fun onSortConditionSelected(position: Int) {
                viewModel?.selectOrder(position)
            }
        }
        // Registering both adapters lets the view model decide which one is current, which
        // selectAdapterItem checks on every page request.
        viewModel?.setAdapters(programAdapter, scheduleAdapter)
        binding.refreshLayout.setColorSchemeResources(R.color.accentColor)
        // Precedence is a type passed to setListType before the view was built, then the argument
        // under key_selected_tab if it is a ListType, else DURING; for example, an argument of
        // SCHEDULE with no earlier setListType call opens the schedule list.
        val listType = selectedListType ?: (arguments?.getSerializable("key_selected_tab") as? LiveList.ListType
        ?: LiveList.ListType.DURING)
        // Cleared after use so a later rebuild of the view falls back to the argument unless
        // setListType is called again.
        selectedListType = null
        applyListType(listType)
        binding.programList.adapter = programAdapter
        binding.recommendList.adapter = scheduleAdapter
    }
}
