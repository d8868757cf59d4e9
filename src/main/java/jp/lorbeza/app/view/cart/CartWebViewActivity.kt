/*
 * Hosts the cart page as a CartWebViewFragment under a toolbar and bottom navigation, with
 * dependencies injected from the application component during onCreate. System back, the toolbar's
 * up arrow and the callback passed to the bottom-navigation setup each remove the cart entry from
 * DiskCache; the first two then finish the activity. The fragment receives ids from
 * PreferenceStore and an optional URL from the launching intent's key_url extra, which
 * startWithUrl sets and start leaves absent.
 */
package jp.lorbeza.app.view.cart

import analytics.PreferenceStore
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.util.ViewHelper
import jp.lorbeza.usecase.cache.DiskCache

class CartWebViewActivity : AppCompatActivity() {

    /**
     * Set by component.inject in onCreate; reading either field before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var preferenceService: PreferenceStore
    @Inject lateinit var diskCache: DiskCache

    /**
     * Holds the subscription returned by the bottom-navigation setup so onDestroy can clear it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Enabled from construction, so once registered in onCreate a back press clears the cache and
     * finishes rather than using default back handling.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            clearCartCache()
            finish()
        }
    }

    private fun clearCartCache() {
        diskCache.remove(DiskCache.DiskCacheKey.CART_DISK_CACHE_KEY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as LorbezaApplication).component.inject(this)
        setContentView(R.layout.activity_web_view)
        // The layout's browser buttons are WebViewActivity's (its binding wires them); the cart page wires none.
        (findViewById<View>(R.id.back_menu).parent as View).visibility = View.GONE

        disposables.add(ViewHelper.setupWithBottomNavigation(this, findViewById(R.id.bottom_navigation)) {
            clearCartCache()
        })

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.let {
            it.setTitle(R.string.cart)
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayShowTitleEnabled(true)
        }

        onBackPressedDispatcher.addCallback(backPressCallback)

        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState == null) showCartFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                clearCartCache()
                finish()
                true
            }
            else -> false
        }
    }

    override fun onResume() {
        super.onResume()

        // Logged on every resume, so returning to this screen from elsewhere is counted again.
        EventTracker.ScreenEventLogger.logCartView()
    }

    private fun showCartFragment() {
        val tag = CartWebViewActivity::class.java.javaClass.name
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = CartWebViewFragment.newInstance(
            preferenceService.getAffId(System.currentTimeMillis()),
            preferenceService.getSpeId(System.currentTimeMillis()),
            intent.getStringExtra("key_url")
        )
        transaction.add(R.id.container, fragment, tag)
        transaction.commit()
        fragment.setMenuVisibility(true)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CartWebViewActivity::class.java))
        }

        fun startWithUrl(context: Context, url: String) {
            val intent = Intent(context, CartWebViewActivity::class.java)
            intent.putExtra("key_url", url)
            context.startActivity(intent)
        }
    }
}
