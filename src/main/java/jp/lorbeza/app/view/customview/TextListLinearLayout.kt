package jp.lorbeza.app.view.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import jp.lorbeza.app.util.DeepLinkHandler

/**
 * A vertical list of notes, one text a line. For the point rate, a tap on a note opens the page
 * about the other points (pointUrl), when there is one.
 */
class TextListLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    companion object {
        @JvmStatic
        fun setItems(view: TextListLinearLayout, items: List<String>?, pointRate: Boolean, pointUrl: String?) {
            view.removeAllViews()
            items.orEmpty().forEach { message ->
                view.addView(TextView(view.context).apply {
                    text = "・$message"
                    if (pointRate && !pointUrl.isNullOrBlank()) {
                        setOnClickListener { DeepLinkHandler.openUrl(it.context, pointUrl) }
                    }
                })
            }
        }
    }
}
