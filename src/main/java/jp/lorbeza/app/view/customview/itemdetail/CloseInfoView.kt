/*
 * Shows contact details for a closed shop (title, message, shop name, staff, email and phone),
 * makes the phone and email tappable, and offers a return button whose listener the caller
 * supplies. The layout is inflated in init, so the lazy child lookups work from construction on,
 * while onFinishInflate hides the view until showCloseInfo receives non-null data.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.text.util.Linkify
import android.util.AttributeSet
import android.util.Patterns
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import jp.lorbeza.app.R
import jp.lorbeza.app.data.ShopCloseInfo

class CloseInfoView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val titleView: AppCompatTextView by lazy { findViewById(R.id.closeTitle) }
    private val messageView: AppCompatTextView by lazy { findViewById(R.id.message) }
    private val shopNameView: AppCompatTextView by lazy { findViewById(R.id.shopName) }
    private val staffView: AppCompatTextView by lazy { findViewById(R.id.staff) }
    private val emailView: AppCompatTextView by lazy { findViewById(R.id.emailAddress) }
    private val telView: AppCompatTextView by lazy { findViewById(R.id.tel) }
    private val returnButton: TextView by lazy { findViewById(R.id.closeReturnButton) }

    init {
        inflate(context, R.layout.view_closed_item_information, this)
        setBackgroundResource(R.color.border)
    }

    /**
     * A null info leaves the texts as they were and hides the view; non-null info fills every
     * field and shows it.
     */
    fun showCloseInfo(info: ShopCloseInfo?) {
        info?.let {
            titleView.text = it.title
            messageView.text = it.message
            shopNameView.text = context.getString(R.string.closed_shop_name, it.shopName)
            staffView.text = context.getString(R.string.closed_staff, it.staffName)
            emailView.text = context.getString(R.string.closed_email, it.emailAddress)
            telView.text = context.getString(R.string.closed_tel, it.tel)
            // Linkify runs after the texts are set because it scans the current text; phone
            // matches get a tel: scheme and email matches a mailto: scheme.
            Linkify.addLinks(telView, Patterns.PHONE, "tel:", null, null)
            Linkify.addLinks(emailView, Patterns.EMAIL_ADDRESS, "mailto:", null, null)
        }
        this.visibility = info?.let { View.VISIBLE } ?: View.GONE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        visibility = View.GONE
    }

    fun setReturnButtonClickListener(listener: View.OnClickListener?) {
        returnButton.setOnClickListener(listener)
    }
}
