/*
 * Fills the roulette ticket block from one TicketInfo: the spin button's balloon label and style,
 * the ticket count rows with their dates, and the notes text. Missing counts are read as 0
 * throughout, so a TicketInfo with null counts renders like one with no tickets. bind is the only
 * entry point, and each step looks up its own views under contentView.
 */
package jp.lorbeza.app.view.home.roulette

import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.TicketInfo

class RouletteTicketInfoBinder(
    private val contentView: View,
    private val ticketInfo: TicketInfo,
) {
    fun bind() {
        bindTicketButton()
        bindTicketRows()
        bindNoteLink(ticketInfo.availableNum ?: 0, ticketInfo.preparingNum ?: 0)
    }

    private fun bindTicketButton() {
        val availableNum = ticketInfo.availableNum ?: 0
        // The count only picks the balloon's style here; it does not change whether the button
        // reacts to clicks.
        val isButtonEnabled = availableNum > 0
        contentView.findViewById<RouletteBalloonTextView>(R.id.gime_button).apply {
            // 「ルーレットを回す」ボタン（ルーレット券枚数をバルーンの吹き出し部分に表示）
            labelText = buildLabelText(availableNum, ticketInfo.preparingNum ?: 0)
            asLinkedButton = isButtonEnabled
        }
    }

    private fun bindTicketRows() {
        val available = ticketInfo.availableNum ?: 0
        val preparing = ticketInfo.preparingNum ?: 0
        ContextCompat.getColor(contentView.context, R.color.text_date_alert)
        contentView.findViewById<ConstraintLayout>(R.id.roulette_ticket_num1).let {
            // The first row is always shown, and deadlineAlert switches its date to the alert
            // color.
            val deadlineAlertColor = if (!ticketInfo.deadlineAlert) R.color.text_date_normal else R.color.text_date_alert
            bindTicketRow(it, available, ticketInfo.availableEndDatetime, deadlineAlertColor)
        }
        contentView.findViewById<ConstraintLayout>(R.id.roulette_ticket_num2).let {
            // The second row appears only while tickets are being prepared: preparing 2 shows 2
            // with the preparing start date, and preparing 0 hides the row.
            if (preparing == 0) {
                it.visibility = View.GONE
            } else {
                bindTicketRow(it, preparing, ticketInfo.preparingStartDatetime, R.color.text_date_preparing)
                it.visibility = View.VISIBLE
            }
        }
    }

    /** 「ルーレットを回すボタン」のラベルテキストを構築する */
    private fun buildLabelText(availableNum: Int, preparingNum: Int): Spanned =
        HtmlCompat.fromHtml(buildLabelHtml(availableNum, preparingNum), HtmlCompat.FROM_HTML_MODE_LEGACY)

    /**
     * バルーンテキストに対応する HTML を生成する。
     */
    private fun buildLabelHtml(availableNum: Int, preparingNum: Int): String =
        contentView.context.let { context ->
            // 「ルーレットを回す」ボタンに表示するテキスト（ルーレット券枚数をバルーンの吹き出し部分に表示）
            val resId = when {
                // Order matters, because available tickets win over preparing ones. For available
                // 3 and preparing 2, the with-num string is formatted with 3. For available 0 and
                // preparing 2, the next-available string is used, and for 0 and 0 the plain
                // string.
                availableNum > 0 -> R.string.roulette_gime_button_with_num
                preparingNum > 0 -> R.string.roulette_gime_button_without_num_but_next_is_available_5days_later
                else -> R.string.roulette_gime_button_without_num
            }
            when {
                // Only the with-num string takes a format argument, so the count is passed in that
                // case alone.
                availableNum > 0 -> context.getString(resId, availableNum)
                else -> context.getString(resId)
            }
        }

    private fun bindNoteLink(availableNum: Int, preparingNum: Int) {
        contentView.context.let { context ->
            contentView.findViewById<TextView>(R.id.notes).text = when (availableNum == 0 && preparingNum == 0) {
                true -> context.getString(R.string.roulette_notes_when_out_of_tickets)
                else -> context.getString(R.string.roulette_notes_when_have_tickets)
            }
        }
    }

    private fun bindTicketRow(row: ConstraintLayout, num: Int, date: String?, @ColorRes color: Int) {
        row.findViewById<TextView>(R.id.future).text = num.toString()
        // With a null date, the date view keeps whatever text and color it had before.
        date?.let {
            row.findViewById<TextView>(R.id.receive_date).apply {
                text = it
                setTextColor(ContextCompat.getColor(contentView.context, color))
            }
        }
    }
}
