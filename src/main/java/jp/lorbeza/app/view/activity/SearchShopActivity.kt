/*
 * Shop search screen: it injects SearchShopViewModel, binds it to the layout, hands it the
 * adapter, scroll listener and container it drives, then starts with initShopRecommend. Text from
 * the input reaches viewModel.startSearch through onEditorAction, while the clear button empties
 * the input and calls initShopRecommend again. The activity is also the view model's listener,
 * turning favorite, login and error callbacks into snackbars, analytics logging and RefreshEvent
 * posts. In onDestroy, the view model's subscriptions and the activity's CompositeDisposable are
 * released.
 */
package jp.lorbeza.app.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import app.common.editorActionEvents
import app.common.setToolbarHeight
import app.common.showLongToast
import app.common.textChanges
import app.databinding.SearchShopBinding
import app.event2.EventBus
import app.event2.FirstEvent
import event.RefreshEvent
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.data.GaEventInfo
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.util.ViewHelper
import jp.lorbeza.app.view.adapter.SearchShopAdapter
import jp.lorbeza.app.view.recyclerview.EndlessScrollListener
import jp.lorbeza.app.view.recyclerview.RecyclerItemClickListener
import jp.lorbeza.app.viewmodel.SearchShopViewModel
import app.common.applySchedulers

class SearchShopActivity : BaseActivity(),
    TextView.OnEditorActionListener,
    RecyclerItemClickListener,
    SearchShopViewModel.FavoriteListener {
    companion object {
        /**
         * eventInfo, when given, travels as the ga_event_info extra that onCreate reads back for
         * screen logging.
         */
        fun start(context: Context, eventInfo: GaEventInfo? = null) {
            val intent = createIntent(context, eventInfo)
            context.startActivity(intent)
        }

        private fun createIntent(context: Context, eventInfo: GaEventInfo?): Intent {
            return Intent(context, SearchShopActivity::class.java).apply {
                // The extra is added only for a non-null eventInfo, so onCreate's safe cast then
                // yields null.
                eventInfo?.let { putExtra("ga_event_info", it) }
            }
        }
    }

    /**
     * Filled by the application component in onCreate and used by nearly every method, so nothing
     * may touch it before injection.
     */
    @Inject
    lateinit var viewModel: SearchShopViewModel
    private lateinit var binding: SearchShopBinding
    /**
     * Holds the bottom navigation setup's disposable until onDestroy disposes it.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as LorbezaApplication).component.inject(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_shop)
        // The view model calls back into this activity through both listener and activity.
        viewModel.listener = this
        viewModel.activity = this
        binding.setViewModel(viewModel)

        adjustSoftInput()

        disposables.add(ViewHelper.setupWithBottomNavigation(this, binding.bottomNavigation))

        // Registers a layout listener that keeps feeding the keyboard height to the view model.
        observeKeyboardLayout()
        setSupportActionBar(binding.includedBinding.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
            setHomeButtonEnabled(true)
        }

        // 検索ボタンは非表示
        val searchBarBinding = binding.includedBinding
        // イベントリスナーを登録する
        searchBarBinding.clearButton.setOnClickListener {
            // Clearing the text also calls initShopRecommend instead of leaving the last results.
            searchBarBinding.searchInput.setText("")
            viewModel.initShopRecommend()
        }

        searchBarBinding.searchInput.setHint(R.string.search_shop_hint)

        searchBarBinding.searchInput.setOnEditorActionListener(this)
        // Each text change updates the clear button's visibility.
        searchBarBinding.searchInput.textChanges()
            .applySchedulers(this)
            .subscribe { updateClearButton(it) } // イベント検出

        searchBarBinding.searchInput.editorActionEvents()
            .applySchedulers(this)
            .subscribe()

        val adapter = SearchShopAdapter(this, viewModel)

        val layoutManager = LinearLayoutManager(this)

        // The same listener instance goes to the RecyclerView here and to the view model below.
        val scrollListener = EndlessScrollListener(1, layoutManager, pageCallback = this)
        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            this.addOnScrollListener(scrollListener)
            this.adapter = adapter
        }

        // The assignments come first so that initShopRecommend runs with adapter, scroll listener
        // and container already set.
        viewModel.run {
            searchShopAdapter = adapter
            this.scrollListener = scrollListener
            shopRecommendContainer = binding.parentLayout
            initShopRecommend()
        }

        // GA設定
        val gaEventInfo = intent.getSerializableExtra("ga_event_info") as? GaEventInfo
        // gaEventInfo is null when start got no eventInfo or the extra is not a GaEventInfo.
        EventTracker.ScreenEventLogger.logShopSearchView(gaEventInfo)
    }

    private fun adjustSoftInput() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    /**
     * Passes rootView height minus this layout's height to viewModel.onScrolled; for example, a
     * 2000 px root view with a 1400 px layout gives 600.
     */
    private fun measureKeyboardHeight(searchShopActivity: SearchShopActivity) {
        with(searchShopActivity.binding) {
            root.rootView.height
                .minus(root.height)
                .let {
                    searchShopActivity.viewModel.onScrolled(it)
                }
        }
    }

    private fun observeKeyboardLayout() {
        val activity = this
        binding.run {
            // Runs on every global layout pass, so the height is recomputed whenever the keyboard
            // opens or closes or the layout changes.
            root.viewTreeObserver.addOnGlobalLayoutListener {
                measureKeyboardHeight(activity)
            }
        }
    }

    override fun onDestroy() {
        viewModel.disposeSubscriptions()
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Shows the string resource as a snackbar.
     */
    private fun showToast(stringId: Int) {
        ViewHelper.showSnackbarById(this, stringId)
    }

    /**
     * The view model reports errors here as text, and they are shown as an activity snackbar.
     */
    override fun onErrorMessage(message: String) = ViewHelper.showActivitySnackbar(this, message)

    /**
     * Handles a hardware key (event present; only ACTION_DOWN searches, so key-up returns false
     * without a second search) and the soft keyboard's Done (event null). The query is trimmed, so
     * "  ramen " becomes "ramen".
     */
    override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val query = binding.includedBinding.searchInput.text?.toString()?.trim()

        if (event != null) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                // query is null only when the input has no text; an empty string still starts a
                // search.
                if (query != null) viewModel.startSearch(query)
                return true
            }
        } else if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (query != null) viewModel.startSearch(query)
            return true
        }
        return false
    }

    /**
     * Searches again for the current keyword at the given position, and does nothing while the
     * keyword is empty.
     */
    override fun onPositionSelected(position: Int) {
        if (viewModel.keyword.isNotEmpty()) {
            viewModel.searchShop(viewModel.keyword, position)
        }
    }

    override fun onLoginRequired() {
        WebViewActivity.startLogin(this)
    }

    /**
     * Logs the removal, confirms it and posts RefreshEvent so that EventBus subscribers can
     * reload.
     */
    override fun onFavoriteRemoved(shopCode: Long) {
        EventTracker.ActionEventLogger.logRemoveFromWatchShop(shopCode)
        showToast(R.string.view_toast_cancel_shop_watch)
        EventBus.post(RefreshEvent())
    }

    /**
     * Logs the addition, confirms it and posts RefreshEvent so that EventBus subscribers can
     * reload.
     */
    override fun onFavoriteAdded(shopCode: Long) {
        EventTracker.ActionEventLogger.trackAddToWatchShop(shopCode)
        showToast(R.string.view_toast_add_shop_watch)
        EventBus.post(RefreshEvent())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 with RESULT_OK is handled: the screen is recreated, FirstEvent is
        // posted and a long toast is shown.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            recreate()
            EventBus.post(FirstEvent())
            showLongToast(this, R.string.view_toast_you_logged)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar's up arrow closes the screen; other items return false and stay unconsumed
        // here.
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Toolbar height is reapplied after each configuration change.
        binding.includedBinding.toolbar.setToolbarHeight()
    }

    private fun updateClearButton(query: String) {
        // Hidden for empty text and visible otherwise, so typing "a" shows it.
        binding.includedBinding.clearButton.visibility = if (query.isEmpty()) View.GONE else View.VISIBLE
    }
}
