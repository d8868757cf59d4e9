/*
 * Wraps a single TicketInfo, which may be null, for roulette ticket data.
 */
package jp.lorbeza.usecase.data

data class RouletteTicketInfo(
    val ticketInfo: TicketInfo?,
)
