package jp.lorbeza.app.view.activity

import analytics.PreferenceStore
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.strategy.forcelogout.ForceLogoutLifecycleObserver
import jp.lorbeza.app.util.DeepLinkHandler
import jp.lorbeza.app.view.home.HomeActivity
import jp.lorbeza.app.view.tutorial.TutorialActivity
import jp.lorbeza.usecase.CookieStore
import jp.lorbeza.usecase.LiveUsecase
import jp.lorbeza.usecase.UserStateUsecase

/**
 * The launcher. Started by the launcher icon, a push notification (data = its url), the tutorial's
 * end, logout, the maintenance reload and the favourites' retry buttons. On first run it shows the
 * tutorial, which starts it again when done; then it opens HomeActivity (with the splash unless the
 * app was already running) and hands an incoming link to DeepLinkHandler.
 */
class StartActivity : AppCompatActivity() {
    @Inject
    lateinit var cookieUseCase: CookieStore
    @Inject
    lateinit var forceLogoutLifecycleObserver: ForceLogoutLifecycleObserver
    @Inject
    lateinit var liveUseCase: LiveUsecase
    @Inject
    lateinit var preferenceService: PreferenceStore
    @Inject
    lateinit var userUseCase: UserStateUsecase

    companion object {
        /** Set to false by LorbezaApplication when the app is relaunched while running. */
        private const val extraShouldShowSplash = "extra_should_show_splash"

        /**
         * Restarts the app from the top; the action, data and extras of [intent] (a link to open)
         * are carried over.
         */
        fun start(context: Context, intent: Intent? = null) {
            val startIntent = Intent(context, StartActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent?.let {
                startIntent.action = it.action
                startIntent.data = it.data
                it.extras?.let { extras -> startIntent.putExtras(extras) }
            }
            context.startActivity(startIntent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = application as LorbezaApplication
        application.component.inject(this)
        application.addLifecycleObserver(forceLogoutLifecycleObserver)
        // The first run shows the welcome pages; TutorialActivity starts this activity again with
        // the same intent when they are done.
        if (TutorialActivity.launch(this, savedInstanceState, intent)) {
            finish()
            return
        }
        liveUseCase.refresh()
        val showSplash = intent.getBooleanExtra(extraShouldShowSplash, true)
        val uri = intent.data?.let { Uri.parse(DeepLinkHandler.convertToAppScheme(it.toString())) }
        val targetTab = DeepLinkHandler.getTargetTab(uri)
        when {
            uri == null ->
                startActivity(HomeActivity.createIntent(this, showSplash = showSplash, gaEventInfo = null))
            DeepLinkHandler.isTopHost(uri) && !targetTab.isNullOrEmpty() ->
                HomeActivity.startWithTabContentAndSplash(this, targetTab, showSplash, false)
            else -> {
                // Home stays under the linked screen, so back from it returns home.
                startActivity(HomeActivity.createIntent(this, gaEventInfo = null))
                DeepLinkHandler.openUrl(this, uri.toString())
            }
        }
        finish()
    }
}
