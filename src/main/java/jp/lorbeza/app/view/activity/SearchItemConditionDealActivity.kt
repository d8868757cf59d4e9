/*
 * Lists the deal types available for the current search and returns the one the user taps.
 * onCreate injects the use case and sets up the toolbar. loadData then runs the search with the
 * conditions passed by start(). showDealTypes inflates one row per deal type, with the
 * DealTypeInfo as the row's tag, and a tap sends that object back with RESULT_OK.
 */
package jp.lorbeza.app.view.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import base.BaseActivity
import app.common.setToolbarHeight
import app.databinding.ToolbarProgressBinding
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.model.SearchConditions
import jp.lorbeza.app.model.SearchItem
import jp.lorbeza.app.usecase.SearchItemUseCase
import jp.lorbeza.app.util.AnalyticsTracker
import jp.lorbeza.app.util.EventTracker
import app.common.applySchedulers
import java.util.Locale
import javax.inject.Inject

class SearchItemConditionDealActivity : BaseActivity() {
    /**
     * Set by the application component's inject call in onCreate, so it must not be used before
     * that call.
     */
    @Inject
    lateinit var searchItemUseCase: SearchItemUseCase

    private lateinit var binding: ToolbarProgressBinding

    companion object {
        fun start(parent: Fragment, searchConditions: SearchConditions, requestCode : Int) {
            parent.startActivityForResult(
                Intent(parent.context, SearchItemConditionDealActivity::class.java).apply {
                    putExtra(
                        "search_conditions",
                        searchConditions
                    )
                },
                requestCode
            )
        }

        /**
         * Reads the DealTypeInfo that showDealTypes stored in the row's tag, returns it under
         * "deal_type", then closes the screen.
         */
        private fun onDealTypeClicked(activity: SearchItemConditionDealActivity, v: View) {

            val result = Intent().apply {
                putExtra("deal_type", v.tag as SearchItem.DealTypeInfo)
            }

            activity.setResult(Activity.RESULT_OK, result)
            activity.finish()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.toolbar.setToolbarHeight()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as LorbezaApplication).component.inject(this)

        binding = DataBindingUtil.setContentView<ToolbarProgressBinding>(
            this,
            R.layout.activity_search_condition_deal
        )
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(true)
            setTitle(R.string.toolbar_title_search_refain_payment)
        }

        loadData()

        // イベントログ
        EventTracker.ScreenEventLogger.logSearchRefainPaymentView()
        AnalyticsTracker.setPageName("search_refain_payment")
    }

    private fun loadData() {
        // A missing or non-SearchConditions extra yields null and the screen closes without a
        // result; otherwise refId is set before the search runs.
        val search = (intent.getSerializableExtra("search_conditions") as? SearchConditions)
            ?.apply { refId = "view_search_result_refain_payment" }

        if (search == null) {
            finish()
            return
        }

        // The progress indicator is hidden only on success; on error the activity just finishes,
        // so the caller sees RESULT_CANCELED.
        searchItemUseCase.searchAll(search).applySchedulers(this)
            .subscribe({
                binding.progress.visibility = View.GONE
                showDealTypes(it.dealTypeInfo)
            }, {
                finish()
            })
    }

    private fun showDealTypes(dealTypes: List<SearchItem.DealTypeInfo>?) {
        val layoutInflater = LayoutInflater.from(this)

        // A null list adds no rows, leaving only the toolbar on screen.
        dealTypes?.forEach {

            val item = layoutInflater.inflate(R.layout.item_search_item_condition, binding.layoutContainer, false).apply {
                tag = it
                setOnClickListener { onDealTypeClicked(this@SearchItemConditionDealActivity, this) }
            }

            val text = SpannableStringBuilder().apply {
                append(it.dealTypeName + " ")
                // The start argument is evaluated before append runs, so the span covers only the
                // bracketed count and not the name. Example: a 4-character name gives a length of
                // 5 after the space; if the formatted count has 4 characters, the span runs from 5
                // to 9.
                setSpan(
                    TextAppearanceSpan(applicationContext, R.style.TextEmphasisWeak),
                    length,
                    append(
                        String.format(
                            Locale.JAPAN,
                            getString(R.string.brackets),
                            it.itemNum
                        )
                    ).length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            item.findViewById<TextView>(R.id.title).text = text
            binding.layoutContainer.addView(item)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        } else {
            return false
        }
    }
}
