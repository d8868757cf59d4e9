/*
 * Adds or removes favorite shops for the member. Each method builds its request from the given ids
 * and calls MemberWatchService. It then applies ErrorResponseTransformer, subscribes on the io
 * scheduler and observes on the main thread.
 */
package jp.lorbeza.app.usecase

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import jp.lorbeza.service.model.ShopFavoriteAddRequest
import jp.lorbeza.service.model.ShopFavoriteDeleteRequest
import jp.lorbeza.usecase.data.ErrorResponse
import jp.lorbeza.usecase.transformer.ErrorResponseTransformer

import api.MemberWatchService

/**
 * Shop関係UseCase
 */
class ShopFavoriteUseCase(private val memberWatchService: MemberWatchService) {

	/**
	 * ShopFavoriteを追加する
	 */
	fun addFavorite(shopId: Long): Single<ErrorResponse> {
		// The single id is wrapped as given.
		val request = ShopFavoriteAddRequest(shopId)
		return memberWatchService.addShopFavorite(request)
				.compose(ErrorResponseTransformer())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	/**
	 * ShopFavoriteを削除する
	 */
	fun deleteFavorites(itemIdList: List<Long>): Single<ErrorResponse> {
		// The whole id list is sent in one request as exhibiterIds. An empty list is passed
		// through unchanged.
		val request = ShopFavoriteDeleteRequest(exhibiterIds = itemIdList)
		return memberWatchService.deleteShopFavorite(request)
				.compose(ErrorResponseTransformer())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

}
