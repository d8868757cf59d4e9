/*
 * Shows a maintenance screen built from a MaintenanceResponse passed in the launching intent. It
 * wires the view model's reload, open-URL, open-browser and open-store actions to navigation from
 * this activity. The view model is injected through the application component at the start of
 * onCreate, before any use. Back is swallowed, so leaving the screen happens through the view
 * model actions, for example reload, which restarts StartActivity and finishes this one. The view
 * model is released in onDestroy.
 */
package jp.lorbeza.app.view.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.common.getMarketUrl
import app.common.showLongToast
import app.databinding.AbstractShopBinding
import io.repro.android.Repro
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.model.MaintenanceResponse
import jp.lorbeza.app.util.AnalyticsTracker
import jp.lorbeza.app.util.DeepLinkHandler
import jp.lorbeza.app.viewmodel.MaintenanceViewModel

class SorryActivity: AppCompatActivity() {
    companion object {
        @Suppress("SpellCheckingInspection")
        private const val EXTRA_MAINTENANCE_RESPONSE = "maintenance_response"

        /**
         * These flags let the activity start from a non-activity context, reuse an instance
         * already at the top, clear activities stacked above an existing one, and skip the
         * transition animation.
         */
        fun start(context: Context, maintenanceResponse: MaintenanceResponse) {
            val intent = Intent(context, SorryActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(EXTRA_MAINTENANCE_RESPONSE, maintenanceResponse)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: AbstractShopBinding
    /**
     * Read from the intent on each access rather than cached. A missing extra, or an extra of
     * another Parcelable type, yields null, which is handed to the view model unchanged.
     */
    private val maintenanceResponse: MaintenanceResponse?
    get() {
        val extra = intent.getParcelableExtra<Parcelable>(EXTRA_MAINTENANCE_RESPONSE)
        return when (extra) {
            is MaintenanceResponse -> extra
            else -> null
        }
    }

    lateinit var sorryViewModel: MaintenanceViewModel

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if ((event.action == KeyEvent.ACTION_DOWN) && (event.keyCode == KeyEvent.KEYCODE_BACK)) {
            // メンテナンス中であるため、バックキーを無効に
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as LorbezaApplication)
            .component
            .inject(this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_sorry)
        sorryViewModel.setResponse(maintenanceResponse)
        // All four callbacks are registered before the model is attached to the layout at the end
        // of onCreate.
        sorryViewModel.setOnReload {
            // スタートアクティビティに遷移して終了
            finishAndStartMain()
        }
        sorryViewModel.setOnOpenUrl {
            // WebView で開く
            openInWebView(it)
        }
        sorryViewModel.setOnOpenBrowser {
            // ブラウザで開くか、失敗した場合メッセージを表示
            openUrlOrShowError(it)
        }
        sorryViewModel.setOnOpenStore {
            // Google Play で開くか、失敗した場合メッセージを表示
            openStoreApp()
        }
        binding.viewModel = sorryViewModel
    }

    override fun onDestroy() {
        binding.viewModel?.release()
        super.onDestroy()
    }

    private fun finishAndStartMain() {
        // スタートアクティビティにリスタートさせる
        StartActivity.start(this)
        finish()
    }

    /**
     * A null URL is ignored. When no app can handle the URL, a no-browser toast is shown and the
     * screen stays open.
     */
    private fun openUrlOrShowError(url: String?) {
        if (url != null) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                applicationContext.showLongToast(R.string.error_non_browser)
            }
        }
    }

    /**
     * When no app handles the market URL, a toast is shown on the application context and the
     * maintenance screen remains.
     */
    private fun openStoreApp() {
        try {
            val marketUrl = applicationContext.getMarketUrl()
            val uri = Uri.parse(marketUrl)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            applicationContext.showLongToast(R.string.err_no_store_application)
        }

    }

    private fun openInWebView(url: String?) {
        if (url != null) {
            DeepLinkHandler.openUrl(this, url)
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, not only on creation, so returning from the browser or the
        // store counts as another view.
        Repro.track("app:mente")
        AnalyticsTracker.setPageName("maintenance")
    }
}
