/*
 * Fetches popular shops, decoded into the same SearchShop type the shop search returns.
 */
package api

import io.reactivex.Single
import jp.lorbeza.service.model.SearchShop
import retrofit2.http.GET

interface PopularShopsService {
    @GET("v3.0/shops/popular")
    fun get(): Single<SearchShop>
}
