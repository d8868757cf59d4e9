/*
 * Wraps the category service's parent and child category requests as Single streams; each call
 * passes the response through ErrorResponseTransformer, runs the request on the IO scheduler and
 * delivers the result on the Android main thread.
 */
package jp.lorbeza.app.usecase

import api.CategoryService
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.lorbeza.app.model.Category
import jp.lorbeza.usecase.transformer.ErrorResponseTransformer

/**
 * カテゴリーユースケースクラス。
 *
 * @param categoryService カテゴリー操作サービスクラス。
 */
class CategoryUseCase(private val categoryService: CategoryService) {

    /**
     * 親カテゴリを取得します。
     *
     * @return カテゴリーリストをもつモデルクラス
     */
    fun fetchParentCategory(): Single<Category> {
        return categoryService.parentCategory()
            .compose(ErrorResponseTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * 子カテゴリを取得します。
     *
     * @return カテゴリーリストをもつモデルクラス
     */
    fun fetchChildCategory(categoryId: Int): Single<Category> {
        // Same pipeline as the parent fetch; categoryId is handed to the service unchanged.
        return categoryService.childCategory(categoryId)
            .compose(ErrorResponseTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
