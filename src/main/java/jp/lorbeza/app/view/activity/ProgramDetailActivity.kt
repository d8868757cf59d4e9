/*
 * Shows one live program's details and lets the user play it or set and cancel a notice
 * reservation for it. onCreate injects the fields, inflates the binding, then sets up the toolbar,
 * views, bottom navigation and view model in that order, since each step reads the binding. The
 * live id travels only in the launch intent and is reread from it whenever a reload is needed,
 * with the missing value -1 turned into null. Rx subscriptions from the reserve, token, event-bus
 * and bottom-navigation calls go into one CompositeDisposable, which onDestroy clears before
 * releasing the view model.
 */
package jp.lorbeza.app.view.activity

import analytics.PreferenceStore
import analytics.UserStateStore
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.common.getScreenWidth
import app.common.showLongToast
import app.databinding.ProgramDetailBinding
import app.event2.EventBus
import app.event2.FirstEvent
import app.event2.LoginRequiredEvent
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.constant.ProgramPlayViewRoute
import jp.lorbeza.app.util.AnalyticsTracker
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.util.ViewHelper
import jp.lorbeza.app.view.dialog.ConfirmDialogFragment
import jp.lorbeza.app.view.fragment.NoticeDialogFragment
import jp.lorbeza.app.view.itemdetail.ItemDetailWebViewActivity
import jp.lorbeza.app.viewmodel.ProgramDetailViewModel
import jp.lorbeza.usecase.data.LiveFeature.Live
import jp.lorbeza.usecase.data.LiveReserve

/**
 * ライブ回番組詳細画面
 */
class ProgramDetailActivity : AppCompatActivity() {

    /**
     * Builds the intents whose extras onCreate, setupViews, setupViewModel and onActivityResult
     * read back.
     */
    companion object Launcher {

        private const val EXTRA_LIVE_ID = "EXTRA_LIVE_ID"

        private const val EXTRA_LIVE_PLAY = "EXTRA_LIVE_PLAY"

        private const val REQUEST_LOGIN = 100

        /**
         * Action of the restore broadcast that onRestart sends, limited to this app's own package.
         */
        private const val RESTORE_PLAY = "tv.every.check.sdk.action.restore"

        /**
         * With playStart true, setupViewModel opens playback after the first load, but only if the
         * loaded live is on air or archived.
         */
        fun start(context: Context, liveId: Long, playStart: Boolean = false) {
            val intent = Intent(context, ProgramDetailActivity::class.java)
            intent.putExtra(EXTRA_LIVE_ID, liveId)
            intent.putExtra(EXTRA_LIVE_PLAY, playStart)
            context.startActivity(intent)
        }

        /**
         * Puts no play extra, so getBooleanExtra falls back to false and the screen never
         * auto-plays.
         */
        fun start(context: Context, live: Live) {
            val intent = Intent(context, ProgramDetailActivity::class.java)
            intent.putExtra(EXTRA_LIVE_ID, live.liveId)
            context.startActivity(intent)
        }

    }

    /**
     * The injected fields are filled by the application component in onCreate before any setup
     * step uses them; reading one earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModel: ProgramDetailViewModel

    @Inject
    lateinit var userService: UserStateStore

    @Inject
    lateinit var preferenceService: PreferenceStore

    private lateinit var binding: ProgramDetailBinding

    /**
     * Clearing it in onDestroy disposes pending reserve and token requests, so their callbacks no
     * longer run against the finished screen.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as LorbezaApplication)
            .component
            .inject(this)

        // Must run before the setup calls below, because every one of them reads views from the
        // binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_program_detail)

        setupToolbar()

        setupViews()

        setupBottomNavigation()

        setupViewModel()

        val liveId = intent.getLongExtra(EXTRA_LIVE_ID, -1)
    }

    override fun onDestroy() {
        // Disposing first stops the subscriptions before the view model they observe is released.
        disposables.clear()

        // ViewModel を破棄
        viewModel.release()

        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The Up arrow enabled in setupToolbar behaves exactly like the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                // Returning false leaves other menu items to the default handling.
                false
            }
        }
    }

    override fun onRestart() {
        super.onRestart()

        // ライブ再生画面から戻ってきたときにSDK復旧処理を行う
        if (ProgramPlayActivity.isActive()) {
            // The broadcast goes out only when ProgramPlayActivity.isActive() reports true, and
            // setPackage keeps it inside this app.
            val intent = Intent(RESTORE_PLAY).also { it.setPackage(applicationContext.packageName) }
            applicationContext.sendBroadcast(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.setPageName("live_program")
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setTitle(R.string.program_detail)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeButtonEnabled(true)
        }
    }

    private fun setupViews() {
        val width = getScreenWidth(this@ProgramDetailActivity)
        // The height is about 56% of the width, truncated by toInt: a 1080 px wide screen gives
        // 1080 * 0.562 = 606.96, so 606 px.
        val height = (width * 0.562).toInt()

        // 画像比率を調整
        binding.horizontalImage.layoutParams = RelativeLayout.LayoutParams(width, height)

        binding.optionLayout.setOnClickListener { view ->
            val liveId = this.intent.getLongExtra(EXTRA_LIVE_ID, -1)
            // A missing extra yields -1 and becomes null, while any id of 0 or more is passed
            // through; the error string is handed over for the view model to show.
            val liveIdOrNull = if (liveId > -1) liveId else null
            viewModel.reload(liveIdOrNull, getString(R.string.error))
        }

        // SwipeRefreshLayoutのスピナー色とリフレッシュ時の処理を設定する
        binding.refreshLayout.run {
            setColorSchemeResources(R.color.colorAccent)
            // Pull-to-refresh repeats the same reload as tapping the option layout.
            setOnRefreshListener {
                val liveId = this@ProgramDetailActivity.intent.getLongExtra(EXTRA_LIVE_ID, -1)
                val liveIdOrNull = if (liveId > -1) liveId else null
                viewModel.reload(liveIdOrNull, getString(R.string.error))
            }
        }
    }

    private fun setupViewModel() {
        // Gives the layout's binding expressions access to the view model.
        binding.setViewModel(viewModel)
        val liveId = intent.getLongExtra(EXTRA_LIVE_ID, -1)
        val liveIdOrNull = if (liveId > -1) liveId else null
        val autoPlay = intent.getBooleanExtra(EXTRA_LIVE_PLAY, false)

        // The callback gets the loaded live; for example, autoPlay true with an upcoming live,
        // neither on air nor archived, stays on this screen.
        viewModel.reloadWithCallback(liveIdOrNull, getString(R.string.error)) { live ->
            if (autoPlay && (live.isLive || live.isArchived)) {
                startProgramPlayView(live)
            }
        }

        // These callbacks are set after the first reload is started, and the view model calls them
        // when the matching items are tapped.
        viewModel.informationClickCallback = { info ->
            WebViewActivity.startWebView(this@ProgramDetailActivity.baseContext, info.linkUrl)
        }

        viewModel.exhibitIdCallback = { exhibitId ->
            ItemDetailWebViewActivity.startWithExhibitId(this@ProgramDetailActivity, exhibitId, ItemDetailWebViewActivity.FromActivity.PROGRAM)
        }

        viewModel.liveClickCallback = { live ->
            if (live.isLive || live.isArchived) {
                startProgramPlayView(live)
            }
        }

        // Only POSSIBLE and ALREADY do anything; every other reserve status falls to the empty
        // branch.
        viewModel.reserveCallback = { live ->
            when(live.reserveStatus) {
                Live.Status.POSSIBLE -> {
                    // A logged-out user gets a login confirmation instead of a reservation, and
                    // both answers are logged with the button's label.
                    if (!userService.getUserState().isLogin()) {
                        // 未ログイン
                        ConfirmDialogFragment.newConfirmInstance(this@ProgramDetailActivity).showWithCallback(
                            supportFragmentManager,
                            callback = { ok ->
                                if (ok) {
                                    WebViewActivity.startLogin(this)
                                    EventTracker.ActionEventLogger.logLoginDialogTap(getString(R.string.do_login))
                                } else {
                                    EventTracker.ActionEventLogger.logLoginDialogTap(getString(R.string.close))
                                }
                            }
                        )
                    } else if (preferenceService.isAutoPlayEnabled()) {
                        // Logged in with auto-play already allowed: the reservation is sent at
                        // once with no dialog.
                        reserve(live.liveId)
                    } else {
                        // Logged in but auto-play not yet allowed: the permission notice is shown
                        // first, and only its OK reserves.
                        NoticeDialogFragment.showPermissionNotice(supportFragmentManager,
                            fun(ok: Boolean) {
                                if (ok) {
                                    // The preference is stored before reserving, so the next tap
                                    // takes the isAutoPlayEnabled branch and skips this
                                    // dialog.
                                    preferenceService.setAutoPlayEnabled(true)
                                    reserve(live.liveId)
                                    EventTracker.ActionEventLogger.logNoticePermissionTap(getString(2131886978))
                                } else {
                                    EventTracker.ActionEventLogger.logNoticePermissionTap(getString(R.string.close))
                                }
                            }
                        )
                    }
                    // Logged for every path of the POSSIBLE branch, right away and before any
                    // dialog is answered.
                    EventTracker.ActionEventLogger.logLiveNoticeTap(live, "lvcm_program")
                }
                Live.Status.ALREADY -> {
                    // Cancelling asks for confirmation, and only OK sends the check request for
                    // this live.
                    NoticeDialogFragment.showCancelNotice(supportFragmentManager,
                        fun(ok: Boolean) {
                            if (ok) {
                                disposables.add(
                                    viewModel.liveReserveCheck(live.liveId)
                                        .subscribe(
                                            { liveReserve ->
                                                if (liveReserve.status == LiveReserve.ReserveStatus.OK ||
                                                    liveReserve.status == LiveReserve.ReserveStatus.DONE) {
                                                    // Only OK or DONE switch the view model and the
                                                    // button back to POSSIBLE; any other status leaves
                                                    // both unchanged.
                                                    viewModel.switchReserveStatus()
                                                    binding.reserveButton.setReserveStatus(Live.Status.POSSIBLE)
                                                }

                                                // A non-null server message is shown whatever the
                                                // status was.
                                                liveReserve.message?.let { message ->
                                                    ViewHelper.showActivitySnackbar(this, message)
                                                }
                                                // The status code is logged on every successful
                                                // response, including those that changed nothing.
                                                EventTracker.ScreenEventLogger.logLiveNoticeCancelStatus(liveReserve.status.code)
                                            },
                                            {
                                                // A failed request only shows a snackbar; the
                                                // reserve state stays as it was.
                                                ViewHelper.showActivitySnackbar(this, getString(R.string.error_check_reserve_cancel))
                                            }
                                        )
                                )
                                EventTracker.ActionEventLogger.logNoticeCancelTap(getString(2131886975))
                            } else {
                                EventTracker.ActionEventLogger.logNoticeCancelTap(getString(R.string.close))
                            }
                        }
                    )
                    // Logged when the cancel notice is shown, before the user answers it.
                    EventTracker.ActionEventLogger.logLiveNoticeCancelTap(live, "lvcm_program")
                }
                else -> {
                }
            }
        }

        // ログイン要求発生時コールバック登録
        val disposable = EventBus.observe(LoginRequiredEvent::class.java)
            .subscribe({ WebViewActivity.startLogin(this) })
        // The bus subscription is disposed with the others in onDestroy, so login requests open
        // the login screen only while this activity exists.
        disposables.add(disposable)
    }

    /**
     * Mirrors the cancel flow: an OK or DONE response flips the state to ALREADY, a message is
     * shown if present, and a failure shows a generic snackbar.
     */
    private fun reserve(liveId: Long) {
        disposables.add(
            viewModel.liveReserveSet(liveId)
                .subscribe(
                    { liveReserve ->
                        if (liveReserve.status == LiveReserve.ReserveStatus.OK ||
                            liveReserve.status == LiveReserve.ReserveStatus.DONE) {
                            viewModel.switchReserveStatus()
                            // The button is updated directly next to switchReserveStatus, so the
                            // two stay in step.
                            binding.reserveButton.setReserveStatus(Live.Status.ALREADY)
                        }

                        liveReserve.message?.let { message ->
                            ViewHelper.showActivitySnackbar(this, message)
                        }
                        // Every successful response logs its status code, whether or not the state
                        // changed.
                        EventTracker.ScreenEventLogger.logLiveNoticeStatus(liveReserve.status.code)
                    },
                    {
                        ViewHelper.showActivitySnackbar(this, getString(R.string.error_check_reserve))
                    }
                )
        )
    }

    /**
     * A token is fetched for each play request; playback opens only when it arrives, and a failure
     * shows a toast instead.
     */
    private fun startProgramPlayView(live: Live) {

        // トークン取得
        disposables.add(
            viewModel.checkToken()
                .subscribe(
                    { token ->
                        ProgramPlayActivity.launch(this@ProgramDetailActivity, token, live, ProgramPlayViewRoute.PROGRAM_DETAIL)
                    },
                    {
                        showLongToast(this, R.string.error_token)
                    }
                )
        )
    }

    private fun setupBottomNavigation() {
        val bottomNavigate = binding.bottomNavigation
        // The Disposable returned by the navigation setup is added so it ends with the activity.
        disposables.add(
            ViewHelper.setupWithBottomNavigation(this, bottomNavigate)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result carrying the REQUEST_LOGIN code reloads the live, posts FirstEvent to
        // the bus and shows the logged-in snackbar; any other result is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_LOGIN) {
                val liveId = this.intent.getLongExtra(EXTRA_LIVE_ID, -1)
                val liveIdOrNull = if (liveId > -1) liveId else null
                viewModel.reload(liveIdOrNull, getString(R.string.error))
                EventBus.post(FirstEvent())
                ViewHelper.showActivitySnackbar(this, getString(R.string.logged_in))
            }
        }
    }
}
