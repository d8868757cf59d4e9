/*
 * Shows an item detail page in a web view fragment under a toolbar and bottom navigation. It is
 * started through one of three companion launchers, which pack the URL or exhibit id, the calling
 * screen and optional extras into the intent. onCreate reads those extras, adds the fragment once
 * and, when a live was passed, creates a live wipe whose completion fetches a token and reopens
 * the program player. The toolbar cart badge is fed from a disk cache, and that entry is dropped
 * when the fragment reports the cart invalid or the activity is destroyed. All Rx subscriptions
 * share one CompositeDisposable, cleared in onDestroy.
 */
package jp.lorbeza.app.view.item_detail

import event.AppEventBus
import event.FavoriteItemListReturnEvent
import event.FavoriteShopListReturnEvent

import live.LiveDelegateCreator
import live.LiveWipeDelegate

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

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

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
import jp.lorbeza.usecase.LiveUseCase
import jp.lorbeza.usecase.cache.DiskCache
import jp.lorbeza.usecase.data.LiveFeature
import config.AdUnitIds

class ItemDetailWebViewActivity: AppCompatActivity(), ItemDetailWebViewFragment.ItemDetailWebViewListener {

	/**
	 * Records which screen opened this one; onCreate reads it from the intent, and
	 * resolveReturnIntent maps it to the target of toolbar up navigation.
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

	private lateinit var title: TextView

	@Inject
	lateinit var viewModel: ItemDetailViewModel
	@Inject
	lateinit var diskCache: DiskCache
	@Inject
	lateinit var preferenceService: PreferenceStore
	@Inject
	lateinit var liveUseCase: LiveUseCase
	@Inject
	lateinit var liveDelegateCreator: LiveDelegateCreator
	/**
	 * Stays null unless the intent carries a live, so every lifecycle call on it is null-safe.
	 */
	private var liveWipe: LiveWipeDelegate? = null
	private val disposables = CompositeDisposable()
	private var fromActivity = FromActivity.HOME

	/**
	 * System back always just finishes, skipping both viewModel.handleBackPressed and the
	 * return-intent routing that toolbar up uses.
	 */
	private val backCallback = object : OnBackPressedCallback(true) {
		override fun handleOnBackPressed() {
			finish()
		}
	}

	companion object {
		/**
		 * Puts a ready URL in the intent; showItemDetailFragment prefers it over an exhibit id.
		 */
		fun startWithUrl(context: Context, directUrl: String, fromActivity: FromActivity, stringValueViewItem: String? = null, evUrl: String? = null) {
			val intent = Intent(context, ItemDetailWebViewActivity::class.java)
			intent.putExtra("key_direct_url", directUrl)
			intent.putExtra("from_activity", fromActivity)
			stringValueViewItem?.let {
				intent.putExtra("key_string_value_view_item", it)
			}
			intent.putExtra("key_ev_url", evUrl)
			context.startActivity(intent)
		}

		/**
		 * Passes only an id; the page URL is built from it when the fragment is created.
		 */
		fun startWithSeqExhibitId(context: Context, seqExhibitId: Long, fromActivity: FromActivity, stringValueViewItem: String? = null, evUrl: String? = null) {
			val intent = Intent(context, ItemDetailWebViewActivity::class.java)
			intent.putExtra("key_seq_exhibit_id", seqExhibitId)
			intent.putExtra("from_activity", fromActivity)
			stringValueViewItem?.let {
				intent.putExtra("key_string_value_view_item", it)
			}
			intent.putExtra("key_ev_url", evUrl)
			context.startActivity(intent)
		}

		/**
		 * The live given here is what liveExtra later returns and what enables the live wipe.
		 */
		fun startWithLive(context: Context, seqExhibitId: Long, live: LiveFeature.Live? = null, fromActivity: FromActivity, evUrl: String? = null) {
			// Copies the live with one field of every item cleared before it goes into the intent
			val safe = live?.let {
				it.copy(
					items = it.items.map { item -> item.copy(detail = null) }
				)
			}
			val intent = Intent(context, ItemDetailWebViewActivity::class.java).apply {
				putExtra("key_seq_exhibit_id", seqExhibitId)
				putExtra("key_live_wipe", safe)
				putExtra("from_activity", fromActivity)
				putExtra("key_ev_url", evUrl)
			}
			context.startActivity(intent)
		}
	}

	private val liveExtra: LiveFeature.Live?
		get() {
			// The typed getSerializableExtra overload exists only from API 33; older versions use
			// the deprecated form and a safe cast, so a wrong type yields null.
			return if (Build.VERSION.SDK_INT >= 33) {
				intent.getSerializableExtra("key_live_wipe", LiveFeature.Live::class.java)
			} else {
				@Suppress("DEPRECATION")
				intent.getSerializableExtra("key_live_wipe") as? LiveFeature.Live
			}
		}

	private fun setupLiveWipe() {
		// Without a live extra no wipe is made and liveWipe stays null.
		val live = liveExtra ?: return
		liveWipe = liveDelegateCreator.create(
			context = this,
			liveId = live.liveId,
			onComplete = { _, _ -> backToProgramPlay() },
			padding = (190 * resources.displayMetrics.density).toInt()
		)
	}

	/**
	 * The live handed to the player is read back from the intent, so its items carry no detail.
	 */
	private fun backToProgramPlay() {
		val live = liveExtra ?: return
		liveWipe?.dismiss()
		// The subscription is kept in disposables so onDestroy cancels it; a failed token fetch
		// shows a toast and opens nothing.
		disposables.add(
			liveUseCase.fetchToken().subscribe(
				{ token ->
					ProgramPlayActivity.start(
						this,
						token,
						live,
						ProgramPlayViewRoute.WEBVIEW
					)
				},
				{ Toast.makeText(this, getString(R.string.common_data_invalid), Toast.LENGTH_LONG).show() }
			)
		)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		(application as LorbezaApplication).getAppComponent().inject(this)
		setContentView(R.layout.activity_item_detail_webview)

		// Each launcher puts this extra; an intent without it makes the cast throw.
		fromActivity = intent.getSerializableExtra("from_activity") as FromActivity
		disposables.add(
			ViewHelper.setupBottomNavigation(this, findViewById<AHBottomNavigation>(R.id.bottom_navigation))
		)

		setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
		title = findViewById(R.id.toolbar_title)
		title.text = "商品詳細"
		supportActionBar?.run {
			this.z("")
			this.r(true)
			this.s(true)
			this.w(true)
		}
		onBackPressedDispatcher.addCallback(backCallback)

		// On recreation the fragment manager restores the fragment, so adding it again here would
		// stack a second copy.
		if (savedInstanceState == null) {
			showItemDetailFragment()
		}
		// Runs on every creation, unlike the fragment, because liveWipe is not restored with the
		// state.
		setupLiveWipe()
	}

	/**
	 * Returns null where up navigation should simply finish. Both favorite cases post an event on
	 * the bus as a side effect before returning the Home intent with the favorite tab.
	 */
	private fun resolveReturnIntent(activity: FromActivity): Intent? {
		return when (activity) {
			FromActivity.HOME -> null
			FromActivity.SEARCH_RESULT -> Intent(this, SearchItemResultActivity::class.java)
			FromActivity.SUB_CATEGORY -> null
			FromActivity.ITEM_RANKING -> null
			FromActivity.FAVORITE_SHOP_LIST -> {
				AppEventBus.instance.post(FavoriteShopListReturnEvent())
				HomeActivity.createIntent(this, BottomNavigation.FAVORITE, extras = null)
			}
			FromActivity.FAVORITE_ITEM_LIST -> {
				AppEventBus.instance.post(FavoriteItemListReturnEvent())
				HomeActivity.createIntent(this, BottomNavigation.FAVORITE, extras = null)
			}
			FromActivity.SHOPPING_HISTORY -> null
			FromActivity.VIEW_HISTORY -> null
			FromActivity.CART_WEB_VIEW -> Intent(this, CartWebViewActivity::class.java)
			FromActivity.WEB_VIEW -> Intent(this, WebViewActivity::class.java)
			FromActivity.ITEM_COMPARE -> Intent(this, ItemCompareActivity::class.java)
			FromActivity.PROGRAM_LIST -> null
			FromActivity.PROGRAM -> null
			FromActivity.SEARCH_KEYWORD -> Intent(this, SearchKeywordActivity::class.java)
			FromActivity.SEARCH_HOME -> HomeActivity.createIntent(this, BottomNavigation.SEARCH, extras = null)
			FromActivity.KEEP_SEARCH -> null
			FromActivity.ITEM_DETAIL_WEB_VIEW -> Intent(this, ItemDetailWebViewActivity::class.java)
		}
	}

	/**
	 * The badge shows the count the view model holds when the menu is built; invalidateOptionsMenu
	 * reruns this to refresh it.
	 */
	override fun onCreateOptionsMenu(menu: Menu?): Boolean {
		menuInflater.inflate(R.menu.main, menu)
		menu?.findItem(R.id.menu_item_cart)?.let {
			val fab = LorbezaNaviFAB(this)
			fab.setBadgeCount(viewModel.getCartCount())
			it.actionView = fab
		}
		return true
	}

	override fun onPause() {
		liveWipe?.onPause()
		super.onPause()
	}

	/**
	 * Reloads the cart count on each resume, so changes made on other screens reach the badge.
	 */
	override fun onResume() {
		super.onResume()
		loadCartCount()
		liveWipe?.onResume()
	}

	override fun onRestart() {
		super.onRestart()
		// The broadcast has its package set to this app, so only receivers in this app get it.
		if (ProgramPlayActivity.isPlayerActive()) {
			val intent = Intent("tv.every.check.sdk.action.restore").apply {
				`package` = applicationContext.packageName
			}
			applicationContext.sendBroadcast(intent)
		}
	}

	override fun onDestroy() {
		liveWipe?.onDestroy()
		// Dropping the cached count forces the next screen to read a fresh one.
		clearCartCache()
		disposables.clear()
		super.onDestroy()
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			android.R.id.home -> {
				// If the view model handles the press, no navigation or finish happens.
				if (viewModel.handleBackPressed()) {
					return true
				}
				resolveReturnIntent(fromActivity)?.let {
					// From API 34 the target is reused only if it is on top; below that,
					// activities above an existing instance are cleared.
					it.flags = if (Build.VERSION.SDK_INT >= 34) {
						Intent.FLAG_ACTIVITY_SINGLE_TOP
					} else {
						Intent.FLAG_ACTIVITY_CLEAR_TOP
					}
					// An unmapped source (null intent) falls through to finish.
					navigateUpTo(it)
				} ?: finish()
				true
			}
			R.id.menu_item_cart -> {
				CartWebViewActivity.start(this)
				true
			}
			else -> false
		}
	}

	// ItemDetailWebViewFragment.ItemDetailWebViewListener
	override fun onGiftModeChanged(isGift: Boolean) {
		title.text = if (isGift) "ギフトの指定" else "商品詳細"
	}

	/**
	 * Called by the fragment; the cache is removed, but the badge keeps its value until
	 * loadCartCount runs on the next resume.
	 */
	override fun onCartInvalidated() {
		clearCartCache()
	}

	/**
	 * A cache hit sets the count and rebuilds the menu. When the read fails, the count is fetched
	 * through the view model and stored for 60 * 60 * 1000 = 3,600,000 ms, one hour.
	 */
	private fun loadCartCount() {
		disposables.add(
			diskCache.get<Int>(DiskCache.DiskCacheKey.CART_DISK_CACHE_KEY)
				.subscribe(
					{
						viewModel.setCartCount(it)
						invalidateOptionsMenu()
					},
					{
						viewModel.fetchCartCount {
							invalidateOptionsMenu()
							val cartCount = viewModel.getCartCount()
							diskCache.put(DiskCache.DiskCacheKey.CART_DISK_CACHE_KEY, cartCount, 60 * 60 * 1000, TimeUnit.MILLISECONDS)
						}
					}
				)
		)
	}

	private fun clearCartCache() {
		diskCache.remove(DiskCache.DiskCacheKey.CART_DISK_CACHE_KEY)
	}

	private fun showItemDetailFragment() {
		val tag = ItemDetailWebViewActivity::class.java.javaClass.name
		supportFragmentManager.beginTransaction().run {
			val directUrl = intent.getStringExtra("key_direct_url") ?: run {
				// With no direct URL and an id of 12345, the page becomes baseUrl followed by
				// /item/12345; a missing id gives -1.
				val seqExhibitId = intent.getLongExtra("key_seq_exhibit_id", -1)
				"${AdUnitIds.baseUrl()}/item/${seqExhibitId}"
			}
			val customerId = preferenceService.getCustomerId()
			val offerId = preferenceService.getOfferId()
			val fragment = ItemDetailWebViewFragment.newInstance(
				customerId,
				offerId,
				directUrl,
				intent.getStringExtra("key_string_value_view_item"),
				intent.getStringExtra("key_ev_url")
			)
			add(R.id.content, fragment, tag)
			l()
			// Lets the fragment contribute to the options menu.
			fragment.setMenuVisibility(true)
		}
	}
}
