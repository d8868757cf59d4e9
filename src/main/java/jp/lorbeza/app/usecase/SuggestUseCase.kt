package jp.lorbeza.app.usecase

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import jp.lorbeza.app.model.Suggest
import jp.lorbeza.usecase.transformer.ErrorResponseTransformer

import api.SuggestService

/**
 * サジェスト機能用UseCase
 */
class SuggestUseCase(
		private val suggestService: SuggestService) {

	/**
	 * w/ rxJava
	 */
	fun suggest(query: String): Single<Suggest> {
		// Every call asks for 12 results of page 1, with the query passed unchanged.
		return suggestService.list(query, count = 12, page = 1)
				.compose(ErrorResponseTransformer())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}
}
