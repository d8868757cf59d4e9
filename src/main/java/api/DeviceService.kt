/*
 * Posts the device request as the body to v1.0/device; the Single yields only Unit, so callers
 * learn just success or failure.
 */
package api

import io.reactivex.Single
import jp.lorbeza.app.model.DeviceRequest
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Registers the device's push token.
 */
interface DeviceService {
    @POST("v1.0/device")
    fun postDevice(@Body request: DeviceRequest): Single<Unit>
}
