/*
 * Runs the keyword search screen: it reads the search type, an optional starting keyword and the
 * calling screen from intent extras, then shows saved search history, one ad block and live
 * suggestions for the typed text. Each text change goes through switchMap to the suggest use case,
 * so only the newest request's result reaches showSuggestions, which swaps between the history/ads
 * view and a list of suggestion tiles. Submitting text or tapping a history or suggestion tile
 * either opens SearchItemResultActivity (TOP type) or hands the choice back through setResult
 * (OTHER type), and in most of these paths the screen then finishes. History and ad subscriptions
 * share one CompositeDisposable that is cleared in onDestroy.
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
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import base.BaseActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.links.ServerConfig
import app.databinding.RecommendAdsBindingBase
import app.common.setToolbarHeight
import app.common.textChanges
import app.common.hideSoftInput
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.constant.SearchType
import jp.lorbeza.app.data.SuggestHitData
import jp.lorbeza.app.model.SearchAds
import jp.lorbeza.app.model.SearchConditions
import jp.lorbeza.app.model.SearchItem
import jp.lorbeza.app.model.Suggest
import jp.lorbeza.app.usecase.SearchAdsUseCase
import jp.lorbeza.app.usecase.SearchHistoryUseCase
import jp.lorbeza.app.usecase.SuggestUseCase
import jp.lorbeza.app.util.AnalyticsTracker
import jp.lorbeza.app.util.DeepLinkHandler
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.view.activity.SearchItemResultActivity.FromOperation
import jp.lorbeza.app.view.customview.ElementTile
import jp.lorbeza.app.view.itemdetail.ItemDetailWebViewActivity
import jp.lorbeza.usecase.LoggingUsecase
import app.common.bindLifecycle
import analytics.PreferenceStore

/**
 * Registers itself as the editor action listener of the search field, so keyboard submits arrive
 * in onEditorAction.
 */
class SearchKeywordActivity : BaseActivity(), TextView.OnEditorActionListener {
    @Inject lateinit var suggestUseCase: SuggestUseCase
    @Inject lateinit var loggingUseCase: LoggingUsecase
    @Inject lateinit var recommendUseCase: SearchAdsUseCase
    @Inject lateinit var preferenceService: PreferenceStore

    /**
     * Sent as a serializable extra; it picks the screen-view log value and the query parameter
     * added to the category list URL.
     */
    enum class FromActivity {
        HOME,
        SEARCH_RESULT
    }

    companion object {
        /**
         * Both start helpers below write the same three extra keys, and onCreate reads them back
         * by those exact strings.
         */
        private fun buildIntent(context: Context) = Intent(context, SearchKeywordActivity::class.java)

        /**
         * キーワードを入力して検索画面を挟んで結果を返すActivity 大カテゴリを選択した場合はresultにカテゴリIDを格納して返す。
         */
        fun startForResult(
            activity: Activity,
            searchType: SearchType,
            requestCode: Int,
            keyword: String?,
            fromActivity: FromActivity
        ) {
            // With the OTHER search type, this screen returns its choice through setResult, so
            // callers expecting a result should use this entry point.
            val intent = buildIntent(activity).apply {
                putExtra("extra_search_type", searchType)
                putExtra("extra_keyword", keyword)
                putExtra("from_activity", fromActivity)
            }
            activity.startActivityForResult(intent, requestCode)
        }

        fun start(context: Context, searchType: SearchType, keyword: String?, fromActivity: FromActivity) {
            val intent = buildIntent(context).apply {
                putExtra("extra_search_type", searchType)
                putExtra("extra_keyword", keyword)
                putExtra("from_activity", fromActivity)
                // FLAG_ACTIVITY_NEW_TASK lets this be started from a Context that is not an
                // Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in onCreate before anything else touches views, so onConfigurationChanged and
     * onPause depend on onCreate having reached that point.
     */
    private lateinit var binding: RecommendAdsBindingBase

    private lateinit var searchType: SearchType
    /**
     * Cleared to null after the first onResume, so only the first screen-view log carries the
     * caller; the category tile click keeps its own copy taken in onCreate.
     */
    private var fromActivity: FromActivity? = null

    /**
     * Holds the history and ad subscriptions, including the nested ad request; the suggestion
     * stream is tied to the lifecycle through bindLifecycle instead.
     */
    private val disposables = CompositeDisposable()

    override fun finish() {
        super.finish()
        // Passing 0, 0 removes the exit transition animation.
        overridePendingTransition(0, 0)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Toolbar height is reapplied because it can depend on the new orientation or screen size.
        binding.toolbarSearchBinding.toolbar.setToolbarHeight()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as LorbezaApplication).component.inject(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_keyword)
        configureSoftInput()
        // Without a search type the screen cannot route a result, so it shows an error toast and
        // finishes before any listeners or subscriptions are set up.
        val type = intent.getSerializableExtra("extra_search_type")
        if (type == null) {
            Toast.makeText(applicationContext, resources.getString(R.string.error_message), Toast.LENGTH_LONG).show()
            finish()
            return
        }
        searchType = type as SearchType
        val keyword = intent.getStringExtra("extra_keyword")
        fromActivity = intent.getSerializableExtra("from_activity") as FromActivity
        setSupportActionBar(binding.toolbarSearchBinding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
            setHomeButtonEnabled(true)
        }
        // The suggestion chain pairs each result with the text that produced it through
        // withLatestFrom; errors are recorded and replaced by an empty stream inside switchMap, so
        // one failed request does not end the outer subscription.
        binding.toolbarSearchBinding.run {
            clearButton.setOnClickListener { searchInput.setText("") }
            searchInput.setHint(R.string.search_keyword_hint)
            searchInput.setOnEditorActionListener(this@SearchKeywordActivity)
            // 入力テキストの変化に応じてサジェストを取得して表示する
            searchInput.textChanges().bindLifecycle(this@SearchKeywordActivity)
                .map { handleSearchText(it) }
                .switchMap { text ->
                    suggestUseCase.suggest(text).toObservable()
                        .withLatestFrom(
                            Observable.just(text),
                            BiFunction<Suggest, String, Pair<Suggest, String>> { t1, t2 -> Pair(t1, t2) }
                        )
                        .doOnError { FirebaseCrashlytics.getInstance().recordException(it) }
                        .onErrorResumeNext(Observable.empty<Pair<Suggest, String>>())
                }
                .subscribe(
                    { (suggest, inputKeyword) -> showSuggestions(suggest, inputKeyword) },
                    { FirebaseCrashlytics.getInstance().recordException(it) }
                )
            // The cursor is moved to the end only for keywords of at most 100 characters; longer
            // ones keep the default selection.
            keyword?.let {
                searchInput.setText(it)
                if (it.length <= 100) {
                    searchInput.setSelection(it.length)
                }
            }
        }
        // Runs while fromActivity still holds the intent value, before onResume sets the field to
        // null.
        setupFromActivityClick(fromActivity)
        initSearchHistory()
        loadSearchAds()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // When a key event is present, any ACTION_DOWN submits regardless of the key code; with no
        // event, only IME_ACTION_DONE does. Returning true consumes the action.
        if (event != null) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                submitSearch()
                return true
            }
        } else if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitSearch()
            return true
        }
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow only closes this screen and sets no result.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return false
    }

    override fun onPause() {
        // The keyboard is hidden before the pause so it does not stay open over the next screen.
        binding.toolbarSearchBinding.searchInput.hideSoftInput()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        EventTracker.ScreenEventLogger.logSearchKeywordView(fromActivity)
        fromActivity = null
        AnalyticsTracker.setPageName("search_keyword")
    }

    private fun handleSearchText(searchText: String): String {
        // The clear button is shown only when there is text; the text itself passes through
        // unchanged into the suggestion request.
        binding.toolbarSearchBinding.clearButton.visibility = if (searchText.isEmpty()) View.GONE else View.VISIBLE
        return searchText
    }

    private fun showSuggestions(
        suggest: Suggest,
        inputKeyword: String
    ) {
        // Old tiles are always removed first. With no hits, the history header comes back only if
        // history cells exist, and the ad block only if the ad view has items.
        binding.tileContainer.removeAllViews()
        if (suggest.hits.isNullOrEmpty()) {
            binding.cardView.visibility = View.GONE
            binding.tileView.visibility = View.VISIBLE
            if (binding.contentLayout.childCount > 0) {
                binding.headerLayout.visibility = View.VISIBLE
            }

            binding.adsContainer.visibility = if (binding.adsView.getItemCount() > 0) View.VISIBLE else View.GONE
        } else {
            binding.cardView.visibility = View.VISIBLE
            binding.headerLayout.visibility = View.GONE
            binding.tileView.visibility = View.GONE
            binding.adsContainer.visibility = View.GONE
            // These sets dedupe category tiles by root ID and by root name, so a hit matching
            // either one already shown is skipped.
            val categories = mutableSetOf<String>()
            val categoryNames = mutableSetOf<String>()
            var cellCount = 0
            suggest.hits.forEach { hit ->
                when (hit.type) {
                    "category" -> {
                        // The root category ID is the first two characters, e.g. "1234" gives
                        // "12"; a null or one-character ID gives "", which the check below
                        // rejects.
                        val rootCategoryId = hit.categoryId?.let {
                            if (it.length >= 2) {
                                it.substring(0, 2)
                            } else {
                                ""
                            }
                        } ?: ""
                        val rootCategoryName = hit.firstCategory() ?: ""
                        // Category hits are never shown for the OTHER search type, or when the
                        // root ID or name is empty.
                        if (searchType != SearchType.OTHER && rootCategoryId.isNotEmpty() && !categories.contains(rootCategoryId) && rootCategoryName.isNotEmpty() && !categoryNames.contains(rootCategoryName)) {
                            // A header tile is inserted before the first category tile. Category
                            // tiles use explicit indexes 0, 1, 2 and other hits are appended, so
                            // hits [word A, category X] end up as header, X, A.
                            if (categories.isEmpty()) {
                                // カテゴリサジェストのヘッダ項目を表示
                                binding.tileContainer.addView(
                                    createSuggestCell(
                                        SuggestHitData(
                                            text = inputKeyword,
                                            type = "category",
                                            categoryId = null,
                                            categoryName = resources.getString(R.string.search_header_category_suggest_title),
                                            query = inputKeyword
                                        ),
                                        inputKeyword = inputKeyword
                                    ),
                                    cellCount++
                                )
                            }
                            // The category tile keeps the typed text as its query, so its click
                            // log records the input keyword twice.
                            binding.tileContainer.addView(
                                createSuggestCell(
                                    SuggestHitData(
                                        text = hit.query,
                                        type = hit.type,
                                        categoryId = rootCategoryId,
                                        categoryName = rootCategoryName,
                                        query = inputKeyword
                                    ),
                                    inputKeyword = inputKeyword
                                ),
                                cellCount++
                            )
                            categories.add(rootCategoryId)
                            categoryNames.add(rootCategoryName)
                        }
                    }
                    else -> {
                        // カテゴリ以外のサジェストは全て表示
                        binding.tileContainer.addView(
                            createSuggestCell(
                                SuggestHitData(
                                    text = hit.query,
                                    type = hit.type,
                                    categoryId = hit.categoryId,
                                    categoryName = null,
                                    query = hit.query
                                ),
                                inputKeyword = inputKeyword
                            )
                        )
                    }
                }
            }
        }
    }

    private fun configureSoftInput() {
        // Asks the system to keep the soft keyboard open whenever this window is shown.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    private fun submitSearch() {
        // Whitespace is trimmed and blank input is ignored. The log call runs on the io scheduler,
        // and both its result and any error are dropped.
        binding.toolbarSearchBinding.searchInput.text.toString().trim().let {
            if (it.isNotEmpty()) {
                launchSearchResult(searchType, it, FromOperation.MANUAL_SEARCH_KEYWORD)
                loggingUseCase.logEvent(it, "").subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(
                    {},
                    {}
                )
            }
        }
    }

    /**
     * History tiles always open the result screen directly, whatever the search type, and leave
     * this screen open.
     */
    private fun createHistoryCellView(keyword: String): ElementTile {
        return ElementTile(this).apply {
            setBackgroundColor(ContextCompat.getColor(applicationContext, android.R.color.white))
            imageView.background = ContextCompat.getDrawable(this@SearchKeywordActivity, R.drawable.icon_title_check_mark)
            textView.text = keyword
            setOnClickListener {
                // 検索履歴コンテンツセルクリック
                EventTracker.ActionEventLogger.logHeaderSearchView(keyword)
                SearchItemResultActivity.launchWithKeyword(this@SearchKeywordActivity, keyword, FromOperation.CLICK_KEYWORD_HISTORY)
                loggingUseCase.logEvent(keyword, "").subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(
                    {},
                    {}
                )
            }
        }
    }

    /**
     * 遷移元画面に応じたパラメータを付けてカテゴリ一覧を開く
     */
    private fun setupFromActivityClick(fromActivity: FromActivity?) {
        // The click uses the fromActivity argument captured here; a null caller adds no query
        // parameter to the category list URL.
        binding.tileView.setOnClickListener {
            val fromActivityParam = when (fromActivity) {
                FromActivity.HOME -> {
                    "?spe_id=home_header_search_category"
                }
                FromActivity.SEARCH_RESULT -> {
                    "?spe_id=search_header_search_category"
                }
                else -> ""
            }
            DeepLinkHandler.openUrl(this, ServerConfig.getBaseUrl() + "/category/list/index.html" + fromActivityParam)
        }
    }

    private fun initSearchHistory() {
        // Each of this method and loadSearchAds creates its own SearchHistoryUseCase over the same
        // preference store.
        val searchHistory = SearchHistoryUseCase(preferenceService)
        // Every emitted history list fully replaces the cells, and the header shows only for a
        // non-empty list. This subscription has no error handler.
        disposables.add(
            searchHistory.loadKeywords()
                // 1. 読み込んだキーワードリストを取り扱う
                .subscribe { loadedHistories ->
                    // 1.1. 履歴リストを空にする
                    binding.contentLayout.removeAllViews()

                    // 1.2. 取得したヒストリ配列の数が0の場合は履歴ビューを非表示にする
                    binding.headerLayout.visibility = if (loadedHistories.isEmpty()) View.GONE else View.VISIBLE

                    // 1.3. 配列の中身をすべてセルに変換して配置する
                    loadedHistories.forEach { history -> binding.contentLayout.addView(createHistoryCellView(history)) }
                }
        )

        // 2. 検索履歴クリアボタン押下
        binding.moreText.setOnClickListener {
            // 2.1. 履歴の削除
            searchHistory.clearKeywords()

            // 2.2. ビューの更新
            binding.contentLayout.removeAllViews()
            // Clearing history hides the header right away, without waiting for a new emission
            // from loadKeywords.
            binding.headerLayout.visibility = View.GONE

            // The ad block is hidden together with the history, because the ads were picked from a
            // history keyword.
            binding.adsContainer.visibility = View.GONE
        }
    }

    /**
     * Only the first history entry seeds the ad request; with no history no request is made, so
     * the ad container keeps its default visibility.
     */
    private fun loadSearchAds() {
        disposables.add(
            SearchHistoryUseCase(preferenceService)
                .loadKeywords(1)
                // 1. 読み込んだキーワードリストを取り扱う
                .subscribe { loadedHistories ->
                    loadedHistories.getOrNull(0)?.let {
                        // The inner ad request goes into the same composite, so onDestroy also
                        // cancels it. Its errors are ignored and the ads stay hidden.
                        disposables.add(
                            recommendUseCase.searchAds(
                                1,
                                SearchConditions(
                                    keyword = it,
                                    refId = "view_search_keyword"
                                ),
                                3
                            ).subscribe(
                                { response ->
                                    showRecommendAds(response)
                                },
                                { throwable ->
                                }
                            )
                        )
                    }
                }
        )
    }

    private fun showRecommendAds(ads: SearchAds?) {
        // A null response or empty itemInfo leaves the container as it was; it only becomes
        // visible when there are items to bind.
        if (ads == null) {
            return
        } else {
            val itemInfo = ads.itemInfo
            if (itemInfo != null && itemInfo.isNotEmpty()) {
                binding.adsContainer.visibility = View.VISIBLE
                binding.adsView.bind(
                    ads.toSimpleItemList(),
                    ItemDetailWebViewActivity.FromActivity.SEARCH_KEYWORD
                )
            }
        }
    }

    /**
     * Each suggestion tile shows the hit text, plus the category name as detail text only when one
     * is set.
     */
    private fun createSuggestCell(hitData: SuggestHitData, inputKeyword: String): ElementTile {
        return ElementTile(this).apply {
            setBackgroundColor(ContextCompat.getColor(applicationContext, android.R.color.white))
            imageView.background = ContextCompat.getDrawable(this@SearchKeywordActivity, R.drawable.icon_search_wt)
            textView.text = hitData.text
            detailTextView.text = hitData.categoryName
            detailTextView.visibility = if (hitData.categoryName == null) View.GONE else View.VISIBLE
            setOnClickListener {
                handleSuggestClick(searchType, hitData)
                // The log gets the tile's query and the raw input text, and runs on the io
                // scheduler with results and errors dropped.
                loggingUseCase.logEvent(hitData.query, inputKeyword).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io()).subscribe(
                        {},
                        {}
                    )
            }
        }
    }

    private fun handleSuggestClick(type: SearchType, data: SuggestHitData) {
        // also returns its receiver, so the elvis branch runs only when getCategoryIdByInt gives
        // null. Search types other than TOP and OTHER still finish without doing anything.
        data.getCategoryIdByInt()?.also {
            val category = SearchItem.CategoryInfo(it, data.categoryName, null, false)
            when (type) {
                SearchType.TOP -> {
                    SearchItemResultActivity.launchWithKeywordCategory(
                        this,
                        data.text,
                        category,
                        FromOperation.CLICK_KEYWORD_SUGGEST
                    )
                }
                SearchType.OTHER -> {
                    setResult(
                        Activity.RESULT_OK,
                        Intent()
                            .putExtra("extra_keyword", data.text)
                            .putExtra("extra_category", category)
                            .putExtra("from_operation", FromOperation.CLICK_KEYWORD_SUGGEST)
                    )
                }
                else -> {}
            }
            // Finishing here closes the screen after the launch or setResult above.
            finish()
        } ?:
        launchSearchResult(type, data.query, FromOperation.CLICK_KEYWORD_SUGGEST)
    }

    /**
     * TOP logs the header search and opens the results, OTHER returns the keyword and origin to
     * the caller, and every case finishes.
     */
    private fun launchSearchResult(type: SearchType, keyword: String, fromOperation: FromOperation) {
        when (type) {
            SearchType.TOP -> {
                EventTracker.ActionEventLogger.logHeaderSearchView(keyword)
                SearchItemResultActivity.launchWithKeyword(this, keyword, fromOperation)
            }
            SearchType.OTHER -> {
                setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("extra_keyword", keyword).putExtra("from_operation", fromOperation)
                )
            }
            else -> null
        }
        finish()
    }
}
