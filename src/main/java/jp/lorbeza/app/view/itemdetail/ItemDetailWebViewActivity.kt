/*
 * Shows a product detail web page in a fragment, with a toolbar, bottom navigation, a cart badge
 * and, when a live broadcast is passed in, a small live video wipe. The Launcher functions put the
 * target URL or exhibit id, the caller kind and optional strings into the Intent, and onCreate
 * reads them back. The cart count is held in viewModel and cached in DiskCache: onResume reads or
 * reloads it, the menu shows it, and entering the cart or destroying the screen drops the cache.
 * Up returns to a screen chosen by the caller kind, while back only finishes.
 */
package jp.lorbeza.app.view.itemdetail

import analytics.PreferenceStore
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import app.links.ServerConfig
import app.event2.EventBus
import app.event2.FavoriteItemEvent
import app.event2.ShopTabEvent
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.constant.BottomNavigation
import jp.lorbeza.app.constant.ProgramPlayViewRoute
import jp.lorbeza.app.util.ViewHelper
import jp.lorbeza.app.view.activity.ItemCompareActivity
import jp.lorbeza.app.view.activity.ProgramPlayActivity
import jp.lorbeza.app.view.activity.SearchItemResultActivity
import jp.lorbeza.app.view.activity.SearchKeywordActivity
import jp.lorbeza.app.view.activity.WebViewActivity
import jp.lorbeza.app.view.cart.CartWebViewActivity
import jp.lorbeza.app.view.customview.LorbezaNaviFAB
import jp.lorbeza.app.view.home.HomeActivity
import jp.lorbeza.app.viewmodel.ItemDetailViewModel
import jp.lorbeza.usecase.LiveUsecase
import jp.lorbeza.usecase.cache.DiskCache
import jp.lorbeza.usecase.data.LiveFeature
import java.util.concurrent.TimeUnit
import live.LiveDelegate2
import live.LiveDelegateCreator

/**
 * Implements the fragment callback so the page can change the toolbar title and report that the
 * cart was opened.
 */
class ItemDetailWebViewActivity : AppCompatActivity(),
    ItemDetailWebViewFragment.ItemDetailWebViewCallback {

    @Inject
    lateinit var viewModel: ItemDetailViewModel

    @Inject
    lateinit var diskCache: DiskCache

    @Inject
    lateinit var preferenceService: PreferenceStore

    @Inject
    lateinit var liveUseCase: LiveUsecase

    @Inject
    lateinit var liveDelegateCreator: LiveDelegateCreator

    /**
     * Holds the bottom navigation, cart cache and live status subscriptions, which are all
     * released together in onDestroy.
     */
    private val disposables = CompositeDisposable()
    private var fromActivity = FromActivity.HOME
    /**
     * Enabled from construction, so back always finishes, and never cancels a pending favorite or
     * routes to the caller as Up does.
     */
    private val backPressHandler = BackPressHandler()
    private lateinit var title: TextView
    /**
     * Stays null unless the Intent carries a Live extra, so every lifecycle call on it is a no-op
     * in that case.
     */
    private var liveDelegate: LiveDelegate2? = null

    private inner class BackPressHandler : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() { finish() }
    }

    override fun onKsc04sChecked(isGift: Boolean) {
        // true shows the gift title, false restores the product detail title set in onCreate.
        title.text = if (isGift) "ギフトの指定" else "商品詳細"
    }

    override fun onCartEntered() {
        // Dropping the cache makes the next onResume fetch a fresh count instead of showing a
        // stale badge.
        clearCartCount()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as LorbezaApplication).component.inject(this)
        setContentView(R.layout.webview_activity)
        // The caller kind extra is required, because the non-null cast throws if the Intent lacks
        // it.
        fromActivity = intent.getSerializableExtra("from_activity") as FromActivity

        // The returned disposable is kept so the navigation subscription ends with the activity.
        disposables.add(ViewHelper.setupWithBottomNavigation(this, findViewById<AHBottomNavigation>(R.id.bottom_navigation)))

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        title = findViewById<TextView>(R.id.title).also { it.text = "商品詳細" }
        supportActionBar?.apply {
            // The action bar's own title is blanked so only the custom title TextView shows text.
            setTitle("")
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(true)
        }

        onBackPressedDispatcher.addCallback(backPressHandler)

        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState == null) showWebFragment()
        // Runs on every creation, including recreation, because liveDelegate is not saved across
        // it.
        setupLiveWipe()
    }

    private fun showWebFragment() {
        val tag = ItemDetailWebViewActivity::class.java.javaClass.name
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        val directUrl = intent.getStringExtra("key_direct_url")
        val exhibitId = intent.getLongExtra("key_seq_exhibit_id", -1L)
        // A direct URL takes priority, and otherwise the id is appended, e.g. exhibit 123 gives
        // base URL plus /item/123. With neither extra the id falls back to -1.
        val url = directUrl ?: "${ServerConfig.webBaseUrl()}/item/$exhibitId"
        // Both tracking ids are read with the current time in milliseconds.
        ItemDetailWebViewFragment
            .newInstance(preferenceService.getAffId(System.currentTimeMillis()),
                preferenceService.getSpeId(System.currentTimeMillis()),
                url,
                intent.getStringExtra("key_string_value_view_item"),
                intent.getStringExtra("key_ev_url")
            )
            .apply {
                ft.add(R.id.fragment_container, this, tag)
                ft.commit()
                setMenuVisibility(true)
            }

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.drawer_actionbar, menu)
        val cartItem = menu?.findItem(R.id.menu_item_cart)
        // The badge uses the count held at inflation, and getCartCount calls invalidateOptionsMenu
        // so this runs again with a new value.
        cartItem?.actionView = LorbezaNaviFAB(this).apply { setBadgeCount(viewModel.cartCount) }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // When a pending favorite is cancelled, Up is used up by that and the screen stays
                // open.
                if (viewModel.cancelPendingFavorite()) return true
                resolveReturnIntent(fromActivity)?.apply {
                    // On API 34 and above the target is reused on top, and below that the stack
                    // above it is cleared.
                    flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                    } else {
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
                    navigateUpTo(this)
                } ?: finish()
                return true
            }
            R.id.menu_item_cart -> {
                CartWebViewActivity.start(this)
                return true
            }
        }
        return false
    }

    override fun onDestroy() {
        // Stops the wipe, drops the cached count and ends subscriptions before the superclass
        // teardown.
        liveDelegate?.onDestroy()
        clearCartCount()
        disposables.clear()
        super.onDestroy()
    }

    override fun onPause() {
        liveDelegate?.onPause()
        super.onPause()
    }

    /** ProgramPlayActivity が有効な場合、SDK の復帰ブロードキャストを送る */
    override fun onRestart() {
        super.onRestart()
        if (ProgramPlayActivity.isActive()) {
            val intent = Intent("tv.every.check.sdk.action.restore").apply {
                // Limiting the broadcast to this package means only receivers in this app get it.
                setPackage(applicationContext.packageName)
            }
            applicationContext.sendBroadcast(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        getCartCount()
        liveDelegate?.onResume()
    }

    /** カート件数のキャッシュを破棄する */
    private fun clearCartCount() {
        diskCache.remove(DiskCache.DiskCacheKey.CART_DISK_CACHE_KEY)
    }

    private fun getCartCount() {
        disposables.add(
            diskCache.get<Int>(DiskCache.DiskCacheKey.CART_DISK_CACHE_KEY)
                .subscribe({
                viewModel.cartCount = it
                invalidateOptionsMenu()
            }, {
                // The error path loads the count again and writes it back to the cache after
                // redrawing the menu.
                viewModel.loadCartCount {
                    invalidateOptionsMenu()
                    // 1 時間キャッシュする
                    diskCache.put(
                        DiskCache.DiskCacheKey.CART_DISK_CACHE_KEY,
                        viewModel.cartCount,
                        3600000L,
                        TimeUnit.MILLISECONDS
                    )
                }
            })
        )
    }

    /**
     * Intent にライブ情報がある場合のみライブワイプを表示する。
     */
    private fun setupLiveWipe() {
        val live = readLiveExtra() ?: return
        val wipeWidthDp = 190
        // The width in dp is scaled by density and truncated, e.g. 190 × 2.625 = 498.75 gives 498
        // px.
        val wipeWidthPx = (wipeWidthDp * resources.displayMetrics.density).toInt()
        liveDelegate = liveDelegateCreator.createWipeDelegate(
            this,
            live.liveId,
            { _, _ -> backToProgramPlay() },
            wipeWidthPx,
        )
    }

    /** ライブ再生画面へ遷移する */
    private fun backToProgramPlay() {
        // Reads the Live from the Intent again, and does nothing if it is absent.
        val live = readLiveExtra() ?: return
        liveDelegate?.retainPlayer()
        // Each emitted watch token launches playback with the WEBVIEW route, and an error shows a
        // long toast instead.
        disposables.add(liveUseCase.observeLiveStatus().subscribe(
            { watchToken ->
                ProgramPlayActivity.launch(
                    context = this,
                    token = watchToken,
                    live = live,
                    programPlayViewRoute = ProgramPlayViewRoute.WEBVIEW
                )
            },
            { Toast.makeText(this, getString(R.string.live_play_resume_failed), Toast.LENGTH_LONG).show() }
        ))
    }

    private fun readLiveExtra(): LiveFeature.Live? {
        // API 33 and above use the typed lookup, while older versions cast with as?, which yields
        // null for a missing or wrong-typed value.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("key_live_wipe", LiveFeature.Live::class.java)
        } else {
            @Suppress("DEPRECATION") intent.getSerializableExtra("key_live_wipe") as? LiveFeature.Live
        }
    }

    /**
     * For the two favorite kinds, the event is posted while the return Intent is being built,
     * before navigation happens.
     */
    private fun resolveReturnIntent(activity: FromActivity): Intent? {
        return when (activity) {
            FromActivity.SEARCH_RESULT -> Intent(this, SearchItemResultActivity::class.java)
            FromActivity.FAVORITE_SHOP_LIST -> {
                EventBus.post(ShopTabEvent())
                HomeActivity.createIntent(this, BottomNavigation.FAVORITE, gaEventInfo = null)
            }
            FromActivity.FAVORITE_ITEM_LIST -> {
                EventBus.post(FavoriteItemEvent())
                HomeActivity.createIntent(this, BottomNavigation.FAVORITE, gaEventInfo = null)
            }
            FromActivity.CART_WEB_VIEW -> Intent(this, CartWebViewActivity::class.java)
            FromActivity.WEB_VIEW -> Intent(this, WebViewActivity::class.java)
            FromActivity.ITEM_COMPARE -> Intent(this, ItemCompareActivity::class.java)
            FromActivity.SEARCH_KEYWORD -> Intent(this, SearchKeywordActivity::class.java)
            FromActivity.SEARCH_HOME -> HomeActivity.createIntent(this, BottomNavigation.SEARCH, gaEventInfo = null)
            FromActivity.ITEM_DETAIL_WEB_VIEW -> Intent(this, ItemDetailWebViewActivity::class.java)
            else -> null
        }
    }

    /**
     * Stored in the Intent as a Serializable. HOME, SUB_CATEGORY, ITEM_RANKING, SHOPPING_HISTORY,
     * VIEW_HISTORY, PROGRAM_LIST, PROGRAM and KEEP_SEARCH have no return target, so Up finishes
     * for them.
     */
    enum class FromActivity {
        HOME,
        SEARCH_RESULT,
        SUB_CATEGORY,
        ITEM_RANKING,
        FAVORITE_SHOP_LIST,
        FAVORITE_ITEM_LIST,
        SHOPPING_HISTORY,
        VIEW_HISTORY,
        CART_WEB_VIEW,
        WEB_VIEW,
        ITEM_COMPARE,
        PROGRAM_LIST,
        PROGRAM,
        SEARCH_KEYWORD,
        SEARCH_HOME,
        KEEP_SEARCH,
        ITEM_DETAIL_WEB_VIEW
    }

    companion object Launcher {
        /**
         * @param fromActivity    呼び出し元 Activity の種別
         */
        fun startWithUrl(
            context: Context,
            url: String,
            fromActivity: FromActivity,
            viewItemParam: String? = null,
            ev_url: String? = null,
        ) {
            // With no exhibit id extra, showWebFragment loads this URL as given.
            val intent = Intent(context, ItemDetailWebViewActivity::class.java).apply {
                putExtra("key_direct_url", url)
                putExtra("from_activity", fromActivity)
                // The view item string is added only when non-null, while the ev URL extra is
                // always put, even as null.
                viewItemParam?.also {
                    putExtra("key_string_value_view_item", it)
                }
                putExtra(
                    "key_ev_url",
                    ev_url
                )
            }
            context.startActivity(intent)
        }

        /**
         * @param fromActivity    呼び出し元 Activity の種別
         */
        fun startWithExhibitId(
            context: Context,
            exhibitId: Long,
            fromActivity: FromActivity,
            viewItemParam: String? = null,
            ev_url: String? = null,
        ) {
            // With no direct URL extra, showWebFragment builds the page URL from this id.
            val intent = Intent(context, ItemDetailWebViewActivity::class.java).apply {
                putExtra("key_seq_exhibit_id", exhibitId)
                putExtra("from_activity", fromActivity)
                viewItemParam?.also {
                    putExtra("key_string_value_view_item", it)
                }
                putExtra(
                    "key_ev_url",
                    ev_url
                )
            }
            context.startActivity(intent)
        }

        /**
         * 商品情報の一部を除いたライブ情報を渡して起動する
         */
        fun startWithLive(
            context: Context,
            exhibitId: Long,
            live: LiveFeature.Live? = null,
            fromActivity: FromActivity,
            ev_url: String? = null
        ) {
            // The Live goes into the Intent with a copy of each of its items.
            val copiedLive = live?.let {
                it.copy(
                    items = it.items.map { item -> item.copy() },
                )
            }
            // No view item string is passed here, so the fragment gets null for it. A null live
            // leaves the wipe extra unset in effect, so no wipe appears.
            val intent = Intent(context, ItemDetailWebViewActivity::class.java).apply {
                putExtra("key_seq_exhibit_id", exhibitId)
                putExtra("key_live_wipe", copiedLive)
                putExtra("from_activity", fromActivity)
                putExtra("key_ev_url", ev_url)
            }
            context.startActivity(intent)
        }

    }

}
