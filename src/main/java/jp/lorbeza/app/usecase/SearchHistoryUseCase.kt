/*
 * Saves and clears recent search keywords synchronously through PreferenceStore. Reads instead run
 * on the IO scheduler and emit one list on the main thread.
 */
package jp.lorbeza.app.usecase

import analytics.PreferenceStore
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SearchHistoryUseCase(private val preferenceService: PreferenceStore) {

    fun saveKeyword(keyword: String){
        preferenceService.addRecentSearch(keyword)
    }

    fun clearKeywords(){
        preferenceService.clearRecentSearches()
    }

    fun loadKeywords(i: Int? = null): Observable<List<String>> =
        Observable.create<List<String>> { e ->
            run {
                var keywords = preferenceService.getRecentSearches()
                if(i != null) {
                    // With i = 3 and five stored keywords, the first three are emitted; a larger i
                    // keeps all of them.
                    keywords = keywords.take(i)
                }
                e.onNext(keywords)
                e.onComplete()
            }

        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

}
