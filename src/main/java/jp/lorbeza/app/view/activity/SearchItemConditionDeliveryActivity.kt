/*
 * Shows a fixed list of shipment options read from a string array and returns the one the user
 * taps. Each option becomes an inflated row whose tag is a SearchDeliveryInfo built from the
 * option's position and text. The click handler reads that tag, sets it as the "shipment" result
 * with RESULT_OK, and finishes.
 */
package jp.lorbeza.app.view.activity

import android.app.Activity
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
import app.databinding.ToolbarBaseBinding
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.model.SearchDeliveryInfo
import jp.lorbeza.app.util.EventTracker

class SearchItemConditionDeliveryActivity : AppCompatActivity() {
    private lateinit var binding: ToolbarBaseBinding

    companion object {
        /**
         * No extras are passed because the options come from resources, not from the caller.
         */
        fun start(parent: Fragment, requestCode : Int) {
            parent.startActivityForResult(
                Intent(parent.context, SearchItemConditionDeliveryActivity::class.java),
                requestCode
            )
        }

        /**
         * Relies on the tag set in showShipmentOptions, so any view passed here must carry a
         * SearchDeliveryInfo tag.
         */
        private fun onShipmentClicked(activity: SearchItemConditionDeliveryActivity, v: View) {

            val result = Intent().apply {
                putExtra("shipment", v.tag as SearchDeliveryInfo)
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

        binding = DataBindingUtil.setContentView<ToolbarBaseBinding>(
            this,
            R.layout.activity_search_condition_delivery
        )
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(true)
            setTitle(R.string.toolbar_title_search_refain_shipment)
        }

        showShipmentOptions()

        // イベントログ
        EventTracker.ScreenEventLogger.logSearchRefainShipmentView()
    }

    private fun showShipmentOptions() {

        // The order of this array defines the index stored in each SearchDeliveryInfo, so
        // reordering its entries changes the indexes that callers receive.
        val options = resources.getStringArray(R.array.search_condition_shipment)
        val layoutInflater = LayoutInflater.from(this)

        options.forEachIndexed { index, option ->
            val item =
                layoutInflater.inflate(R.layout.item_search_item_condition, binding.container, false)
                    .apply {
                        // The index is the position in the array, so the third entry gets
                        // SearchDeliveryInfo(2, the text of that entry).
                        tag = SearchDeliveryInfo(index, option)
                        setOnClickListener { onShipmentClicked(this@SearchItemConditionDeliveryActivity, this) }
                    }
            item.findViewById<TextView>(R.id.title).text = option

            binding.container.addView(item)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up behaves like back and sets no result, so the caller gets RESULT_CANCELED.
            onBackPressed()
            return true
        } else {
            return false
        }
    }
}
