package api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Calls a full URL handed out by the server (an ad's event URL), with the user id.
 */
interface ExternalService {
    @GET
    fun evUrl(@Url url: String, @Query("user_id") userId: String): Single<Unit>
}
