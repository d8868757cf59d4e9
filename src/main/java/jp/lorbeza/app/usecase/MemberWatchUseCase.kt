/*
 * Adds or removes one item from favorites through the member watch service, passing the
 * ErrorResponse through ErrorResponseTransformer, making the request on the IO scheduler and
 * emitting the result on the main thread.
 */
package jp.lorbeza.app.usecase

import api.MemberWatchService
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.lorbeza.app.model.ItemFavoriteRequest
import jp.lorbeza.app.model.ItemUnfavoriteRequest
import jp.lorbeza.usecase.data.ErrorResponse
import jp.lorbeza.usecase.transformer.ErrorResponseTransformer

/**
 * お気に入り商品ユースケースクラス。
 *
 * @param memberWatchService お気に入り商品の操作サービスクラス。
 */
class MemberWatchUseCase(private val memberWatchService: MemberWatchService) {

    /**
     * お気に入り商品に追加
     *
     * @param itemId 商品ID
     */
    fun addFavorite(itemId: Long): Single<ErrorResponse> {

        return memberWatchService.itemFavorite(ItemFavoriteRequest(itemId))
            .compose(ErrorResponseTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * お気に入り商品の削除
     *
     * @param itemId 商品ID
     */
    fun removeFavorite(itemId: Long): Single<ErrorResponse> {

        // The unfavorite request takes a list of IDs, so the single itemId is wrapped in a
        // one-element list, while adding sends the bare ID in its request.
        return memberWatchService.itemUnfavorite(ItemUnfavoriteRequest(listOf(itemId)))
                .compose(ErrorResponseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

}
