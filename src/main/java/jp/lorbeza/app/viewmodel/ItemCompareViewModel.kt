/*
 * Drives a paged, data-bound product list for one prefecture. load runs the search use case with
 * the shared searchCondition, and each result either fills the adapter or switches the screen to
 * its error state. The adapter holds the selected prefecture as its first item, followed by the
 * product items, and bindProducts creates it on the first result. searchCondition and
 * onClickListener are lateinit, so they must be assigned before load runs or a non-null prefecture
 * is set.
 */
package jp.lorbeza.app.viewmodel

import analytics.PreferenceStore
import android.content.Context
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import io.reactivex.disposables.CompositeDisposable
import jp.lorbeza.app.data.ItemCompareSearchCondition
import jp.lorbeza.app.model.MiddleItem
import jp.lorbeza.app.model.Prefecture
import jp.lorbeza.app.model.Products
import jp.lorbeza.app.usecase.ItemCompareUseCase
import jp.lorbeza.app.view.adapter.PrefectureAdapter

class ItemCompareViewModel(
    private val productsUseCase: ItemCompareUseCase,
    private val context: Context,
    private val preferenceService: PreferenceStore
) : BaseObservable(), ProgressListener {

    @get:Bindable
    var adapter: PrefectureAdapter? = null
        set(value) {
            field = value
            notifyPropertyChanged(1)
        }

    @get:Bindable
    var isPageVisible = false
        set(value) {
            field = value
            notifyPropertyChanged(48)
        }

    lateinit var onClickListener: View.OnClickListener

    lateinit var searchCondition: ItemCompareSearchCondition

    @get:Bindable
    var prefecture: Prefecture? = null
        set(value) {
            // A non-null prefecture replaces the previous one in the adapter and becomes the
            // search filter. Null only clears the field and leaves the adapter and searchCondition
            // as they were.
            if (value != null) {
                adapter?.replaceItem(field, value)
                searchCondition.prefectureId = value.id
            }
            field = value
        }

    @get:Bindable
    var isFooterVisible = false
        set(value) {
            field = value
            notifyPropertyChanged(104)
        }

    @get:Bindable
    var isIncludeUsed = false
    @get:Bindable
    var isShipFree = false

    @get:Bindable
    var isErrorVisible = false
        set(value) {
            field = value
            notifyPropertyChanged(138)
        }

    @get:Bindable
    var isListVisible = true
        set(value) {
            field = value
            notifyPropertyChanged(139)
        }

    @get:Bindable
    var isLoading = true
        set(value) {
            field = value
            notifyPropertyChanged(142)
        }

    @get:Bindable
    var isEmptyVisible = false
        set(value) {
            field = value
            notifyPropertyChanged(145)
        }

    private val disposables = CompositeDisposable()

    fun load(clear: Boolean = false) {
        // Only a full reload turns on the loading indicator. Every load hides the list, error and
        // empty views until onProductsLoaded or showError sets them again.
        isLoading = clear
        isListVisible = false
        isErrorVisible = false
        isEmptyVisible = false

        // Clearing empties the adapter, so bindProducts puts the prefecture back as the first
        // item, and calls initPaging on the condition before it is searched.
        if (clear) {
            adapter?.clearItems()
            searchCondition.initPaging()
        }

        // The subscription is kept so release can dispose it, and a failed search goes to
        // showError.
        disposables.addAll(
            productsUseCase.search(searchCondition).subscribe(
                { products -> onProductsLoaded(products) },
                { showError() }
            )
        )
    }

    private fun onProductsLoaded(products: Products) {
        val items = products.items
        // A null item list counts as an error, while an empty list is a valid result.
        if (items != null) {
            bindProducts(products.prefectureId, items)
            isLoading = false
            isFooterVisible = false
            isPageVisible = true
            isListVisible = true
            isErrorVisible = false
            // The empty view appears only for an empty first page; an empty page 3 leaves the
            // loaded list shown.
            isEmptyVisible = searchCondition.page == 1 && items.isEmpty()
        } else {
            showError()
        }
    }

    override fun onProgress(page: Int) {
        // Once a short page has set isUpperLimit, further scroll-driven page requests are ignored.
        if (!searchCondition.isUpperLimit) {
            searchCondition.page = page
            load()
        }
    }

    fun applySort(sortId: Int) {
        searchCondition.sort = sortId
        var default = Prefecture.defaultPrefecture(context, preferenceService)
        // The search switches to the stored default prefecture only if one exists and differs from
        // the condition's current one.
        if (default != null) {
            if (default.id == searchCondition.prefectureId) {
                default = null
            }
            if (default != null) {
                searchCondition.prefectureId = default.id
                prefecture = default
            }
        }
        load(true)
    }

    fun syncFilters(fromViewToModel: Boolean) {
        if (fromViewToModel) {
            // These two properties have no notifying setters, so the model-to-view direction
            // notifies the bindings by hand.
            searchCondition.includeUsed = this.isIncludeUsed
            searchCondition.shipFree = this.isShipFree
        } else {
            isIncludeUsed = searchCondition.includeUsed
            isShipFree = searchCondition.shipFree
            notifyPropertyChanged(110)
            notifyPropertyChanged(111)
        }
    }

    private fun bindProducts(prefectureId: Long, list: List<MiddleItem>) {
        // A page shorter than the requested size marks the last one: with size 20, a page of 12
        // items sets isUpperLimit to true, while exactly 20 leaves it false.
        searchCondition.isUpperLimit = searchCondition.size > list.size
        if (adapter == null) {
            adapter = PrefectureAdapter(context, onClickListener)
        }
        if (prefecture == null) {
            prefecture = Prefecture.get(context, prefectureId)
        }
        val prefecture = prefecture
        if (prefecture != null) {
            // The prefecture goes only into an empty adapter, so it stays first and appears once
            // across pages.
            if (adapter != null && adapter!!.getItemCount() == 0) {
                adapter?.addItem(prefecture)
            }
        }
        adapter?.addItems(list)
    }

    fun release() {
        // A disposed CompositeDisposable also disposes anything added later, so loads after
        // release deliver no results.
        disposables.dispose()
        adapter?.clearItems()
        adapter = null
    }

    fun showError() {
        isLoading = false
        isFooterVisible = false
        isPageVisible = false
        isListVisible = false
        isErrorVisible = true
    }
}
