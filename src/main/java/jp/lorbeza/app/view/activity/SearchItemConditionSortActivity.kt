/*
 * Shows a fixed list of sort options and returns the chosen one to the calling fragment. The
 * options come from the string array search_condition_spinner_key, with one tappable row per
 * entry. Each row is tagged with a SearchSortInfo made from its array index and trimmed text. A
 * tap puts that object under "sort", sets RESULT_OK and finishes. Unlike the shop screen, it takes
 * no input extras and makes no network call.
 */
package jp.lorbeza.app.view.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.common.setToolbarHeight
import app.databinding.ToolbarBinding
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.model.SearchSortInfo
import jp.lorbeza.app.util.AnalyticsTracker

class SearchItemConditionSortActivity : AppCompatActivity() {
    companion object SortLauncher {
        /**
         * 他画面からの起動。Companion Objectで起動方法をラッピングする。
         */
        fun launch(fragment: Fragment, requestCode: Int) {
            val intent: Intent = Intent(fragment.context, SearchItemConditionSortActivity::class.java)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Assigned in onCreate by DataBindingUtil.setContentView. onConfigurationChanged and
     * populateSortOptions both read it, so they rely on onCreate having run first.
     */
    private lateinit var binding: ToolbarBinding

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applies the toolbar height through setToolbarHeight whenever the configuration
        // changes.
        binding.toolbar.setToolbarHeight()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = application as LorbezaApplication
        app.component.inject(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_condition_sort)
        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        actionBar?.let { it ->
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayShowTitleEnabled(true)
            it.setTitle(R.string.search_refain_sort_title)
        }
        populateSortOptions()

        AnalyticsTracker.setPageName("search_refain_sort")
    }

    private fun populateSortOptions() {
        val options = resources.getStringArray(R.array.search_condition_spinner_key)
        val inflater = LayoutInflater.from(this)
        options.forEachIndexed { index, value ->
            val item = inflater.inflate(R.layout.view_search_condition_checkbox, binding.container, false)
            // The index is the entry's position in the array, and the text is trimmed. An entry "
            // X " at position 2 is tagged as index 2 with text "X", while the row below shows the
            // untrimmed "  X ".
            item.tag = SearchSortInfo(index, value.trim())
            item.setOnClickListener(::returnSelectedSort)
            val checkbox = item.findViewById<TextView>(R.id.chkOption)
            checkbox.text = value
            binding.container.addView(item)
        }
    }

    /**
     * Reads back the SearchSortInfo set as the clicked row's tag and returns it under the "sort"
     * key.
     */
    private fun returnSelectedSort(v: View) {
        val intent = Intent()
        intent.putExtra("sort", v.tag as SearchSortInfo)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Back finishes without setResult, so the calling fragment gets RESULT_CANCELED
                // and no "sort" extra.
                onBackPressed()
                return true
            }
        }
        // Any other menu item is reported as not handled.
        return false
    }
}
