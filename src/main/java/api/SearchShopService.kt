/*
 * Shop search; its three non-null queries are always sent, and the reply decodes into SearchShop.
 */
package api

import io.reactivex.Single
import jp.lorbeza.service.model.SearchShop
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchShopService {
    @GET("v3.0/search/shops")
    fun list(@Query("q") q: String, @Query("from") from: Int, @Query("size") size: Int): Single<SearchShop>
}
