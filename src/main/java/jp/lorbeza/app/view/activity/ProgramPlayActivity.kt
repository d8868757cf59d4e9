/*
 * Plays one Live program in a delegate built for it, either as a real-time stream or as an
 * archive, using the extras set by launch. onCreate binds that Live to the injected view model,
 * creates one of the two screen delegates, hands it the access token and subscribes to the view
 * model's click and error streams. After that, lifecycle calls, saved state and picture-in-picture
 * changes are forwarded to whichever delegate exists. Leaving for item detail, a banner web view
 * or program detail starts the next activity and finishes this one. SDK errors become toasts, and
 * some of them also close the screen.
 */
package jp.lorbeza.app.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.links.ServerConfig
import app.databinding.FrameCoordinatorBinding
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import jp.lorbeza.app.AppSupport
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.constant.ProgramPlayViewRoute
import jp.lorbeza.app.live.LiveSDKError
import jp.lorbeza.app.live.LiveSDKError.RequestType
import jp.lorbeza.app.live.LiveSDKError.ResponseType
import jp.lorbeza.app.util.DeepLinkHandler
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.view.itemdetail.ItemDetailWebViewActivity
import jp.lorbeza.app.viewmodel.ProgramPlayViewModel
import jp.lorbeza.usecase.SessionUseCase
import jp.lorbeza.usecase.SessionUseCase.ScreenType
import jp.lorbeza.usecase.SessionUseCase.SourceType
import jp.lorbeza.usecase.data.LiveFeature
import jp.lorbeza.usecase.data.LiveFeature.Live
import live.ArchiveScreenDelegate
import live.LiveDelegateCreator
import live.LiveScreenDelegate
import app.video.LiveMessage
import app.common.showLongToast
import app.common.showLongToastText

class ProgramPlayActivity : AppCompatActivity() {
    @Inject
    lateinit var viewModel: ProgramPlayViewModel

    @Inject
    lateinit var sessionUseCase: SessionUseCase

    @Inject
    lateinit var liveDelegateCreator: LiveDelegateCreator

    private lateinit var binding: FrameCoordinatorBinding
    /**
     * At most one of liveController and archiveController is set, chosen in setupPlayer; the other
     * stays null, so each null-safe forward below reaches only the delegate in use.
     */
    private var liveController: LiveScreenDelegate? = null
    private var archiveController: ArchiveScreenDelegate? = null
    /**
     * Holds the view model subscriptions made in subscribeToViewModel; all of them are disposed
     * together in onDestroy.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before anything else, so isActive reports true even when onCreate returns early
        // below.
        active = true
        (application as LorbezaApplication).component.inject(this@ProgramPlayActivity)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_program_play)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // If the extra is missing or is not a Live, onCreate stops here: no delegate is created,
        // nothing is subscribed and no play event is logged.
        val liveExtra = intent.getSerializableExtra(KEY_EXTRA_LIVE) as? LiveFeature.Live ?: return
        val route = intent.getSerializableExtra(KEY_LIVE_VIEW_ROUTE) as ProgramPlayViewRoute
        val routeText = route.text
        bindLive(liveExtra)
        // Read after bindLive has stored the Live, and used both to pick the delegate and as the
        // flag logged for the play event.
        val isLiveNow = viewModel.live.isLive
        setupPlayer(isLiveNow, routeText)
        // Only the delegate that was created runs onCreate, receiving the saved state when the
        // activity is being recreated.
        liveController?.onCreate(savedInstanceState)
        archiveController?.onCreate(savedInstanceState)
        // Without a token no joinLive or start call is made here.
        intent.getStringExtra(KEY_EXTRA_TOKEN)?.let {
            sendAccessToken(liveExtra, it)
        }
        subscribeToViewModel()
        EventTracker.ScreenEventLogger.logLivePlay(isLiveNow)
    }

    /**
     * Live playback gets the client, share, dialog and log listeners plus the dialog text; archive
     * playback gets the live listener, passed as its comment adapter listener, and the log
     * listener. Both draw into the same frame and show the route text as telop.
     */
    private fun setupPlayer(isLiveNow: Boolean, routeText: String) {
        if (isLiveNow) {
            liveController = liveDelegateCreator.createLiveScreenDelegate(
                context = this,
                targetView = binding.frameLayout,
                telopText = routeText,
                liveClientListener = viewModel.createLiveListener(),
                shareListener = viewModel.createShareListener(),
                dialogUIListener = viewModel.createDialogListener(),
                dialogText = getString(R.string.dialog_action),
                logListener = viewModel.createLiveLogListener(),
                liveServer = ServerConfig.liveServer()
            )
        } else {
            archiveController = liveDelegateCreator.createArchiveScreenDelegate(
                context = this,
                targetView = binding.frameLayout,
                telopText = routeText,
                commentAdapterListener = viewModel.createLiveListener(),
                logListener = viewModel.createLiveLogListener(),
                liveServer = ServerConfig.liveServer()
            )
        }
    }

    /**
     * Every subscription goes into disposables so onDestroy ends them together; only the
     * live-detail stream has an error handler, which logs under this class's name.
     */
    private fun subscribeToViewModel() {
        // Item clicks arrive as pairs of item id and live id, banner clicks as pairs of live id
        // and URL.
        val disposableProductItemClickObservable = viewModel.productItemClicks
            .subscribe { openItemDetail(itemId = it.first, liveId = it.second) }
        val disposableBannerClickObservable = viewModel.bannerClicks
            .subscribe { openWebView(liveId = it.first, url = it.second) }
        val disposableLiveDetailItemClickObservable = viewModel.liveDetailItemClicks
            .subscribe(
                { live: Live -> openProgramDetail(live) },
                { error: Throwable -> AppSupport.AppLogger.error("ProgramPlayActivity", "liveDetailItemClickObservable", error) }
            )
        val disposableCloseClickObservable = viewModel.closeClicks
            .subscribe { closeScreen() }
        // Each SDK error is routed to handleLiveSdkError, which may close the screen.
        val disposableLiveErrorObservable = viewModel.liveErrors.subscribe { handleLiveSdkError(it) }
        val disposableLinkClickObservable = viewModel.linkClicks.subscribe { DeepLinkHandler.startViewIntent(this, it) }
        disposables.addAll(
            disposableProductItemClickObservable,
            disposableBannerClickObservable,
            disposableLiveDetailItemClickObservable,
            disposableCloseClickObservable,
            disposableLiveErrorObservable,
            disposableLinkClickObservable
        )
    }

    /**
     * Gives the view model the Live and the root view; when the Live carries no items,
     * preFetchLive is asked to load them.
     */
    private fun bindLive(live: Live) {
        viewModel.live = live
        viewModel.view = binding.root
        if (live.items.isEmpty()) {
            viewModel.preFetchLive()
        }
    }

    /**
     * Picture-in-picture changes reach the delegate after the framework has handled them.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        liveController?.onPictureInPictureModeChanged(isInPictureInPictureMode)
        archiveController?.onPictureInPictureModeChanged(isInPictureInPictureMode)
    }

    /**
     * The Live's isLive flag picks the same branch as setupPlayer, so the call reaches the
     * delegate that exists: joinLive for a stream, start for an archive, each with the token
     * wrapped in a LiveMessage, the view model's live id and its video quality.
     */
    private fun sendAccessToken(live: Live, token: String) {
        if (live.isLive) {
            liveController?.joinLive(LiveMessage(token), viewModel.live.liveId, viewModel.videoQuality)
        } else {
            archiveController?.start(LiveMessage(token), viewModel.live.liveId, viewModel.videoQuality)
        }
    }

    private fun openWebView(liveId: Long, url: String) {
        // The type argument is the archived flag of the current Live.
        EventTracker.ActionEventLogger.logLiveBannerTap(id = liveId, url = url, type = viewModel.live.isArchived)
        // Before leaving, the live delegate stops while keeping its state and the archive delegate
        // receives a leave hint; openItemDetail makes the same pair of calls.
        liveController?.onStopAndKeep()
        archiveController?.onUserLeaveHint()
        WebViewActivity.startLiveWipe(this, url, viewModel.live)
        finish()
    }

    /**
     * Delegates write their state after super has filled the bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        liveController?.onSaveInstanceState(outState)
        archiveController?.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        liveController?.onResume()
        archiveController?.onResume()
    }

    override fun onStart() {
        super.onStart()
        // From this API level the receiver is registered as not exported, so other apps cannot
        // deliver to it; older versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(
                restoreReceiver,
                IntentFilter("tv.every.check.sdk.action.restore"),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(restoreReceiver, IntentFilter("tv.every.check.sdk.action.restore"))
        }
    }

    override fun onStop() {
        super.onStop()
        // The restore receiver registered in onStart is unregistered on every stop. Stopping
        // while in picture-in-picture ends the screen.
        unregisterReceiver(restoreReceiver)
        if (isInPictureInPictureMode) {
            finish()
        }
    }

    /**
     * Delegates pause before super.onPause runs.
     */
    override fun onPause() {
        liveController?.onPause()
        archiveController?.onPause()
        super.onPause()
    }

    /**
     * Teardown runs delegates first, then the view model and this activity's subscriptions, then
     * super; active is cleared last.
     */
    override fun onDestroy() {
        liveController?.onDestroy()
        archiveController?.onDestroy()
        viewModel.dispose()
        disposables.dispose()
        super.onDestroy()
        active = false
    }

    /**
     * When the pip extra is false the method returns before super, and no delegate is asked to
     * enter picture-in-picture.
     */
    override fun onUserLeaveHint() {
        if (!isPipEnabled()) return
        super.onUserLeaveHint()
        liveController?.enterPictureInPictureMode()
        archiveController?.enterPictureInPicture()
    }

    /**
     * Defaults to false when the extra is absent; launch always sets it, true unless the caller
     * passes false.
     */
    private fun isPipEnabled(): Boolean = intent.getBooleanExtra(KEY_EXTRA_PIP_ENABLED, false)

    /**
     * Registered in onStart and unregistered in onStop, so it hears broadcasts only while the
     * activity is started.
     */
    private val restoreReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "tv.every.check.sdk.action.restore" -> {
                    // Outside picture-in-picture the broadcast is ignored.
                    if (this@ProgramPlayActivity.isInPictureInPictureMode) {
                        val intentOpenViewLive =
                            Intent(this@ProgramPlayActivity, ProgramPlayActivity::class.java)
                        // SINGLE_TOP with REORDER_TO_FRONT brings an existing instance to the
                        // front instead of stacking a new one.
                        intentOpenViewLive.setFlags(
                            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        )
                        this@ProgramPlayActivity.startActivity(intentOpenViewLive)
                    }
                }
            }
        }
    }

    private fun closeScreen() {
        finish()
    }

    private fun openItemDetail(itemId: Long, liveId: Long) {
        liveController?.onStopAndKeep()
        archiveController?.onUserLeaveHint()
        // Item detail is tracked with the ITEM_DETAIL screen type; program detail passes null.
        trackScreen(liveId, ScreenType.ITEM_DETAIL)
        ItemDetailWebViewActivity.Launcher.startWithLive(
            this,
            itemId,
            viewModel.live,
            ItemDetailWebViewActivity.FromActivity.PROGRAM,
        )
        finish()
    }

    /**
     * Unlike the other exits, no delegate is stopped before finishing.
     */
    private fun openProgramDetail(live: Live) {
        ProgramDetailActivity.start(this, live)
        trackScreen(live.liveId, null)
        finish()
    }

    /**
     * @param liveId liveIdかarchiveId
     * @param type 遷移先のスクリーンタイプ（指定しない場合はnull）
     */
    private fun trackScreen(liveId: Long, type: ScreenType?) {
        // Example: with the live delegate and liveId 42 the screen is "lvlv_42", with the archive
        // delegate "lvar_42"; if neither was created nothing is recorded.
        val screen = when {
            liveController != null -> "lvlv_$liveId"
            archiveController != null -> "lvar_$liveId"
            else -> null
        }
        if (screen != null) {
            sessionUseCase.setScreen(screen, type, SourceType.LIVE_PLAY)
        }
    }

    /**
     * Called only for token errors in handleLiveSdkError.
     */
    private fun releaseSession() {
        viewModel.releaseUseCase()
    }

    /**
     * The response type is checked first; only when it matches none of the listed cases does the
     * request type decide. Maintenance, upgrade, token and OS or device errors close the screen,
     * while a rejected word only shows a toast and playback continues.
     */
    private fun handleLiveSdkError(error: LiveSDKError) {
        when (error.responseType) {
            ResponseType.MAINTENANCE -> showToastAndFinish(getString(R.string.error_check_maintenance))
            ResponseType.UPGRADE_REQUIRED -> showToastAndFinish(getString(R.string.error_check_app_upgrade_required))
            ResponseType.INVALID_TOKEN,
            ResponseType.TOKEN_NOT_FOUND,
            ResponseType.TOKEN_EXPIRED -> {
                // Token errors release the view model's use case before closing, the only branch
                // that does so.
                releaseSession()
                showToastAndFinish(getString(R.string.error_check_common))
            }
            ResponseType.UNSUPPORTED_OS,
            ResponseType.UNSUPPORTED_DEVICE -> showToastAndFinish(getString(R.string.error_check_unsupported_os))
            ResponseType.NG_WORD -> showLongToast(this, R.string.error_live_view_post)
            else -> {
                // Failed banner loads and failed user actions such as like, comment, terms,
                // nickname, block and report only show a toast; any other failed request shows the
                // common message and closes the screen.
                when (error.requestType) {
                    RequestType.GET_BANNER -> showLongToast(this, R.string.error_live_view_banner)
                    // 同一エラーメッセージを表示でまとめる
                    RequestType.SEND_LIKE,
                    RequestType.SEND_COMMENT,
                    RequestType.AGREE_TERMS,
                    RequestType.SEND_NICKNAME,
                    RequestType.BLOCK_USER,
                    RequestType.REPORT_USER -> showLongToast(this, R.string.error_check_common)
                    else -> showToastAndFinish(getString(R.string.error_check_common))
                }
            }
        }
    }

    private fun showToastAndFinish(text: String) {
        showLongToastText(this, text)
        // finish runs 300 ms after the toast is shown, posted to the main looper so it runs on the
        // UI thread.
        Handler(mainLooper).postDelayed({ finish() }, 300)
    }

    companion object {
        /**
         * Read back in onCreate: KEY_EXTRA_LIVE must hold a Live, and KEY_LIVE_VIEW_ROUTE is cast
         * directly to ProgramPlayViewRoute.
         */
        internal const val KEY_EXTRA_LIVE = "key_extra_live"
        internal const val KEY_EXTRA_TOKEN = "key_extra_token"
        internal const val KEY_LIVE_VIEW_ROUTE = "key_live_view_route"
        /**
         * Private, so only launch sets it.
         */
        private const val KEY_EXTRA_PIP_ENABLED = "key_extra_pip_enabled"

        /**
         * Volatile so any thread calling isActive sees the latest value written by onCreate or
         * onDestroy.
         */
        @Volatile private var active: Boolean = false

        /**
         * ProgramPlayActivityが生成済みでまだ破棄されていないかを返す
         */
        fun isActive(): Boolean = active

        /**
         * Starts the activity with all four extras filled; pipEnabled defaults to true.
         */
        fun launch(
            context: Context,
            token: String,
            live: Live,
            programPlayViewRoute: ProgramPlayViewRoute,
            pipEnabled: Boolean = true,
        ) {
            // Each item is copied before serializing into the extras; the caller's Live keeps its
            // items.
            val newLive = live.copy(
                items = live.items.map { it.copy() },
            )
            val intent = Intent(context, ProgramPlayActivity::class.java)
                .apply {
                    putExtra(KEY_EXTRA_LIVE, newLive)
                    putExtra(KEY_EXTRA_TOKEN, token)
                    putExtra(KEY_LIVE_VIEW_ROUTE, programPlayViewRoute)
                    putExtra(KEY_EXTRA_PIP_ENABLED, pipEnabled)
                }
            context.startActivity(intent)
        }
    }
}
