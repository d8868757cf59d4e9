/*
 * Item lookups, each keyed by an id placed into the path: detail, options, real price and lives;
 * any nullable query left null is dropped from the URL.
 */
package api

import io.reactivex.Single
import jp.lorbeza.app.model.Item
import jp.lorbeza.app.model.ItemOption
import jp.lorbeza.app.model.RealPrice
import jp.lorbeza.app.model.ItemItemProgram
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ItemService {
    /**
     * The third argument is sent under prefecture_id, whatever its parameter name says.
     */
    @GET("v3.0/item/{id}")
    fun fetchDetail(@Path("id") id: Long, @Query("user_agent") userAgent: String?, @Query("prefecture_id") exhibiterId: Long?): Single<Item>

    @GET("v3.0/item/{id}/option")
    fun fetchOption(@Path("id") id: Long): Single<ItemOption>

    @GET("v3.0/item/{id}/realprice")
    fun fetchRealPrice(@Path("id") id: Long, @Query("purchase_sku_id") purchaseSkuId: Long?, @Query("tax_flg") taxFlg: Boolean?): Single<RealPrice>

    @GET("v4.0/item/{id}/lives")
    fun lives(@Path("id") seqExhibitId: Long): Single<ItemItemProgram>
}
