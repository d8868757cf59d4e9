/*
 * Shows a real-time item ranking in a grid and lets the user favorite items, open them, and switch
 * the ranking's category. Each load goes through rankingUsecase on an IO thread and back to the
 * main thread, which switches the progress, list, empty-text and error views. The chosen
 * sub-category lives in selectedSubCategory and drives every reload and screen log; it is set by
 * selectCategory or by the picker result that onActivityResult receives under request code 200.
 * The anonymous adapter's favorite calls share the fragment's CompositeDisposable, so any reload
 * or onDestroy also cancels favorite requests still in flight.
 */
package jp.lorbeza.app.view.home.tabs.ranking

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.databinding.ListBindingBase
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import app.common.getDensity
import app.common.getDimenPixelSize
import app.common.getGridSpanCount
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.repro.android.Repro
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.data.GaEventInfo
import jp.lorbeza.app.model.Category
import jp.lorbeza.app.usecase.CategoryUseCase
import jp.lorbeza.app.util.AnalyticsTracker
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.util.ViewHelper
import jp.lorbeza.app.view.activity.RankingCategorySelectionActivity
import jp.lorbeza.app.view.activity.WebViewActivity
import jp.lorbeza.app.view.home.tabs.HomeTabGaListener
import jp.lorbeza.app.view.itemdetail.ItemDetailWebViewActivity
import jp.lorbeza.app.view.recyclerview.SectionGridItemDecoration
import jp.lorbeza.usecase.ItemRankingUserUsecase
import jp.lorbeza.usecase.FavoriteUsecase
import jp.lorbeza.usecase.data.ItemRankingUser
import jp.lorbeza.usecase.data.ListItem
import jp.lorbeza.usecase.transformer.ApiException

class RankingTabFragment: Fragment(), HomeTabGaListener {
    companion object {}

    /**
     * These use cases are not assigned in this class; reading one before component.inject(this) in
     * onCreateView has run throws UninitializedPropertyAccessException.
     */
    lateinit var rankingUsecase: ItemRankingUserUsecase
    lateinit var favoriteUsecase: FavoriteUsecase
    lateinit var categoryUsecase: CategoryUseCase

    /**
     * Its callbacks read view, context and activity only when they run, so a fragment without a
     * view or host skips the snackbar or navigation.
     */
    private val adapter = object: RankingRecyclerAdapter() {

        override fun onFavoriteAdd(item: ListItem, position: Int, onFinish: (Boolean) -> Unit) {
            disposables.add(
                favoriteUsecase.addFavorite(item)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ item ->

                        Adjust.trackEvent(AdjustEvent("dbb47j"))
                        Repro.track("app:watchadd:item", mapOf("itemId" to item.seqExhibitId))

                        //favorite
                        EventTracker.ActionEventLogger.logRankingFavoriteView(item.seqExhibitId)

                        // The row is replaced with the item the use case emitted, not the one that
                        // was tapped, so the grid and onFinish both reflect the returned favorite
                        // state.
                        replaceItem(item as ListItem, position)
                        onFinish(item.favorite.isFavorite)
                        view?.let { ViewHelper.showSnackbar(it, getString(R.string.item_favorite_notify_add_text)) }
                    }, {
                        handleError(it)
                    }))
        }

        override fun onFavoriteRemove(item: ListItem, position: Int, onFinish: (Boolean) -> Unit) {
            disposables.add(
                favoriteUsecase.removeFavorite(item)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        replaceItem(it, position)
                        onFinish(it.favorite.isFavorite)
                        view?.let { ViewHelper.showSnackbar(it, getString(R.string.item_favorite_notify_delete_text)) }
                    }, {
                        handleError(it)
                    }))
        }

        override fun onRankingHeaderClick() {
            // Request code 200 is the value onActivityResult checks for the picked sub-category.
            RankingCategorySelectionActivity.start(this@RankingTabFragment, 200)
        }

        override fun onItemClicked(item: ListItem) {
            context?.let {
                ItemDetailWebViewActivity.startWithExhibitId(
                        it, item.seqExhibitId, ItemDetailWebViewActivity.FromActivity.ITEM_RANKING)
            }
        }

        // Only ApiException gets feedback; other errors are dropped. A "required_login" detail
        // opens login, and any other API error shows the response's message, or its default, in a
        // snackbar.
        private fun handleError(throwable: Throwable) {
            if (throwable is ApiException) {
                if (throwable.response.errorDetail == "required_login") {
                    activity?.let { WebViewActivity.startLogin(it) }
                } else {
                    context?.applicationContext?.let {
                        throwable.response.errorMessageOrDefault(it)
                    }?.let { message ->
                        view?.let {
                            ViewHelper.showSnackbar(it, message)
                        }
                    }
                }
            }
        }
    }

    private lateinit var binding: ListBindingBase
    private lateinit var itemDecoration: SectionGridItemDecoration
    private var selectedSubCategory: Category.SubCategory? = null

    private val disposables = CompositeDisposable()

    /**
     * With spanCount 3, a view type 0 item gets span 3 and fills its row, while every other item
     * gets span 1, so three share a row.
     */
    private fun createSpanSizeLookup(spanCount: Int): GridLayoutManager.SpanSizeLookup {

        val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType = adapter.getItemViewType(position)
                // View type 0 (the header) takes the full row width
                return when {
                    adapter.itemCount != 0 && viewType == 0 -> spanCount
                    else -> 1
                }
            }
        }
        spanSizeLookup.isSpanIndexCacheEnabled = true
        return spanSizeLookup
    }

    private fun trackScreen(info: GaEventInfo?) {

        // With no chosen sub-category, the ranking view is logged under category id 80.
        val categoryId = selectedSubCategory?.categId ?: 80
        val rankingTabFragmentName = RankingTabFragment::class.simpleName
        EventTracker.ScreenEventLogger.run {
            logRankingView(categoryId, info)
            logRankingTabView(rankingTabFragmentName)
        }
        AnalyticsTracker.setPageName("home_ranking")
    }

    /**
     * A null id is ignored and the current selection is kept. A non-null id becomes a SubCategory
     * holding that id and fixed other arguments. This call reaches binding, so it must come after
     * onCreateView.
     */
    fun selectCategory(categoryId: Int?) {
        if (categoryId != null) {
            selectedSubCategory = Category.SubCategory(categoryId, "", null, true)
            reload(selectedSubCategory)
        }
    }

    private fun reload(subCategory: Category.SubCategory?) {
        // Clearing first drops an older load, and any pending favorite request, so a late result
        // cannot overwrite the newer ranking. Unlike dispose, clear leaves the container able to
        // accept new work.
        disposables.clear()
        loadData(subCategory)
    }

    /**
     * A null subCategory passes a null category id, so the use case decides what ranking that
     * means.
     */
    private fun loadData(subCategory: Category.SubCategory?) {
        disposables.add(
                rankingUsecase.user(
                                subCategory?.categId,
                                null,
                                ItemRankingUser.RankingPeriod.REAL_TIME
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            // doOnSubscribe sits below observeOn, so it runs on the thread that
                            // subscribes (the main thread from every caller here) and resets the
                            // views before the request starts.
                            binding.progressView.visibility = View.VISIBLE
                            binding.recyclerView.visibility = View.GONE
                            binding.errorView.root.visibility = View.GONE
                            binding.emptyText.visibility = View.GONE
                        }
                        .doFinally {
                            // doFinally runs on success, on error and on disposal by reload, so
                            // the progress view never stays visible.
                            binding.progressView.visibility = View.GONE
                        }
                        .subscribe({ ranking ->
                            binding.recyclerView.visibility = View.VISIBLE
                            adapter.setRanking(ranking)
                            binding.emptyText.visibility = when {
                                // The list is shown even when empty, with the empty text on top;
                                // for example, a ranking with zero items shows both.
                                ranking.items.isEmpty() -> View.VISIBLE
                                else -> View.GONE
                            }
                        }, {
                            // The error view is tappable and retries through reload with the same
                            // sub-category.
                            binding.errorView.root.visibility = View.VISIBLE
                        }))
    }

    override fun onGaEvent(info: GaEventInfo?) {
        trackScreen(info)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 200) {
            // as? gives null when the extra is missing or of another type, which clears the
            // selection and reloads the ranking with a null category id.
            selectedSubCategory = data?.getSerializableExtra("result_category") as? Category.SubCategory
            selectedSubCategory.also { reload(it) }
            // Logged with no GA info so the new category id is recorded right after switching.
            trackScreen(null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity?.application as LorbezaApplication).component.inject(this)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ranking, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the ranking load and any favorite call, so their callbacks do not touch a
        // destroyed fragment.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        binding.root.requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = binding.recyclerView
        val spacingDimen = recyclerView.context.getDimenPixelSize(R.dimen.item_ranking_recycler_view_grid_space)
        // The decoration and the layout manager both use getGridSpanCount, so the spacing matches
        // the number of columns.
        itemDecoration = SectionGridItemDecoration(recyclerView.context.getGridSpanCount(), spacingDimen, recyclerView.context.getDensity())
        recyclerView.run {
            layoutManager = GridLayoutManager(recyclerView.context, recyclerView.context.getGridSpanCount()).also {
                it.spanSizeLookup = createSpanSizeLookup(recyclerView.context.getGridSpanCount())
            }
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addItemDecoration(itemDecoration)
            adapter = this@RankingTabFragment.adapter
        }

        binding.refreshLayout.run {
            setOnRefreshListener{
                // The pull spinner is stopped at once because loadData shows its own progress
                // view.
                binding.refreshLayout.isRefreshing = false
                reload(selectedSubCategory)
            }
            setColorSchemeResources(R.color.color_primary)
        }

        binding.errorView.root.setOnClickListener {
            reload(selectedSubCategory)
        }

        // The first load uses selectedSubCategory, which is still null unless selectCategory or a
        // picker result set it earlier.
        reload(selectedSubCategory)
    }
}
