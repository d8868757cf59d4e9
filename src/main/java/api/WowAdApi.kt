/*
 * Checks a list of words on the server; Retrofit sends each element as its own repeated words
 * query parameter.
 */
package api

import io.reactivex.Single
import jp.lorbeza.app.model.wowad.CheckWordsExistInDfpKeyValue
import retrofit2.http.GET
import retrofit2.http.Query

interface WowAdApi {
    @GET("v1.0/wowad/words")
    fun checkWordsExist(@Query("type") type: String, @Query("words") words: List<String>): Single<CheckWordsExistInDfpKeyValue>
}
