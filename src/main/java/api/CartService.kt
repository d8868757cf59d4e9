/*
 * Posts an add-to-cart request as the body and yields the resulting Cart through a Single.
 */
package api

import io.reactivex.Single
import jp.lorbeza.service.model.AddCartRequest
import jp.lorbeza.service.model.Cart
import retrofit2.http.Body
import retrofit2.http.POST

interface CartService {
    @POST("v3.0/carts")
    fun add(@Body request: AddCartRequest): Single<Cart>
}
