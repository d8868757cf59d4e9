package api

import io.reactivex.Single
import jp.lorbeza.app.model.Products
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Offers of one product (by JAN code) across shops, for the item compare screen.
 */
interface ProductsService {
    @GET("v3.0/products")
    fun list(
        @Query("jan_code") janCode: String,
        @Query("size") size: Int,
        @Query("condition") condition: String?,
        @Query("prefecture_id") prefectureId: Long?,
        @Query("ship_free") shipFree: Boolean,
        @Query("page") page: Int,
        @Query("sort") sort: String?
    ): Single<Products>
}
