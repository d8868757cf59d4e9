/*
 * Shows one level of the category tree for ranking selection: a header row for the current level
 * followed by one row per sub-category fetched through categoryUseCase, with a progress view while
 * loading and a tappable error layout that retries. With no sub-category argument it fetches the
 * parent category; with one it fetches that sub-category's children by categId. Taps are turned
 * into EventBus posts rather than handled here. Injection in onCreate must happen before
 * onCreateView, because loading starts from onCreateView and reads categoryUseCase.
 */
package jp.lorbeza.app.view.fragment

import base.Analytics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import app.common.getLayoutInflater
import app.databinding.ProgressContentBinding
import app.event2.EventBus
import app.event2.RankingCategoryFragmentEvent
import app.event2.RankingCategorySelectEvent

import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.model.Category
import jp.lorbeza.app.usecase.CategoryUseCase

import app.common.bindLifecycle

import java.util.Locale

class RankingCategorySelectionFragment : Analytics() {

    companion object Factory {
        /**
         * Passing null, the default, builds the top level; the value is stored under "category"
         * and read back in onCreateView.
         */
        fun newInstance(subCategory: Category.SubCategory? = null): Fragment {
            return RankingCategorySelectionFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("category", subCategory)
                }
            }
        }
    }

    /**
     * Assigned by the application component in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var categoryUseCase: CategoryUseCase

    private lateinit var binding: ProgressContentBinding
    /**
     * Null means the top level; it picks which fetch runs, the header text and what the header
     * click posts.
     */
    private var subCategory: Category.SubCategory? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as LorbezaApplication).component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no container the fragment shows nothing, and binding stays unset, so no load
        // starts.
        container?:return null
        binding = DataBindingUtil.inflate(
                inflater, R.layout.progress_content, container, false
        )
        val view = binding.root
        binding.errorLayout.root.setOnClickListener { onReloadClick(it) }

        // Read again on every view creation, so a recreated view rebuilds from the same argument.
        subCategory = arguments?.getSerializable("category") as Category.SubCategory?

        loadCategories()
        return view
    }

    private fun loadCategories() {
        // Only true on a retry after a failure, when the error layout is swapped back for the
        // progress view; on the first load the layout's own visibility is left unchanged.
        if (binding.errorLayout.root.visibility == View.VISIBLE) {
            binding.progress.visibility = View.VISIBLE
            binding.errorLayout.root.visibility = View.GONE
        }
        if (subCategory == null) {
            categoryUseCase.fetchParentCategory().bindLifecycle(this).subscribe(
                    { category ->
                        val subCategories = category.subCategories
                        // A null or empty child list is shown as an error, the same as a failed
                        // fetch.
                        if (subCategories.isNullOrEmpty()) {
                            showErrorView()
                        } else {
                            addSubCategoryViews(subCategories)
                        }
                    }, { showErrorView() }
            )
        } else {
            // The chosen sub-category's categId selects which children are fetched.
            categoryUseCase.fetchChildCategory(subCategory!!.categId).bindLifecycle(this).subscribe(
                { category ->
                    val subCategories = category.subCategories
                    if (subCategories.isNullOrEmpty()) {
                        showErrorView()
                    } else {
                        addSubCategoryViews(subCategories)
                    }
                }, { showErrorView() }
            )
        }
    }

    private fun showErrorView() {
        binding.apply {
            progress.visibility = View.GONE
            errorLayout.root.visibility = View.VISIBLE
        }
    }

    /**
     * Called only on a successful fetch, so a failed attempt leaves the container empty and a
     * later retry does not duplicate rows. Rows are appended in list order after the header.
     */
    private fun addSubCategoryViews(subCategories: List<Category.SubCategory>) {
        binding.progress.visibility = View.GONE
        val layoutInflater = activity?.getLayoutInflater()
        val headerView = layoutInflater?.inflate(R.layout.view_ranking_category, binding.container, false)
        (headerView?.findViewById<View>(R.id.textView) as TextView).text =
                        if (subCategory == null) getString(R.string.catecory_all)
                        else String.format(Locale.JAPAN, getString(R.string.catecory_sub), subCategory!!.categName)
        headerView!!.setOnClickListener { onHeaderClick(it) }
        binding.container.addView(headerView)

        subCategories.forEach { child ->
            val subCategoryView = layoutInflater!!.inflate(R.layout.view_ranking_category, binding.container, false)
            subCategoryView.findViewById<TextView>(R.id.textView).text = child.categName
            subCategoryView.setOnClickListener { onSubCategoryClick(child, it) }
            binding.container.addView(subCategoryView)
        }
    }

    /**
     * Both branches post the field as it is, so the top level posts null.
     */
    private fun onHeaderClick(v: View) {
        if (subCategory == null) {
            EventBus.post(RankingCategorySelectEvent(null))
        } else {
            EventBus.post(RankingCategorySelectEvent(subCategory))
        }
    }

    /**
     * The parameter shadows the field: it is the tapped child, not the current level. A child with
     * subCategoryFlg set posts RankingCategoryFragmentEvent; any other child posts a selection
     * event.
     */
    private fun onSubCategoryClick(subCategory: Category.SubCategory, v: View) {
        if (subCategory.subCategoryFlg) {
            EventBus.post(RankingCategoryFragmentEvent(subCategory))
        } else {
            EventBus.post(RankingCategorySelectEvent(subCategory))
        }
    }

    private fun onReloadClick(v: View) {
        loadCategories()
    }
}
