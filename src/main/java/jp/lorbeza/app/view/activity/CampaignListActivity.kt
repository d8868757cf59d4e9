/*
 * Shows a paged list of campaign cards in a RecyclerView inside the bottom-navigation layout.
 * onCreate injects the use case and wires the toolbar, the scroll listener, the adapter and the
 * item spacing, then requests page 1. The activity is the scroll listener's page callback, and
 * onPositionSelected passes each page number it receives to loadPage. loadPage adds a loading row,
 * fetches 20 campaigns and swaps the row for cards; on failure it shows any API message and closes
 * the screen. Every subscription goes into one CompositeDisposable, which is cleared in onDestroy.
 */
package jp.lorbeza.app.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.getDensity
import app.common.getDimenPixelSize
import app.databinding.BottomNavBinding
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.usecase.CampaignListUseCase
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.util.ViewHelper
import jp.lorbeza.app.view.adapter.FeatureCardAdapter
import jp.lorbeza.app.view.recyclerview.EndlessScrollListener
import jp.lorbeza.app.view.recyclerview.ItemSpacingDecoration
import jp.lorbeza.app.view.recyclerview.RecyclerItemClickListener
import jp.lorbeza.usecase.transformer.ApiException

class CampaignListActivity : AppCompatActivity(), RecyclerItemClickListener {
    @Inject
    lateinit var useCase: CampaignListUseCase

    private val disposables = CompositeDisposable()
    /**
     * setContentView runs on the first access to binding, so the layout is inflated at that moment
     * and not at construction.
     */
    private val binding: BottomNavBinding by lazy {
        DataBindingUtil.setContentView<BottomNavBinding>(this, R.layout.bottom_nav)
    }
    private lateinit var scrollListener: EndlessScrollListener
    private lateinit var adapter: FeatureCardAdapter

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CampaignListActivity::class.java))
        }
    }

    /**
     * Only an ApiException produces a toast; any other error is silent, though loadPage still
     * closes the screen.
     */
    private fun showApiError(throwable: Throwable) {
        if (throwable is ApiException) {
            val errResponse = throwable.response
            Toast.makeText(applicationContext, errResponse.errorMessageOrDefault(applicationContext), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Pages start at 1 and hold 20 items, so start is 1-based: page 1 gives 1, page 3 gives 1 + 2
     * * 20 = 41. The loading row's id is kept so that the same row is removed when the result
     * arrives.
     */
    private fun loadPage(page: Int) {
        val loaderId = adapter.addLoadingItem(page)
        val start = 1 + (page - 1) * 20
        // The full-screen spinner is shown only for the first page; later pages show only the
        // loading row.
        if(page == 1) {
            binding.progress.visibility = View.VISIBLE
        }
        disposables.add(
            useCase.getCampaigns(start, 20)
                    .subscribe(
                            { featureCardResponse ->
                                adapter.removeLoadingItem(loaderId)
                                // The first result hides the container. It is shown again only
                                // when a page comes back with no features, which marks the end of
                                // the data.
                                if(page == 1) {
                                    binding.container.visibility = View.GONE
                                    binding.progress.visibility = View.GONE
                                }
                                if (featureCardResponse.featureCount > 0) {
                                    adapter.addItems(featureCardResponse.featureInfo)
                                } else {
                                    // no more data
                                    binding.container.visibility = View.VISIBLE
                                }
                            },
                            { err ->
                                showApiError(err)
                                // A failure on any page, not just the first, closes the whole
                                // screen.
                                finish()
                            }
                    )
        )
    }

    private fun bindBottomNavigation() {
        // The disposable returned by the helper is added to the shared set, so onDestroy releases
        // it. This is also the first use of binding, so the layout is inflated here, after
        // injection.
        disposables.add(ViewHelper.setupWithBottomNavigation(this, binding.bottomNavigation))
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onPositionSelected(position: Int) {
        loadPage(position)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as LorbezaApplication).component.inject(this)
        bindBottomNavigation()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setTitle(R.string.header_campaign_list)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeButtonEnabled(true)
        }
        val layoutManager = LinearLayoutManager(this)
        // adapter and scrollListener are lateinit. Both must be assigned before loadPage(1),
        // because loadPage calls adapter.addLoadingItem straight away.
        scrollListener = EndlessScrollListener(visibleThreshold = 1, layoutManager = layoutManager, pageCallback = this@CampaignListActivity)
        adapter = FeatureCardAdapter(this@CampaignListActivity)
        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            addOnScrollListener(scrollListener)
            addItemDecoration(ItemSpacingDecoration(this@CampaignListActivity.getDimenPixelSize(R.dimen.campaign_list_item_spacing), this@CampaignListActivity.getDensity()))
            this.adapter = this@CampaignListActivity.adapter
        }
        loadPage(1)

        EventTracker.ScreenEventLogger.logCampaignListView()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Returns true without inflating any menu items. The up arrow enabled above still reaches
        // onOptionsItemSelected.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes requests still in flight, so their callbacks no longer touch this
        // activity's views after it is destroyed.
        disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }
}
