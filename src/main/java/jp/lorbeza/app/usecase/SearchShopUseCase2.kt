/*
 * Searches shops by keyword within a from/size window, returning one Single that is subscribed on
 * IO and delivered on the main thread.
 */
package jp.lorbeza.app.usecase

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.lorbeza.service.model.SearchShop
import jp.lorbeza.usecase.transformer.ErrorResponseTransformer
import api.SearchShopService

class SearchShopUseCase2(private val service: SearchShopService) {


    /**
     * The keyword goes to the service as q; from and size pass through unchanged, with no range
     * check.
     */
    fun searchShops(keyword: String,
                    from: Int,
                    size: Int): Single<SearchShop> =
        service.list(q = keyword, from = from, size = size)
                .compose(ErrorResponseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

}
