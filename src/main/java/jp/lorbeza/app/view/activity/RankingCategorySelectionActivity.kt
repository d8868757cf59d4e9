/*
 * Hosts a drill-down picker of ranking categories and returns the chosen category to the launching
 * fragment. Each category level is a fragment added on top of the previous one and recorded on the
 * back stack. While resumed, the activity listens on the event bus: a fragment event pushes a
 * deeper level, and a select event finishes with a result.
 */
package jp.lorbeza.app.view.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import base.BaseActivity
import app.common.setToolbarHeight
import app.databinding.ToolbarFrameBinding
import app.event2.EventBus
import app.event2.RankingCategoryFragmentEvent
import app.event2.RankingCategorySelectEvent
import io.reactivex.disposables.CompositeDisposable
import jp.lorbeza.app.R
import jp.lorbeza.app.util.AnalyticsTracker
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.view.fragment.RankingCategorySelectionFragment

class RankingCategorySelectionActivity : BaseActivity() {
    private lateinit var compositeDisposable: CompositeDisposable
    /**
     * Lazy, so the layout is inflated and set on first access, which happens in onCreate through
     * setSupportActionBar; onConfigurationChanged relies on that having already run.
     */
    private val binding: ToolbarFrameBinding by lazy {
        DataBindingUtil.setContentView<ToolbarFrameBinding>(this, R.layout.toolbar_frame)
    }

    companion object {
        fun start(parent: Fragment, requestCode : Int) {
            parent.startActivityForResult(
                Intent(parent.context, RankingCategorySelectionActivity::class.java),
                requestCode
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(true)
            setTitle(R.string.toolbar_title_ranking_category_selection)
        }
        // On recreation the fragment manager restores the existing stack, so adding the root level
        // again would duplicate it.
        if (savedInstanceState == null) {
            showFragment(RankingCategorySelectionFragment.newInstance())
        }

        // イベントログ
        EventTracker.ScreenEventLogger.logRankingSelectView()
        AnalyticsTracker.setPageName("ranking_category")
    }

    override fun onResume() {
        super.onResume()
        // A fresh container on each resume because onPause clears it, so the subscriptions exist
        // only between onResume and onPause.
        compositeDisposable = CompositeDisposable()

        compositeDisposable.add(
            EventBus.observe(RankingCategorySelectEvent::class.java)
                .subscribe {
                    // A null category still returns RESULT_OK but with no "result_category" extra,
                    // so the caller must accept a missing extra as a valid answer.
                    if (it.category != null) {
                        setResult(RESULT_OK, Intent().apply {
                            putExtra("result_category", it.category)
                        })
                    } else {
                        setResult(RESULT_OK)
                    }
                    finish()
                }
        )
        compositeDisposable.add(
            EventBus.observe(RankingCategoryFragmentEvent::class.java)
                .subscribe {
                    showFragment(RankingCategorySelectionFragment.newInstance(it.subCategory))
                }
        )
    }

    override fun onPause() {
        compositeDisposable.clear()
        super.onPause()
    }

    override fun onBackPressed() {
        // The root level is itself on the back stack, so popping it would leave an empty
        // container; finishing instead sets no result, giving RESULT_CANCELED.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.toolbar.setToolbarHeight()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        } else {
            return false
        }
    }

    /**
     * Uses add rather than replace, so lower levels stay beneath the new one, and
     * commitAllowingStateLoss lets an event-driven push proceed after state is saved.
     */
    fun showFragment(fragment: Fragment) {
        supportFragmentManager
            .beginTransaction()
            .add(R.id.container, fragment)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }
}
