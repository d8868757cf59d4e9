/*
 * Looks up one BusinessCalendar by its string id, emitted as a Single.
 */
package jp.lorbeza.usecase;

import io.reactivex.Single;

import jp.lorbeza.service.model.BusinessCalendar;

public abstract interface BusinessCalendarUsecase {
    public abstract Single<BusinessCalendar> get(String id);
}
