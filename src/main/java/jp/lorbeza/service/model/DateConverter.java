/*
 * Converts between nullable epoch-millisecond Long values and java.sql.Date, turning null into
 * null in both directions.
 */
package jp.lorbeza.service.model;

import java.sql.Date;

public final class DateConverter {
    public final Date fromTimestamp(Long value) {
        return (value != null) ? new Date(value) : null;
    }

    public final Long dateToTimestamp(Date date) {
        return (date != null) ? date.getTime() : null;
    }
}
