/*
 * Fetches product comparison results for a search condition, subscribing on the IO scheduler and
 * delivering the result on the Android main thread.
 */
package jp.lorbeza.app.usecase

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.lorbeza.app.data.ItemCompareSearchCondition
import jp.lorbeza.app.model.Products
import jp.lorbeza.usecase.transformer.ErrorResponseTransformer
import api.ProductsService

class ItemCompareUseCase(private val productsService: ProductsService){

    /**
     * Two of the seven arguments are derived by calling includeUsedValue() and sortValue() on the
     * condition; the others pass through as stored.
     */
    fun search(condition:ItemCompareSearchCondition): Single<Products> =
        productsService.list(condition.janCode, condition.size, condition.includeUsedValue(),
                condition.prefectureId, condition.shipFree, condition.page, condition.sortValue())
            .compose(ErrorResponseTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
