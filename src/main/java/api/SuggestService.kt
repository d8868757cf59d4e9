package api

import io.reactivex.Single
import jp.lorbeza.app.model.Suggest
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Keyword suggestions, on the suggest host (see AppModule.createSuggestService).
 */
interface SuggestService {
    @GET("suggest")
    fun list(@Query("q") q: String, @Query("count") count: Int, @Query("page") page: Int): Single<Suggest>
}
