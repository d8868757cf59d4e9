/*
 * Hosts the roulette ticket block and routes its two click targets to caller-supplied callbacks
 * that receive a URL. The child layout is inflated in onFinishInflate, so the callback setters,
 * which look up the button and notes views, need to run after that. bindTicketInfo stores the
 * latest TicketInfo and hands display work to RouletteTicketInfoBinder. Clicks read the stored
 * info at click time, so they follow the most recent bind and do nothing before the first one.
 */
package jp.lorbeza.app.view.home.roulette

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.TicketInfo

/**
 * ルーレット券情報を表示する。
 * 子要素は以下
 * - 「ルーレットを回す」ボタン（ルーレット券枚数をバルーンの吹き出し部分に表示）
 * - 「ルーレット券の貯め方・使い方」リンク
 */
class RouletteTicketInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var ticketInfo: TicketInfo? = null
    private var openGimePageCallback: ((url: String) -> kotlin.Unit)? = null
    private var openRouletteTicketNotePageCallback: ((url: String) -> kotlin.Unit)? = null

    // 「ルーレットを回す」ボタンが押されたら、GimeページURLを返す
    var openGimePage: ((url: String) -> Unit)?
        get() = openGimePageCallback
        set(value) {
            val gimeButton = findViewById<RouletteBalloonTextView>(R.id.gime_button)
            if (value != null) {
                // The listener captures the callback given here; setting null removes the listener
                // so the button no longer reacts to clicks.
                gimeButton.setOnClickListener { onGimeClicked(value, it) }
            } else {
                gimeButton.setOnClickListener(null)
            }
            openGimePageCallback = value
        }

    private fun onGimeClicked(openGimePage: (url: String) -> Unit, view: View) {
        ticketInfo?.let { openGimePage.invoke(it.gimeUrl) }
    }

    // 「ルーレット券の貯め方・使い方」リンクが押されたら、LPページURLを返す
    var openRouletteTicketNotePage: ((url: String) -> Unit)?
        get() = openRouletteTicketNotePageCallback
        set(value) {
            val note = findViewById<TextView>(R.id.notes)
            if (value != null) {
                note.setOnClickListener { onRouletteTicketNoteClicked(value, it) }
            } else {
                note.setOnClickListener(null)
            }
            openRouletteTicketNotePageCallback = value
        }

    private fun onRouletteTicketNoteClicked(openPage: (url: String) -> Unit, view: View) {
        // The notes link passes lpUrl, whereas the spin button passes gimeUrl.
        ticketInfo?.let { openPage.invoke(it.lpUrl) }
    }

    fun bindTicketInfo(ticketInfo: TicketInfo) {
        this.ticketInfo = ticketInfo
        RouletteTicketInfoBinder(this, ticketInfo).bind()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        inflate(context, R.layout.roulette_ticket_info_view, this)
    }
}
