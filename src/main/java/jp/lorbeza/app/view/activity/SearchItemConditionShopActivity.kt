/*
 * Shows a list of shops from a filtered item search and returns the chosen shop to the calling
 * fragment. The caller starts it through ShopLauncher.launch with a SearchConditions extra, and
 * onCreate reads that extra through loadSearchResult. The search runs asynchronously. On success
 * the result's shops become tappable rows in container; if there are none, zeroMatch is shown. On
 * failure errorView is shown, and its reload button re-runs the same search. Tapping a row puts
 * that row's ShopInfo under "shop", sets RESULT_OK and finishes.
 */
package jp.lorbeza.app.view.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.model.SearchConditions
import jp.lorbeza.app.model.SearchItem
import jp.lorbeza.app.usecase.SearchItemUseCase
import jp.lorbeza.app.util.AnalyticsTracker
import jp.lorbeza.app.util.EventTracker
import base.BaseActivity
import app.common.applySchedulers
import app.common.setToolbarHeight
import java.util.Locale
import javax.inject.Inject

class SearchItemConditionShopActivity : BaseActivity() {

    companion object ShopLauncher {
        /**
         * 他画面からの起動。Companion Objectで起動方法をラッピングする。
         */
        fun launch(fragment: Fragment, searchConditions: SearchConditions, requestCode: Int) {
            // The conditions travel under the "search_conditions" key, which loadSearchResult
            // reads back, so the two keys must stay identical.
            val intent: Intent = Intent(fragment.context, SearchItemConditionShopActivity::class.java)
            intent.putExtra("search_conditions", searchConditions)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Filled by app.component.inject in onCreate, so it may only be used after that call.
     */
    @Inject
    lateinit var searchItemUseCase: SearchItemUseCase

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applies the toolbar height through setToolbarHeight whenever the configuration
        // changes.
        toolbar.setToolbarHeight()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = application as LorbezaApplication
        // Injection runs before loadSearchResult, which needs searchItemUseCase.
        app.component.inject(this)
        setContentView(R.layout.activity_search_condition_shop)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.let { it ->
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayShowTitleEnabled(true)
            it.setTitle(R.string.search_refain_shop_title)
        }
        // The reload button sits inside errorView and is only reachable once a failed search has
        // made errorView visible.
        val reloadBtn = errorView.findViewById<TextView>(R.id.txtReload)
        reloadBtn.setOnClickListener(::onReloadClick)
        // Starts the first search, using only the conditions passed in the launching Intent.
        loadSearchResult()
        EventTracker.ScreenEventLogger.logSearchRefainShopView()
        AnalyticsTracker.setPageName("search_refain_shop")
    }

    /**
     * Hides the error, shows the progress bar again and repeats the search; hideProgress in
     * doFinally hides the bar once the new attempt ends.
     */
    private fun onReloadClick(v: View) {
        errorView.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
        loadSearchResult()
    }

    private fun populateShopList(shopInfo: List<SearchItem.ShopInfo>?) {
        val inflater = LayoutInflater.from(this)
        shopInfo?.forEach {
            // Each row is inflated without being attached (false) and is added by hand with
            // addView below.
            val item = inflater.inflate(R.layout.view_search_condition_checkbox, container, false)
            // The row's tag carries its ShopInfo so returnSelectedShop can read it back from the
            // clicked view.
            item.tag = it
            item.setOnClickListener(::returnSelectedShop)
            val checkboxLbl = SpannableStringBuilder()
            checkboxLbl.append("${it.shopName} ")
            val lblSize = TextAppearanceSpan(applicationContext, R.style.itemCountIndicator)
            // start marks where the count text begins. For shopName "A", "A " has length 2, so the
            // span covers everything from index 2 to the end, styling only the count part.
            val start = checkboxLbl.length
            checkboxLbl.append(String.format(Locale.JAPAN, getString(R.string.brackets), it.itemNum))
            checkboxLbl.setSpan(lblSize, start, checkboxLbl.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val checkbox = item.findViewById<TextView>(R.id.chkOption)
            checkbox.text = checkboxLbl
            container.addView(item)
        }
    }

    private fun returnSelectedShop(v: View) {
        val intent = Intent()
        // The cast holds because populateShopList sets every row's tag to a ShopInfo before
        // attaching this listener.
        intent.putExtra("shop", v.tag as SearchItem.ShopInfo)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow behaves like back, which finishes without setResult, so the caller
            // receives no shop.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return false
    }

    /**
     * These views are found lazily and cached on first read, so they must not be read before
     * setContentView in onCreate.
     */
    val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    val progressBar: View by lazy { findViewById<View>(R.id.progressBar) }
    val container: LinearLayout by lazy { findViewById<LinearLayout>(R.id.container) }
    val errorView: LinearLayout by lazy { findViewById<LinearLayout>(R.id.error) }
    val zeroMatch: View by lazy { findViewById<View>(R.id.zeroMatch) }

    private fun loadSearchResult() {
        val searchConditions = intent.getSerializableExtra("search_conditions") as SearchConditions
        // refId is overwritten on every load, so each search from this screen carries the same
        // reference id.
        searchConditions.refId = "view_search_result_refain_shop"
        searchItemUseCase.searchFiltered(searchConditions)
                .applySchedulers(this)
                .doFinally { hideProgress() }
                .subscribe({
                    // A null or empty shop list shows zeroMatch and adds no rows.
                    if (!it.shopInfo.isNullOrEmpty()) {
                        populateShopList(it.shopInfo)
                    } else {
                        zeroMatch.visibility = View.VISIBLE
                    }
                    errorView.visibility = View.GONE
                }, { e ->
                    errorView.visibility = View.VISIBLE
                    zeroMatch.visibility = View.GONE
                })
    }

    private fun hideProgress() {
        progressBar.visibility = View.GONE
    }
}
