/*
 * Rebuilds a RouletteTicketInfo, normalising its ticket info URLs.
 */
package jp.lorbeza.usecase

import jp.lorbeza.usecase.data.RouletteTicketInfo

object RouletteTicketInfoMapper {
    operator fun invoke( it: jp.lorbeza.usecase.data.RouletteTicketInfo): jp.lorbeza.usecase.data.RouletteTicketInfo {
        return it.run {
            RouletteTicketInfo(
                ticketInfo = ticketInfo?.let {
                    // Only when isEmpty() is true are null gimeUrl and lpUrl replaced with empty
                    // strings; otherwise, or when ticketInfo is null, it passes through unchanged.
                    if (it.isEmpty())
                        it.copy(
                            gimeUrl = it.gimeUrl ?: "",
                            lpUrl = it.lpUrl ?: ""
                        )
                    else
                        it
                }
            )
        }
    }
}
