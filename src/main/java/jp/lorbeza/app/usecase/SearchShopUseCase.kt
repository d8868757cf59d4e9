/*
 * Fetches the shop list from PopularShopsService on each subscription, passing it through
 * ErrorResponseTransformer, requesting on the IO scheduler and emitting on the main thread.
 */
package jp.lorbeza.app.usecase

import api.PopularShopsService
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.lorbeza.service.model.SearchShop
import jp.lorbeza.usecase.transformer.ErrorResponseTransformer

/**
 * 検索ショップ一覧ユースケースクラス。
 *
 */
class SearchShopUseCase(private val service: PopularShopsService) {

    /**
     * ショップをWEBAPI取得
     *
     * @return ショップリスト
     */
    fun fetchSearchShop(): Single<SearchShop> {

        return service.get()
            .compose(ErrorResponseTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }
}
