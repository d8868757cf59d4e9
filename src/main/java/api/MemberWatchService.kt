/*
 * Adds and removes watched items and shops: a POST adds and a DELETE on the same path removes,
 * each sending a body and decoding ErrorResponse.
 */
package api

import io.reactivex.Single
import jp.lorbeza.app.model.ItemFavoriteRequest
import jp.lorbeza.app.model.ItemUnfavoriteRequest
import jp.lorbeza.service.model.ShopFavoriteAddRequest
import jp.lorbeza.service.model.ShopFavoriteDeleteRequest
import jp.lorbeza.usecase.data.ErrorResponse
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.POST

/**
 * The member's watch lists (favourite items and shops); the same paths as MallApi's.
 */
interface MemberWatchService {
    @POST("v3.0/member/watch/items")
    fun itemFavorite(@Body request: ItemFavoriteRequest): Single<ErrorResponse>

    /**
     * Retrofit's own DELETE annotation takes no body, so the generic HTTP form with hasBody set is
     * used to send the request object.
     */
    @HTTP(method = "DELETE", path = "v3.0/member/watch/items", hasBody = true)
    fun itemUnfavorite(@Body request: ItemUnfavoriteRequest): Single<ErrorResponse>

    @POST("v3.0/member/watch/shops")
    fun addShopFavorite(@Body request: ShopFavoriteAddRequest): Single<ErrorResponse>

    @HTTP(method = "DELETE", path = "v3.0/member/watch/shops", hasBody = true)
    fun deleteShopFavorite(@Body request: ShopFavoriteDeleteRequest): Single<ErrorResponse>
}
