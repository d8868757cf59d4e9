/*
 * Shows the message of a premium registration flow. onFinishInflate inflates the child layout,
 * keeps its text view and hides the view. bindFlow then makes the view visible with the flow's
 * message, so bindFlow must run only after inflation.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import jp.lorbeza.app.R
import app.common.setTextColorRes
import jp.lorbeza.app.data.PremiumRegisterFlow

class PremiumRegisterFlowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private lateinit var textView: AppCompatTextView

    fun bindFlow(flow: PremiumRegisterFlow?) {
        // A null flow returns without hiding, so a message from an earlier call stays visible.
        if (flow == null) return
        visibility = View.VISIBLE
        textView.text = flow.message
        textView.setTextColorRes(R.color.colorTextPremium)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        inflate(context, R.layout.item_detail_view_premium_flow, this)
        textView = findViewById(R.id.text)
        visibility = View.GONE
    }

}
