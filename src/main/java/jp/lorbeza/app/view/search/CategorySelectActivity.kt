/*
 * Presents a category picker for a search. It loads the top level of categories through
 * KeepSearchItemUsecase and inflates a node view for each category with subcategories and a leaf
 * view for each other one. A node's children are loaded on demand when that node's bind callback
 * fires. The comma-separated categ_id of the request in the "item_req" extra decides which rows
 * start checked, and a checked parent passes its checked state down to the children it loads.
 * Loads run on the io scheduler, report on the main thread, and are held in one
 * CompositeDisposable that onDestroy clears. The exec button gathers category lists from
 * rootView's direct children and returns them under "category_res" with RESULT_OK, unless there
 * are more than 50 lists.
 */
package jp.lorbeza.app.view.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import app.common.showLongToast
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.util.AnalyticsTracker
import jp.lorbeza.app.util.ViewHelper
import jp.lorbeza.usecase.KeepSearchItemUsecase
import jp.lorbeza.usecase.data.SearchItemRequest
import jp.lorbeza.usecase.data.SearchResults

class CategorySelectActivity : AppCompatActivity() {
    companion object IntentBuilder {
        /**
         * Stores the request under "item_req", the key onCreate reads back with getSerializable.
         */
        fun createIntent(context: Context, searchItemRequest: SearchItemRequest): Intent {
            val intent = Intent(context, CategorySelectActivity::class.java)
            intent.putExtra("item_req", searchItemRequest)
            return intent
        }
    }

    @Inject
    lateinit var searchConditionUseCase: KeepSearchItemUsecase

    /**
     * Holds every load subscription so that onDestroy can drop all pending loads at once.
     */
    val disposables = CompositeDisposable()
    /**
     * Filled in onCreate from the request's categ_id; for example "3,12" gives [3, 12].
     */
    private var selectedCategoryIds: List<Int> = emptyList()
    private lateinit var searchItemRequest: SearchItemRequest
    private var selectedCategories: List<SearchResults.Category> = emptyList()
    /**
     * These lazy lookups resolve on first use, so they only find views after setContentView has
     * run in onCreate.
     */
    val rootView: LinearLayout by lazy { findViewById<LinearLayout>(R.id.category_root_view) }
    val clearButton: View by lazy { findViewById<View>(R.id.clear_button) }
    val execButton: View by lazy { findViewById<View>(R.id.search_exec_button) }
    val progressBar: View by lazy { findViewById<View>(R.id.progress) }
    val errorView: LinearLayout by lazy { findViewById<LinearLayout>(R.id.error_view) }
    val zeroMatch: View by lazy { findViewById<View>(R.id.zero_match) }

    /**
     * A null category asks for the top level, because categId is then passed as null, and a
     * category asks for its children. The progress bar is shown on subscribe and hidden in
     * doFinally, which runs on success, on error and on dispose.
     */
    private fun loadCategory(category: SearchResults.Category? = null): Single<SearchResults> {
        return searchConditionUseCase.searchKeepItems(searchItemRequest, category?.categId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    progressBar.visibility = View.VISIBLE
                }.doFinally {
                    progressBar.visibility = View.GONE
                }
    }

    /**
     * A row starts checked if its own id was in the request or if the row it was loaded under was
     * checked, so a checked parent marks every child it loads.
     */
    private fun isCategorySelected(category: SearchResults.Category, isParentSelected: Boolean): Boolean {
        return selectedCategoryIds.contains(category.categId) || isParentSelected
    }

    /**
     * Appends one view per category to group. Deeper levels are built later: the node callback
     * loads the children and calls this again, with the node layout as the new group and the
     * isChecked value the callback passes in.
     */
    private fun createView(results: SearchResults, group: ViewGroup, isParentSelected: Boolean) {
        results.categories.forEach { category ->
            if (category.subCategoryFlg) {
                val v = LayoutInflater.from(this).inflate(R.layout.search_category_node, group, false) as CategoryNodeLayout
                v.bind(category, isCategorySelected(category, isParentSelected)) { subCategory, categoryNodeLayout, isChecked ->
                    disposables.add(
                            loadCategory(subCategory)
                                    .doOnSubscribe {
                                        // Keeps the expand icon unclickable while this child load
                                        // runs; doFinally makes it clickable again whatever the
                                        // outcome.
                                        categoryNodeLayout.findViewById<ImageView>(R.id.image_expand_icon).isClickable = false
                                    }
                                    .doFinally {
                                        categoryNodeLayout.findViewById<ImageView>(R.id.image_expand_icon).isClickable = true
                                    }
                                    .subscribe(
                                            {
                                                errorView.visibility = View.GONE
                                                createView(it, categoryNodeLayout, isChecked)
                                                // The icon is turned 180 degrees only after a
                                                // successful load. On error a toast is shown and the
                                                // rotation is left as it was.
                                                categoryNodeLayout.findViewById<ImageView>(R.id.image_expand_icon).rotation = 180f
                                            },
                                            {
                                                showLongToast(R.string.error_has_occurred)
                                            }
                                    ))
                }
                group.addView(v)
            } else {
                val categView = LayoutInflater.from(this).inflate(R.layout.search_leaf, group, false) as CategoryNodeLeafLayout
                categView.bind(category, isCategorySelected(category, isParentSelected))
                group.addView(categView)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as LorbezaApplication).component.inject(this)

        setContentView(R.layout.activity_category)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayShowTitleEnabled(true)
            it.setTitle(R.string.search_category_title)
        }

        // 渡されたものがあれば渡されたものを取得
        searchItemRequest = intent.extras?.getSerializable("item_req") as? SearchItemRequest
                ?: SearchItemRequest()

        selectedCategories = (intent.extras?.getSerializable("category_res") as? SearchSelectCategoryList)?.copy()?.categoriesExcludingFirst()
                ?: listOf()
        // A null or blank categ_id gives no preselection. Otherwise each comma-separated piece
        // goes through Integer.parseInt, which throws NumberFormatException for a piece that is
        // not a plain integer, such as " 12" with a leading space.
        selectedCategoryIds = if (searchItemRequest.categ_id.isNullOrBlank()) {
            listOf()
        } else {
            searchItemRequest.categ_id?.split(",")?.map {
                Integer.parseInt(it)
            } ?: listOf()
        }

        // The retry button repeats the top-level load with the same handling as the first load
        // below. An empty result shows zeroMatch instead of building views, and a failure shows
        // the error view and hides zeroMatch.
        errorView.findViewById<TextView>(R.id.error_search_button).setOnClickListener {
            disposables.add(
                    loadCategory()
                            .subscribe(
                                    {
                                        if (it.categories.isEmpty()) {
                                            zeroMatch.visibility = View.VISIBLE
                                        } else {
                                            createView(it, rootView, false)
                                        }
                                        errorView.visibility = View.GONE
                                    },
                                    {
                                        errorView.visibility = View.VISIBLE
                                        zeroMatch.visibility = View.GONE
                                    }
                            ))
        }
        // 絞込みトップ取得
        disposables.add(
                loadCategory()
                        .subscribe({
                            if (it.categories.isEmpty()) {
                                zeroMatch.visibility = View.VISIBLE
                            } else {
                                createView(it, rootView, false)
                            }
                            errorView.visibility = View.GONE
                        }, {
                    errorView.visibility = View.VISIBLE
                    zeroMatch.visibility = View.GONE
                })
        )

        // Only direct children of rootView that are SearchCategoryView or SearchDetailView are
        // unchecked; children of any other type are left as they are.
        clearButton.setOnClickListener { _ ->
            rootView.children.forEach {
                if (it is SearchCategoryView) {
                    it.setChecked(false)
                    it.setLoading(false)
                } else if (it is SearchDetailView) {
                    it.setChecked(false)
                }
            }
        }

        // Each SearchCategoryView adds all of its category lists, and each SearchDetailView adds a
        // one-element list only when getStatus() is true.
        execButton.setOnClickListener { _ ->
            val categories = mutableListOf<List<SearchResults.Category>>()
            rootView.children.forEach {
                if (it is SearchCategoryView) {
                    categories.addAll(it.getCategories())
                } else if (it is SearchDetailView && it.getStatus()) {
                    categories.add(listOf(it.getCategory()))
                }
            }


            // The limit counts lists, not single categories. With 51 lists a snackbar is shown and
            // the screen stays open; with 50 the result is returned.
            if (categories.count() > 50) {
                ViewHelper.showSnackbarById(this, R.string.search_category_limit)
            } else {
                // Uses the same "category_res" key that onCreate reads its earlier selection from.
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("category_res", SearchSelectCategoryList(categories.toList()))
                })
                finish()
            }
        }

        AnalyticsTracker.setPageName("search_refain_category")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes pending loads so that their callbacks no longer touch the views of the
        // destroyed activity.
        disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow behaves like back and sets no result on this path.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return false
        }
    }
}
