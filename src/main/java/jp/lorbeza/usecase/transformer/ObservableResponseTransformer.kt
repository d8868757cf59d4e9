/*
 * Applies the same mapping of HTTP errors to ApiException as ErrorResponseTransformer, but to the
 * errors of an Observable stream.
 */
package jp.lorbeza.usecase.transformer

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class ObservableResponseTransformer<T> : ObservableTransformer<T, T> {

	override fun apply(upstream: Observable<T>): ObservableSource<T> {
		return upstream
			.onErrorResumeNext { e: Throwable ->
				Observable.error<T>(ErrorResponseTransformer.toApiError(e))
			}
	}
}
