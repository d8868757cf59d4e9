/*
 * Builds a modal dialog that shows a price string as an HTML title, up to two discount boxes
 * (ship-fee and point-up), a joined annotation text and up to two time-limited messages. onCreate
 * copies the fragment arguments into fields, and createDialog then inflates the layout and has
 * each bind method fill one region from those fields. Click callbacks come from showWithCallbacks
 * and are read either when the views are bound or when they are clicked. onCreate must run before
 * createDialog, and setCouponButtonLabel relies on a frame that only createDialog stores.
 */
package jp.lorbeza.app.view.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.common.getScreenWidth
import app.common.setTextColorRes
import jp.lorbeza.app.R
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Window サイズを画面幅の80%に固定
 */
class RealPricePremiumModalDialog : DialogFragment() {

    /**
     * One discount box. A null fixed or option part leaves that sub-frame at its layout default,
     * because the bind methods only touch parts that are present. Serializable so the whole box
     * can travel in the arguments Bundle.
     */
    data class ContentBox(
        val title: String,
        val fixed: FixedDiscount?,
        val option: OptionDiscount?
    ) : Serializable

    data class FixedDiscount(
        val discountName: String,
        val discountValue: String
    ) : Serializable

    /**
     * When buttonDisable is true, the button frame and its label are disabled and no click
     * listener is attached, so the callback is never reached.
     */
    data class OptionDiscount(
        val discountName: String,
        val discountValue: String,
        val buttonText: String,
        val buttonDisable: Boolean
    ) : Serializable

    /**
     * Two independent message slots, each holding text, link and a start and end time. The times
     * must match the "yyyy/MM/dd HH:mm:ss" pattern that parseDateMillis uses, or the slot is
     * hidden.
     */
    data class ItemDetailModalSmartPremiumMessage(
        val itemDetailModalSmartPremiumMessageTxt1: String?,
        val itemDetailModalSmartPremiumMessageUrl1: String?,
        val itemDetailModalSmartPremiumMessageStartDate1: String?,
        val itemDetailModalSmartPremiumMessageEndDate1: String?,
        val itemDetailModalSmartPremiumMessageTxt2: String?,
        val itemDetailModalSmartPremiumMessageUrl2: String?,
        val itemDetailModalSmartPremiumMessageStartDate2: String?,
        val itemDetailModalSmartPremiumMessageEndDate2: String?
    ) : Serializable

    companion object

    /**
     * Set only from the arguments. If arguments is null, this stays unassigned and
     * buildDiscountTitle throws on first access.
     */
    private lateinit var discountPrice: String
    private var shipFeeFreeDiscount: ContentBox? = null
    private var pointupDiscount: ContentBox? = null
    private lateinit var annotation: ArrayList<String>
    private var smartPremiumMessage: ItemDetailModalSmartPremiumMessage? = null
    /**
     * These callbacks stay null until showWithCallbacks assigns them. A null callback turns its
     * click into a no-op through the ?.invoke calls.
     */
    private var onClickCheckSmartpassPremium: (() -> Unit)? = null
    private var onClickGetCoupon: (() -> Unit)? = null
    private var onClickEntrySantaro: (() -> Unit)? = null
    private var onClickSmartPremiumMessageLink: ((String) -> Unit)? = null
    /**
     * Assigned only by bindShipFeeFreeDiscount, and only when the ship-fee box has an option part.
     */
    private lateinit var getCouponButtonFrame: FrameLayout


    /**
     * Runs before onCreateDialog, so every field createDialog reads is already filled in here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The cast to non-null String makes extra_discount_price mandatory: a missing key
            // throws. extra_annotation behaves the same way.
            discountPrice = it.getString("extra_discount_price") as String
            shipFeeFreeDiscount = it.getSerializable("extra_ship_fee_free_discount") as ContentBox?
            pointupDiscount = it.getSerializable("extra_pointup_discount") as ContentBox?
            annotation = it.getStringArrayList("extra_annotation") as ArrayList<String>
            // Unlike the two ContentBox keys, this key is cast to a non-null type. Whenever
            // arguments exist, the message slot is therefore required and smartPremiumMessage is
            // never null afterwards.
            smartPremiumMessage = it.getSerializable("extra_smart_premium_message") as ItemDetailModalSmartPremiumMessage
        }
    }

    /**
     * Without a context, the layout cannot be built, so the base dialog is returned with none of
     * this fragment's views.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ctx = context
        if (ctx == null) {
            return super.onCreateDialog(savedInstanceState)
        } else {
            return createDialog(ctx)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scales the width returned by getScreenWidth by 0.8, so 1080 becomes 864. With no context
        // the fallback 1 becomes 0.8, which toInt truncates to 0. The window already exists here
        // because onCreateDialog runs before onCreateView.
        val width = (context?.getScreenWidth() ?: 1) * 0.8
        dialog?.window?.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun buildDiscountTitle(): Spanned {
        // discountPrice fills the format argument of the string resource, and the formatted result
        // is then parsed as HTML in compact mode.
        val text = resources.getString(R.string.real_price_premium_modal_title_html, discountPrice)
        return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    /**
     * Uses the same view ids as bindOptionDiscount. Each lookup is scoped to the frame it
     * receives, so the fixed and option frames never overwrite each other.
     */
    private fun bindFixedDiscount(frame: ViewGroup, fixedDiscount: FixedDiscount) {
        frame.visibility = View.VISIBLE
        frame.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.discount_detail_price_access_area_title)
            .text = fixedDiscount.discountName
        frame.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.discount_detail_price_access_area_content)
            .text = fixedDiscount.discountValue
    }

    private fun bindOptionDiscount(
        frame: ViewGroup,
        optionDiscount: OptionDiscount,
        buttonEvent: (() -> Unit)?
    ) {
        frame.visibility = View.VISIBLE
        frame.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.discount_detail_price_access_area_title)
            .text = optionDiscount.discountName
        frame.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.discount_detail_price_access_area_content)
            .text = optionDiscount.discountValue
        // buttonEvent is the callback value captured when this runs, not the field itself. A
        // callback assigned to the field later is not seen by this button.
        val button =
            frame.findViewById<FrameLayout>(R.id.button_frame_option_discount)
        button.isEnabled = if (optionDiscount.buttonDisable) false else true
        if (!optionDiscount.buttonDisable) {
            button.setOnClickListener {
                buttonEvent?.invoke()
            }
        }
        frame.findViewById<AppCompatTextView>(R.id.discount_detail_price_access_area_button_content).apply {
            text = optionDiscount.buttonText
            // The label's enabled state mirrors the frame's, so both views always agree on whether
            // the button is active.
            isEnabled = if (optionDiscount.buttonDisable) false else true
        }
    }

    /**
     * Shows slot 1 only if its text is not blank, both times parse, and the current time falls
     * inside the inclusive window. For example, with start 1000 ms and end 2000 ms, a time of 2000
     * shows the slot and 2001 hides it. Every branch sets the visibility, which
     * setMarginVisibility relies on later.
     */
    private fun bindPremiumMessage1(target: TextView, data: ItemDetailModalSmartPremiumMessage) {
        if (data.itemDetailModalSmartPremiumMessageTxt1.isNullOrBlank()) {
            target.visibility = View.GONE
        } else {
            val nowTime = Date().time
            val startDate = data.itemDetailModalSmartPremiumMessageStartDate1?.let { parseDateMillis(it) }
            val endDate = data.itemDetailModalSmartPremiumMessageEndDate1?.let { parseDateMillis(it) }
            if (startDate == null || endDate == null) {
                target.visibility = View.GONE
            } else {
                if (startDate <= nowTime && endDate >= nowTime) {
                    target.apply {
                        visibility = View.VISIBLE
                        text = data.itemDetailModalSmartPremiumMessageTxt1
                        if (data.itemDetailModalSmartPremiumMessageUrl1.isNullOrBlank()) {
                            setTextColorRes(R.color.text_secondary_on_surface)
                        } else {
                            setTextColorRes(R.color.text_interactive_tertiary)
                            // The lambda reads onClickSmartPremiumMessageLink at click time, so a
                            // callback assigned after binding still receives the URL.
                            setOnClickListener {
                                onClickSmartPremiumMessageLink?.invoke(data.itemDetailModalSmartPremiumMessageUrl1)
                            }
                        }
                    }
                } else {
                    target.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Same rules as bindPremiumMessage1, applied to the fields of slot 2.
     */
    private fun bindPremiumMessage2(target: TextView, data: ItemDetailModalSmartPremiumMessage) {
        if (data.itemDetailModalSmartPremiumMessageTxt2.isNullOrBlank()) {
            target.visibility = View.GONE
        } else {
            val nowTime = Date().time
            val startDate = data.itemDetailModalSmartPremiumMessageStartDate2?.let { parseDateMillis(it) }
            val endDate = data.itemDetailModalSmartPremiumMessageEndDate2?.let { parseDateMillis(it) }
            if (startDate == null || endDate == null) {
                target.visibility = View.GONE
            } else {
                if (startDate <= nowTime && endDate >= nowTime) {
                    target.apply {
                        visibility = View.VISIBLE
                        text = data.itemDetailModalSmartPremiumMessageTxt2
                        if (data.itemDetailModalSmartPremiumMessageUrl2.isNullOrBlank()) {
                            setTextColorRes(R.color.text_secondary_on_surface)
                        } else {
                            setTextColorRes(R.color.text_interactive_tertiary)
                            setOnClickListener {
                                onClickSmartPremiumMessageLink?.invoke(data.itemDetailModalSmartPremiumMessageUrl2)
                            }
                        }
                    }
                } else {
                    target.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Any state other than VISIBLE counts as hidden, INVISIBLE included. The margin view is kept
     * only when at least one of the two messages is VISIBLE.
     */
    private fun setMarginVisibility(target: View, visibility1: Int, visibility2: Int) {
        if (visibility1 != View.VISIBLE && visibility2 != View.VISIBLE) {
            target.visibility = View.GONE
        } else {
            target.visibility = View.VISIBLE
        }
    }

    /**
     * Joins the entries with "\n" and adds no trailing newline. For example, ["a","b"] becomes
     * "a\nb", a single entry is returned unchanged and an empty list gives "".
     */
    private fun buildAnnotationText(): String {
        val builder = StringBuilder()
        val iterator = annotation.iterator()
        while (iterator.hasNext()) {
            builder.append(iterator.next())
            if (iterator.hasNext()) builder.append("\n")
        }
        return builder.toString()
    }

    /**
     * Creates a new formatter on each call and parses in the default time zone. Only
     * ParseException is caught and mapped to null, which the callers treat as "hide the slot".
     */
    private fun parseDateMillis(dateString: String): Long? {
        try {
            return SimpleDateFormat(
                "yyyy/MM/dd HH:mm:ss", Locale.JAPAN
            ).parse(dateString).time
        } catch (e: ParseException) {
            return null
        }
    }

    /**
     * Scoped lookups let the ship-fee and point-up containers share the same child ids. This
     * method differs from bindPointupDiscount in two ways: it passes the coupon callback, and it
     * stores the option button frame.
     */
    private fun bindShipFeeFreeDiscount(target: ViewGroup, box: ContentBox) {
        val discountContent = target
        discountContent.visibility = View.VISIBLE
        // Title
        discountContent.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.discount_detail_title)
            .text = box.title
        // Fixed Discount
        box.fixed?.let {
            val frame =
                discountContent.findViewById<ViewGroup>(R.id.fixed_discount)
            bindFixedDiscount(frame, it)
        }
        // Option Discount
        box.option?.let {
            discountContent.findViewById<View>(R.id.discount_detail_price_link_area).visibility =
                View.VISIBLE
            val frame =
                discountContent.findViewById<ViewGroup>(R.id.option_discount)
            bindOptionDiscount(frame, it, onClickGetCoupon)
            // Kept so that setCouponButtonLabel can later relabel and disable this same button
            // after the dialog is built.
            getCouponButtonFrame =
                discountContent.findViewById<FrameLayout>(R.id.button_frame_option_discount)
        }
    }

    private fun bindPointupDiscount(target: ViewGroup, box: ContentBox) {
        val pointContent = target
        pointContent.visibility = View.VISIBLE
        // Title
        pointContent.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.discount_detail_title)
            .text = box.title
        // Fixed Discount
        box.fixed?.let {
            val frame =
                pointContent.findViewById<ViewGroup>(R.id.fixed_discount)
            bindFixedDiscount(frame, it)
        }
        // Option Discount
        box.option?.let {
            pointContent.findViewById<View>(R.id.discount_detail_price_link_area).visibility =
                View.VISIBLE
            val frame =
                pointContent.findViewById<ViewGroup>(R.id.option_discount)
            // Here the option button gets onClickEntrySantaro, and no frame reference is kept, so
            // setCouponButtonLabel cannot reach this button.
            bindOptionDiscount(frame, it, onClickEntrySantaro)
        }
    }

    /**
     * Every lookup below searches the header group, so all regions named here must be descendants
     * of real_price_free_modal_header_group in the layout.
     */
    private fun createDialog(context: Context): Dialog {
        return Dialog(context, R.style.BTOBSDialogFragmentStyle).apply {
            setContentView(R.layout.dialog_real_price_premium_modal)

            // cancel() cancels the dialog, which ends this fragment's dialog through the normal
            // cancel path.
            findViewById<View>(R.id.real_price_free_modal_close).setOnClickListener { cancel() }

            // 見出し
            val header =
                findViewById<LinearLayout>(R.id.real_price_free_modal_header_group)
            header.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.real_price_old_price_content)
                .text = buildDiscountTitle()

            // 送料
            shipFeeFreeDiscount?.let {
                val shipFee = header.findViewById<ViewGroup>(R.id.ship_fee_free)
                bindShipFeeFreeDiscount(shipFee, it)
            }

            // ポイント
            pointupDiscount?.let {
                val pointup = header.findViewById<ViewGroup>(R.id.pointup)
                bindPointupDiscount(pointup, it)
            }

            // Reads the field at click time, unlike the option buttons, which capture their
            // callback while binding.
            header.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.discount_link_area_button).setOnClickListener {
                onClickCheckSmartpassPremium?.invoke()
            }

            header.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.discount_name_disclaimer).apply {
                text = buildAnnotationText()
            }

            // テキスト
            smartPremiumMessage?.let {
                val messageContainer =
                    header.findViewById<AppCompatTextView>(R.id.smart_premium_message_txt1)
                bindPremiumMessage1(messageContainer, it)

                val messageContainer2 =
                    header.findViewById<AppCompatTextView>(R.id.smart_premium_message_txt2)
                bindPremiumMessage2(messageContainer2, it)

                val targetMargin =
                    header.findViewById<View>(R.id.smart_premium_message_margin)
                // This runs after both bind calls have set the final visibility of the two
                // messages. The views are fetched again here, but they resolve to the same views
                // as messageContainer and messageContainer2.
                setMarginVisibility(
                    targetMargin,
                    header.findViewById<AppCompatTextView>(R.id.smart_premium_message_txt1).visibility,
                    header.findViewById<AppCompatTextView>(R.id.smart_premium_message_txt2).visibility,
                )

            }
        }
    }

    /**
     * show() only commits the transaction, and the dialog is created later. The callbacks assigned
     * right after it are therefore in place before onCreateDialog wires any click listener. They are
     * not saved in the arguments: a dialog recreated by the framework has none, so its buttons do nothing.
     */
    fun showWithCallbacks(
        fragmentManager: FragmentManager,
        tag: String,
        checkSmartpassPremium: () -> Unit,
        getCoupon: () -> Unit,
        entrySantaro: () -> Unit,
        smartPremiumMessageLink: (String) -> Unit
    ) {
        // The callbacks are assigned right after show commits the transaction.
        super.show(fragmentManager, tag)
        onClickCheckSmartpassPremium = checkSmartpassPremium
        onClickGetCoupon = getCoupon
        onClickEntrySantaro = entrySantaro
        onClickSmartPremiumMessageLink = smartPremiumMessageLink
    }

    /**
     * Precondition: the dialog has been created and the ship-fee box had an option part. Otherwise
     * the lateinit frame is unassigned and the access throws. The frame and its label are both
     * disabled, matching the disabled state that bindOptionDiscount sets when buttonDisable is
     * true.
     */
    fun setCouponButtonLabel(label: String) {
        getCouponButtonFrame.apply {
            isEnabled = false
            with(findViewById<AppCompatTextView>(R.id.discount_detail_price_access_area_button_content)) {
                isEnabled = false
                text = label
            }
        }
    }
}
