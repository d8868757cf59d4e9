/*
 * Shows the app's license text from a bundled HTML asset in a WebView. The screen has a toolbar
 * with an Up button and the shared bottom navigation bar. The subscription returned by the
 * bottom-navigation setup is held until the activity is destroyed.
 */
package jp.lorbeza.app.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation

import io.reactivex.disposables.CompositeDisposable

import jp.lorbeza.app.R
import jp.lorbeza.app.util.ViewHelper

class LicenseActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, LicenseActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolBar) }
    private val webView: WebView by lazy { findViewById<WebView>(R.id.webView) }
    private val bottomNavigation: AHBottomNavigation by lazy { findViewById<AHBottomNavigation>(R.id.bottomNavigation) }
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_license)

        // setupWithBottomNavigation returns a disposable, and it is kept here so onDestroy can
        // release it.
        disposables.add(ViewHelper.setupWithBottomNavigation(this, bottomNavigation))
        setSupportActionBar(toolbar)

        supportActionBar?.let {
            it.setTitle(R.string.license_title)
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayShowTitleEnabled(true)
        }
        // The page is read from the APK's assets folder, so it shows without any network access.
        webView.loadUrl("file:///android_asset/licenses.html")
    }
    override fun onDestroy() {
        // Disposing before super.onDestroy stops the navigation subscription before the activity
        // is torn down.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up goes through the normal back handling, so it acts the same as the system Back
                // button.
                onBackPressed()
                true
            }
            else -> false
        }
    }
}
