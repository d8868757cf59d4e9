/*
 * Builds a dialog that lists the coupons of a cart's usable-coupon entry, with one inflated block
 * per coupon and one text line per content entry. onCreate reads the coupon object from the
 * arguments. onCreateDialog fills the content view, measures each block and sizes the scroll view
 * from those heights. onCreateView then sets the window width. The coupon object is read only
 * once, in onCreate, so it must be in the arguments before the fragment is created.
 */
package jp.lorbeza.app.view.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.Cart
import app.common.getScreenHeight
import app.common.getScreenWidth

class CartDialogFragment : DialogFragment() {
    /**
     * Null when the argument is absent or is not of this type; in that case no coupon blocks are
     * added and the scroll view keeps its layout.
     */
    private var usableCoupon: Cart.CartInfo.UsableCoupon? = null

    companion object {
        private const val EXTRA_USABLE_COUPON = "extra_usable_coupon"

        // Share of the screen width the dialog takes
        private const val RATIO_PERCENT = 0.8
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        usableCoupon = arguments?.getSerializable(EXTRA_USABLE_COUPON) as? Cart.CartInfo.UsableCoupon
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context ?: return super.onCreateDialog(savedInstanceState)
        val dialog = Dialog(context, R.style.Theme_FlashSale)
        dialog.setContentView(R.layout.cart_dialog)

        // Close
        dialog.findViewById<View>(R.id.close_view).apply {
            // The close view cancels rather than dismisses, so any cancel listener on the dialog
            // also runs.
            setOnClickListener { dialog.cancel() }
        }

        val dialogView = dialog.findViewById<LinearLayout>(R.id.content_view)
        val inflater = LayoutInflater.from(context)
        // Each block is measured unconstrained, so its natural height is known before layout. The
        // resulting list of heights decides the scroll view size below.
        val heights = usableCoupon?.coupons?.mapIndexed { index, info ->
            val couponInfoLayout = inflater.inflate(R.layout.coupon_info_layout, null)
            val titleView = couponInfoLayout.findViewById<AppCompatTextView>(R.id.title_view)
            val contentView = couponInfoLayout.findViewById<LinearLayout>(R.id.coupon_content_view)
            val divider = couponInfoLayout.findViewById<View>(R.id.divider_view)
            // Only the last block hides its divider, so dividers appear between blocks and not
            // after the final one.
            divider.visibility = if (usableCoupon?.coupons?.lastIndex == index) View.GONE else View.VISIBLE
            titleView.text = info.title
            info.contents.forEach { content ->
                val couponInfoContentLayout =
                    inflater.inflate(R.layout.coupon_info_content_layout, null) as AppCompatTextView
                val subjectWording = content.subject
                // Each message is padded with spaces and joined by commas; e.g. ["x","y"] becomes
                // " x , y ".
                val contentsWording = content.messages.joinToString(",") { " $it " }
                val spannable = SpannableStringBuilder()
                subjectWording?.let {
                    if (it.isNotEmpty()) {
                        // Only the subject is bold. The span runs from 0 to the subject's length,
                        // which matches the subject because the builder is still empty at this
                        // point.
                        spannable.append(it)
                            .setSpan(
                                StyleSpan(Typeface.BOLD), 0, it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                    }
                }
                // The separator is added only when both parts exist. E.g. subject "A" with
                // messages ["x","y"] gives "A : x , y ", while an empty or null subject gives just
                // " x , y ".
                if (spannable.isNotEmpty() && contentsWording.isNotEmpty()) {
                    spannable.append(" :")
                }
                if (contentsWording.isNotEmpty()) {
                    spannable.append(contentsWording)
                }
                couponInfoContentLayout.text = spannable
                contentView.addView(couponInfoContentLayout)
            }
            couponInfoLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            dialogView.addView(couponInfoLayout)
            couponInfoLayout.measuredHeight
        }

        // The scroll view takes the total height of all rows, capped at half the screen. E.g. a
        // 1920 screen and rows totalling 1200 give 960. With an empty list, the layout is
        // left as is.
        heights?.takeIf { it.isNotEmpty() }?.sum()?.let { maxHeight ->
            val scrollView = dialog.findViewById<ScrollView>(R.id.scroll_view)
            val mostHeight = (context?.let { getScreenHeight(it) } ?: 1) / 2
            val height = if (maxHeight > mostHeight) {
                mostHeight
            } else {
                maxHeight
            }
            // The height is a fixed pixel value taken from the capped sum, and the width fills the
            // parent.
            scrollView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height
            )
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val width =
            (context?.let { getScreenWidth(it) } ?: 1) * RATIO_PERCENT
        // Sets the window to 80% of the screen width, with height following the content; e.g. a
        // 1080-wide screen gives 864.
        dialog?.window?.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
