/*
 * Fetches a business calendar for a URL by passing the call straight to the injected API,
 * unchanged.
 */
package jp.lorbeza.usecase

import analytics.PointRallyApi
import io.reactivex.Single
import jp.lorbeza.service.model.BusinessCalendar

class BusinessCalendarClient (private val externalServerService: PointRallyApi) : BusinessCalendarUsecase {
    override fun get(url: String): Single<BusinessCalendar> = externalServerService.fetchBusinessCalendar(url)
}
