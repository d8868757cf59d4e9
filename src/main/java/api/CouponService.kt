/*
 * Posts a coupon-receive request as the body; the reply decodes into ErrorResponse, the same type
 * the watch-list calls return.
 */
package api

import io.reactivex.Single
import jp.lorbeza.app.model.CouponReceiveRequest
import jp.lorbeza.usecase.data.ErrorResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface CouponService {
    @POST("v1.0/coupons/receive")
    fun receive(@Body request: CouponReceiveRequest): Single<ErrorResponse>
}
