/*
 * Opens a detailed search screen for an existing set of conditions and hands the edited conditions
 * back to the caller. start() passes the conditions and a campaign flag as extras, and onCreate
 * reads them and creates the SearchDetailFragment on first creation only. finishWithConditions
 * then ends the screen with RESULT_OK and the new conditions.
 */
package jp.lorbeza.app.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import jp.lorbeza.app.R
import jp.lorbeza.app.model.SearchConditions
import jp.lorbeza.app.view.search.SearchDetailFragment

class SearchDetailActivity : AppCompatActivity() {
    companion object {
        fun start(
            activity: AppCompatActivity,
            searchConditions: SearchConditions,
            campaignStatus: Boolean,
            requestCode: Int
        ) {
            activity.startActivityForResult(
                Intent(activity, SearchDetailActivity::class.java)
                    .putExtra("extra_search_conditions", searchConditions)
                    .putExtra("extra_campaign_status", campaignStatus),
                requestCode
            )
        }
    }

    private val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_search_detail)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setTitle(R.string.toolbar_title_search_detail)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(true)
        }

        // Expects start() to have supplied the conditions, since the cast is non-nullable;
        // campaignStatus falls back to false when its extra is absent.
        val searchConditions = intent.getSerializableExtra("extra_search_conditions") as SearchConditions
        val campaignStatus = intent.getBooleanExtra("extra_campaign_status", false)

        // This runs only on first creation; on recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(
                R.id.container,
                SearchDetailFragment.newInstance(searchConditions, campaignStatus)
            ).commit()
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            // Up behaves exactly like the back button and leaves without a result, so the caller
            // gets RESULT_CANCELED.
            onBackPressed()
            true
        } else {
            false
        }

    fun finishWithConditions(searchConditions: SearchConditions) {
        // Uses the same key as the input extra, so the caller reads the edited conditions back
        // with "extra_search_conditions".
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra("extra_search_conditions", searchConditions)
        )
        finish()
    }
}
