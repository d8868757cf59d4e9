/*
 * Shows a list of offers for one item, identified by a code passed in the launching intent, with
 * pull-to-refresh, a sort drawer and a prefecture picker. onCreate injects the two lateinit
 * fields, builds the toolbar, refresh layout and views, then loadIntentData binds the view model
 * and starts the first load. Most user actions follow one pattern: change the view model's
 * condition or prefecture, reset the scroll listener, then call load(true). The scroll listener
 * and the bottom-navigation subscription are created during setup, and the view model and
 * disposables are released in onDestroy.
 */
package jp.lorbeza.app.view.activity

import analytics.PreferenceStore

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.common.getDimenPixelSize
import app.databinding.ActivityCompareBinding

import io.reactivex.disposables.CompositeDisposable

import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.data.ItemCompareSearchCondition
import jp.lorbeza.app.model.Prefecture
import jp.lorbeza.app.util.AnalyticsTracker
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.util.ViewHelper
import jp.lorbeza.app.view.adapter.StringArrayAdapter
import jp.lorbeza.app.view.dialog.ConfirmDialogFragment
import jp.lorbeza.app.view.fragment.NumberPickerDialogFragment
import jp.lorbeza.app.view.recyclerview.EndlessScrollListener
import jp.lorbeza.app.viewmodel.ItemCompareViewModel

class ItemCompareActivity : AppCompatActivity(), View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Both lateinit fields are read during onCreate setup, so the injection call must assign them
     * first; reading one before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ItemCompareViewModel
    lateinit var preferenceService: PreferenceStore

    /**
     * Holds the EndlessScrollListener created in setupViews; it is null until then, and every
     * reload path resets it through a safe call.
     */
    private var adapter: EndlessScrollListener? = null
    /**
     * The first access inflates the layout and installs it as the content view; that first access
     * happens in setupToolbar.
     */
    private val binding: ActivityCompareBinding by lazy {
        DataBindingUtil.setContentView<ActivityCompareBinding>(this, R.layout.activity_compare)
    }

    /**
     * Holds the bottom-navigation subscription so onDestroy can dispose it.
     */
    private val disposables = CompositeDisposable()

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setTitle(R.string.search_conditions)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeButtonEnabled(true)
        }
    }

    private fun setupSwipeRefresh() {
        binding.refreshLayout.apply {
            setProgressViewOffset(
                false,
                resources.getDimensionPixelSize(R.dimen.refresh_progress_start),
                resources.getDimensionPixelSize(R.dimen.refresh_progress_end)
            )
            setColorSchemeResources(R.color.brandColor)
            setOnRefreshListener {
                // The indicator is cleared at once instead of staying visible until the load
                // finishes.
                isRefreshing = false
                adapter?.reset()
                // Example: if the saved default prefecture has id 13 and the view model already
                // has 13, prefecture becomes null and the view model keeps its value; if the saved
                // id is 27, the view model switches to 27 before reloading.
                var prefecture = Prefecture.defaultPrefecture(context, preferenceService)
                prefecture?.let {
                    // The default prefecture is only applied when it differs from the current one
                    if (it.id == viewModel.prefecture?.id) {
                        prefecture = null
                    }
                    prefecture?.let {
                        viewModel.prefecture = it
                    }
                }
                viewModel.load(true)
            }
        }
    }

    private fun setupViews() {
        binding.recyclerView.setHasFixedSize(true)
        binding.errorInclude.root.setOnClickListener {
            // Retrying from the error view calls load() without the true argument and without
            // resetting the scroll listener.
            viewModel.load()
        }
        val navigation = binding.bottomNavigation
        // The returned disposable is kept so it is disposed together with the activity.
        disposables.add(ViewHelper.setupWithBottomNavigation(this, navigation))
        // These frames send their clicks to onClick, which acts only on the ids listed in its
        // when.
        binding.loadingFrame.setOnClickListener(this)
        binding.contentFrame.setOnClickListener(this)
        binding.progressFrame.setOnClickListener(this)
        binding.leftFrame.setOnClickListener(this)
        binding.sortSpinner.apply {
            // onItemSelected passes the selected position straight to applySort, so the array
            // order defines the sort indexes.
            adapter = StringArrayAdapter(
                this@ItemCompareActivity,
                resources.getStringArray(R.array.item_compare_sort).toList()
            )
            onItemSelectedListener = this@ItemCompareActivity
        }
        binding.drawerLayout.addDrawerListener(SortDrawerListener())
        binding.recyclerView.apply {
            val manager = LinearLayoutManager(this@ItemCompareActivity)
            // The same manager instance is given to the listener and set as the layoutManager, so
            // the listener reads positions from the manager the list actually uses.
            EndlessScrollListener(1, manager, viewModel).let {
                addOnScrollListener(it)
                this@ItemCompareActivity.adapter = it
            }
            layoutManager = manager
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Only CardView rows get common_padding of bottom spacing; every other row
                    // gets 0.
                    outRect.bottom =
                        if (view is CardView) getDimenPixelSize(this@ItemCompareActivity, R.dimen.common_padding) else 0
                }
            })
        }
    }

    private fun loadIntentData() {
        binding.setViewModel(viewModel)
        // If the extra is missing, no condition is set, onClickListener stays unset and nothing is
        // loaded.
        intent.getStringExtra("EXTRA_JAN_CODE")?.let { janCode ->
            viewModel.searchCondition = ItemCompareSearchCondition(janCode)
            viewModel.onClickListener = this
            Prefecture.defaultPrefecture(this, preferenceService)?.let {
                viewModel.prefecture = it
            }
            viewModel.load(true)
        }
    }

    private fun showPrefectureDialog() {
        // The dialog opens only when a prefecture is already set, and its id is converted to Int
        // as the picker's starting value.
        viewModel.prefecture?.let { prefecture ->
            val provider = NumberPickerDialogFragment.newInstance(this, prefecture.id.toInt())
            provider.showWithListener(supportFragmentManager, "prefecture_dialog") { selected, value ->
                if (selected) {
                    viewModel.prefecture = Prefecture.get(this, value.toLong())
                    // The choice is also saved as the default, so later refresh and sync calls
                    // find ids that match and do not switch back.
                    Prefecture.setDefaultPrefecture(this, value.toLong(), preferenceService)
                    adapter?.reset()
                    viewModel.load(true)
                }
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.item_list_cancel -> {
                // Cancel calls syncFilters(false) and closes the drawer without reloading.
                viewModel.syncFilters(false)
                binding.drawerLayout.closeDrawers()
            }
            R.id.item_list_sync -> {
                viewModel.syncFilters(true)
                // takeIf returns null when the saved default matches the current id, so the
                // following let is skipped and the prefecture stays unchanged.
                Prefecture.defaultPrefecture(this, preferenceService)?.let { prefecture ->
                    prefecture.takeIf { it.id != viewModel.prefecture?.id }
                }?.let { prefecture ->
                    viewModel.prefecture = prefecture
                }
                adapter?.reset()
                viewModel.load(true)
                binding.drawerLayout.closeDrawers()
            }
            R.id.sort_button -> binding.drawerLayout.openDrawer(binding.sortPanel)
            R.id.select_prefecture -> showPrefectureDialog()
            R.id.select_order -> {
                binding.sortSpinner.performClick()
                EventTracker.ScreenEventLogger.logPriceListSortView()
            }
            R.id.bottom_left_button -> {
                ConfirmDialogFragment.newConfirmInstance(this).apply {
                    showWithCallback(supportFragmentManager)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as LorbezaApplication).component.inject(this)

        setupToolbar()
        setupSwipeRefresh()
        setupViews()

        loadIntentData()
        EventTracker.ScreenEventLogger.logPriceListView()
        AnalyticsTracker.setPageName("products_pricelist")
    }

    override fun onDestroy() {
        // The view model is released before the activity's own disposables and before
        // super.onDestroy.
        viewModel.release()
        disposables.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem) =
        if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            false
        }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Example: if position 2 is selected while the sort is already 2, nothing happens; if
        // position 0 is selected, the listener is reset and applySort(0) runs.
        if (viewModel.searchCondition.sort != position) {
            adapter?.reset()
            viewModel.applySort(position)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit

    /**
     * Only opening the drawer is tracked; the other callbacks do nothing.
     */
    private class SortDrawerListener : DrawerLayout.DrawerListener {
        override fun onDrawerClosed(drawerView: View) {
        }

        override fun onDrawerOpened(drawerView: View) {
            EventTracker.ScreenEventLogger.logPriceListRefainView()
        }

        override fun onDrawerStateChanged(i: Int) {
        }

        override fun onDrawerSlide(drawerView: View, f: Float) {
        }
    }

    companion object {
        /**
         * Puts the code under the same extra key that loadIntentData reads.
         */
        fun launch(context: Activity, janCode: String) {
            val intent = Intent(context, ItemCompareActivity::class.java)
                    .putExtra("EXTRA_JAN_CODE", janCode)
            context.startActivity(intent)
        }
    }
}
