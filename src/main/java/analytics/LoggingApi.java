/*
 * Posts a LoggingConditions body to /ev with JSON Accept and Content-type headers, returning a
 * Completable that carries no response value.
 */
package analytics;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import io.reactivex.Completable;

import jp.lorbeza.usecase.data.LoggingConditions;

public interface LoggingApi {
    @Headers({ "Accept: application/json", "Content-type: application/json" })
    @POST("/ev")
    Completable sendLoggingEvent(@Body LoggingConditions conditions);
}
