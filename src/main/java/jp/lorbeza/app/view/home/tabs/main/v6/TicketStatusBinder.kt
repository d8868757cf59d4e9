/*
 * Fills a ticket status section of a screen from one TicketInfo: the roulette button's label and
 * link state, one row for available tickets, one row for preparing tickets, and a status line.
 * bind() runs these three steps in turn. Each step reads the counts itself and treats a null count
 * as 0. Views are looked up by id under contentView on every call, so calling it again rewrites
 * the same views.
 */
package jp.lorbeza.app.view.home.tabs.main.v6

import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.TicketInfo

class TicketStatusBinder(
    private val contentView: View,
    private val ticketInfo: TicketInfo,
) {

    fun bind() {
        bindRouletteButton()
        bindTicketRows()
        updateStatusText(
            availableNum = ticketInfo.availableNum ?: 0,
            preparingNum = ticketInfo.preparingNum ?: 0,
        )
    }

    private fun bindRouletteButton() {
        val availableCount = ticketInfo.availableNum ?: 0
        // Only available tickets make the button a link. With 0 available and 3 preparing, the
        // button stays unlinked, but its label still changes.
        val hasTicket = availableCount > 0
        val button = contentView.findViewById<V6RouletteBalloonTextView>(R.id.v6_button_roulette)
        button.setLabelText(buildLabelHtml(availableCount, ticketInfo.preparingNum ?: 0))
        button.asLinkedButton = hasTicket
    }

    private fun updateStatusText(availableNum: Int, preparingNum: Int) {
        val context = contentView.context
        // The none text needs both counts at zero; 0 available with 2 preparing still shows the
        // available text.
        val text = if (availableNum == 0 && preparingNum == 0) {
            context.getString(R.string.v6_ticket_status_none)
        } else {
            context.getString(R.string.v6_ticket_status_available)
        }
        contentView.findViewById<TextView>(R.id.v6_text_view_status).text = text
    }

    private fun bindTicketRows() {
        val availableNum = ticketInfo.availableNum ?: 0
        val preparingNum = ticketInfo.preparingNum ?: 0

        val rowAvailable = contentView.findViewById<ConstraintLayout>(R.id.v6_layout_ticket_available)
        val rowPreparing = contentView.findViewById<ConstraintLayout>(R.id.v6_layout_ticket_preparing)

        ContextCompat.getColor(contentView.context, R.color.v6_pink)
        // This picks a color resource id, not a resolved color. bindTicketRow resolves it for the
        // available row's date text, which is pink only when the deadline flag is set.
        val underlineColor = if (ticketInfo.deadlineAlert) {
            R.color.v6_pink
        } else {
            R.color.v6_default_font
        }
        bindTicketRow(rowAvailable, availableNum, ticketInfo.availableEndDatetime, underlineColor)

        // With no preparing tickets the row is removed from the layout. Otherwise it is filled
        // with its own color and made visible, which undoes a GONE set by an earlier bind.
        if (preparingNum == 0) {
            rowPreparing.visibility = View.GONE
        } else {
            bindTicketRow(rowPreparing, preparingNum, ticketInfo.preparingStartDatetime,
                R.color.v6_preparing_font)
            rowPreparing.visibility = View.VISIBLE
        }
    }

    private fun buildLabelHtml(availableCount: Int, preparingCount: Int): Spanned {
        val text = buildStatusText(availableCount, preparingCount)
        return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    @StringRes
    private fun getStatusStringId(availableCount: Int, preparingCount: Int): Int = when {
        availableCount > 0 -> R.string.v6_ticket_roulette_has_ticket
        preparingCount > 0 -> R.string.v6_ticket_roulette_preparing_only
        else -> R.string.v6_ticket_roulette_no_ticket
    }

    private fun buildStatusText(availableCount: Int, preparingCount: Int): String {
        val context = contentView.context
        val resId = getStatusStringId(availableCount, preparingCount)
        // Only the has-ticket string takes the count as a format argument. This test must stay in
        // step with the first branch of getStatusStringId.
        return if (availableCount > 0) {
            context.getString(resId, availableCount)
        } else {
            context.getString(resId)
        }
    }

    private fun bindTicketRow(
        layout: ConstraintLayout,
        count: Int,
        datetime: String?,
        textColor: Int,
    ) {
        layout.findViewById<TextView>(R.id.v6_text_view_ticket_number).text = count.toString()
        // A null datetime leaves the date text and its color as they were, including values from
        // an earlier bind.
        datetime?.let {
            val tvDate = layout.findViewById<TextView>(R.id.v6_textview_until_date)
            tvDate.text = it
            tvDate.setTextColor(ContextCompat.getColor(contentView.context, textColor))
        }
    }
}
