package api

import io.reactivex.Single
import jp.lorbeza.app.model.Timeline
import jp.lorbeza.app.model.TimelineUnread
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * lt is the newest timeline id the app has seen.
 */
interface TimelineService {
    @GET("v1.0/timeline")
    fun timeline(@Query("lt") lt: Long?, @Query("type") type: String?, @Query("page") page: Int?): Single<Timeline>

    @GET("v1.0/timeline/unread")
    fun unread(@Query("lt") lt: Long?): Single<TimelineUnread>
}
