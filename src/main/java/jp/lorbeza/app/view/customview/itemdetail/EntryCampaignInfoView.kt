/*
 * Renders an entry campaign's HTML message in a single text view. The layout and the text view are
 * set up in onFinishInflate, which also hides the view. bindCampaignInfo only sets the text and
 * never changes visibility.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import jp.lorbeza.app.R
import jp.lorbeza.app.model.Item

class EntryCampaignInfoView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    /**
     * Assigned in onFinishInflate. Binding before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var textView: AppCompatTextView

    fun bindCampaignInfo(info: Item.EntryCampaignInfo?) {
        // A null info or a blank message leaves the previous text in place.
        if (info == null) return
        val html = info.htmlMessage()
        if (html.isNotBlank()) {
            textView.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        View.inflate(context, R.layout.view_entry_campaign_info, this)
        textView = findViewById(R.id.text)
        visibility = View.GONE
    }
}
