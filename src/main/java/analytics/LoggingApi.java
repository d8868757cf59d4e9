package analytics;

import C6.a_2;
import C6.k_2;
import C6.o_2;

import io.reactivex.Completable;

import jp.lorbeza.usecase.data.LoggingConditions;

/**
 * The header strings mark both the accepted and the sent content as JSON.
 */
public interface LoggingApi {
    @k_2({ "Accept: application/json", "Content-type: application/json" })
    @o_2("/ev")
    Completable sendLoggingEvent(@a_2 LoggingConditions conditions);
}
