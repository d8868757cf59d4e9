/*
 * Banner promoting a gold credit card on item detail; it stays hidden until bind receives card
 * info. bind bolds the return-rate phrase in the message, replaces every "point" with pointStr()
 * and renders the result as HTML. It then makes taps open the card's URL and log two events that
 * carry the item price.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import jp.lorbeza.app.R
import jp.lorbeza.app.model.Item
import jp.lorbeza.app.util.DeepLinkHandler
import jp.lorbeza.app.util.EventTracker

class AuPayGoldCreditView @JvmOverloads constructor(context: Context,
                                                    attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val textView by lazy { findViewById<TextView>(R.id.text) }

    override fun onFinishInflate() {
        super.onFinishInflate()
        inflate(context, R.layout.view_au_pay_gold_credit, this)
        visibility = View.GONE
    }

    fun bind(info: Item.AupayCardInfo?, price: Long) {
        if (info == null) {
            visibility = View.GONE
        } else {
            val messageStr = with(info) {
                // Bolding must come first, while the phrase still holds the placeholder; the
                // second replace then fills both the bolded and any other occurrences.
                message.replace("＋point%ポイント還元！", "<b>＋point%ポイント還元！</b>")
                    .replace("point", pointStr())
            }

            textView.apply {
                // Flag 0 is HtmlCompat's legacy HTML mode.
                text = SpannableStringBuilder().append(HtmlCompat.fromHtml(messageStr, 0))
            }

            setOnClickListener {
                DeepLinkHandler.openExternalUrl(context, info.url)
                with(EventTracker.ActionEventLogger) {
                    logGoldCardLpTap(price)
                    logCreditTap()
                }
            }

            visibility = View.VISIBLE
        }
    }
}
