/*
 * Builds a vertical table of labelled rows for an item detail screen, each row being a
 * layout_row_constraint with a label and a frame holding one data view. Each fill method clears
 * the table, builds candidate rows and passes them to addRowViews, which skips nulls and sets 1dp
 * negative margins between neighbours. A row is dropped whenever its label or its data view comes
 * back null, and the whole layout turns GONE when no rows remain. The companion extensions give
 * outside callers a way to run the two fill methods, with an extra section check for the reduction
 * table.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import app.databinding.AbstractCaptionBinding
import app.databinding.AbstractConstraintBinding
import app.databinding.AbstractReductionBinding
import app.databinding.DeliveryChangeBindingBase

import app.common.dpToPx

import jp.lorbeza.app.R
import jp.lorbeza.app.constant.ItemStatus
import jp.lorbeza.app.constant.ReductionRateInfoType
import jp.lorbeza.app.data.DeliveryChange
import jp.lorbeza.app.model.DigiconItemInfo
import jp.lorbeza.app.model.Item
import jp.lorbeza.app.model.ReductionRateInfoV2
import jp.lorbeza.app.util.DeepLinkHandler
import jp.lorbeza.app.view.activity.ItemDetailView
import jp.lorbeza.app.view.fragment.ReductionSaleInfoDialogFragment

class ItemDetailTableLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    /**
     * Fills five fixed rows from the digital content info, each with a 72dp label width. A field
     * that is null or blank, or a null data object, yields no row.
     */
    fun fillDigiconItem(data: DigiconItemInfo?) {
        // Clearing first means calling this again replaces the rows instead of appending a second
        // set.
        removeAllViews()
        addRowViews(
            bindLabel("タイトル", bindTextData(data?.series), 72f),
            bindLabel("著者", bindTextData(data?.author), 72f),
            bindLabel("出版社", bindTextData(data?.publisher), 72f),
            bindLabel("掲載誌", bindTextData(data?.magazine), 72f),
            bindLabel("再生期限", bindTextData(data?.playbackDeadline), 72f)
        )

        // If all five fields are blank, no row is added, childCount is 0 and the table is hidden.
        if (childCount > 0) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    /**
     * Builds up to three rows in this order: the reduction rate block, the delivery block and the
     * item introduction text. The delivery row's label comes from getDeliveryMessage, so with no
     * date and no fee it is dropped even when a delivery view was built.
     */
    fun fillReductionRate(
        reductionRate: ReductionRateInfoV2?,
        deliveryChange: DeliveryChange?,
        salesComment: String?,
        itemDetailView: ItemDetailView?,
        cashbackText: String?,
        aupayInfo: Item.AupayCardInfo?,
        cashbackRate: Long,
        itemStatus: List<String>?,
        otherPointUrl: String?
    ) {
        removeAllViews()
        addRowViews(
            bindTitle(R.string.reduction_rate,
                bindReductionRate(
                    reductionRate,
                    cashbackText,
                    aupayInfo,
                    cashbackRate,
                    itemStatus,
                    otherPointUrl
                )),
            bindLabel(getDeliveryMessage(deliveryChange),
                bindDelivery(deliveryChange, itemDetailView)),
            bindTitle(R.string.item_introduce, bindTextData(salesComment)),
        )
        if (childCount > 0) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    /**
     * Picks the label from which delivery facts are present. For example, a non-blank dateText
     * with a non-null shipFee gives shipping_fee_date_time, a blank dateText with a fee gives
     * shipping_fee, and neither gives null.
     */
    private fun getDeliveryMessage(deliveryChange: DeliveryChange?): String? {
        return when {
            !deliveryChange?.dateText.isNullOrBlank() && deliveryChange?.shipFee != null -> context.getString(
                R.string.shipping_fee_date_time
            )
            !deliveryChange?.dateText.isNullOrBlank() -> context.getString(R.string.shipping_date_time)
            deliveryChange?.shipFee != null -> context.getString(R.string.shipping_fee)
            else -> null
        }
    }

    /**
     * Inflates against this layout with attachToRoot false, so the view is not attached here;
     * bindLabel later adds it into a row frame. A null change yields null and no row.
     */
    private fun bindDelivery(data: DeliveryChange?, itemDetailView: ItemDetailView?): View? {
        data?.let {
            val deliveryBinding =
                DataBindingUtil.inflate<DeliveryChangeBindingBase>(
                    LayoutInflater.from(context),
                    R.layout.layout_delivery_change,
                    this,
                    false
                )
            deliveryBinding.deliveryChangeView.bind(data, itemDetailView)
            return deliveryBinding.root
        }

        return null
    }

    /**
     * Null or blank text returns null, which makes bindLabel skip the row.
     */
    private fun bindTextData(text: String?): View? {
        if (text.isNullOrBlank()) return null

        val captionBinding =
            DataBindingUtil.inflate<AbstractCaptionBinding>(
                LayoutInflater.from(context),
                R.layout.layout_caption,
                this,
                false
            )
        captionBinding.captionText.text = text
        return captionBinding.root
    }

    /**
     * Returns null when reductionRate is null, or when pointRate, bundleRate and cashbackView all
     * end up not VISIBLE after binding.
     */
    private fun bindReductionRate(
        reductionRate: ReductionRateInfoV2?,
        cashbackText: String?,
        aupayInfo: Item.AupayCardInfo?,
        cashbackRate: Long,
        itemStatus: List<String>?,
        otherPointUrl: String?
    ): View? {
        return reductionRate?.let {
            val reductionBinding =
                DataBindingUtil.inflate<AbstractReductionBinding>(
                    LayoutInflater.from(context),
                    R.layout.layout_reduction_rate,
                    this,
                    false
                )

            // KS画像の設定
            if (itemStatus?.contains(ItemStatus.KS.status) == true) {
                // The detail button gets its dialog listener only in this branch; without KS
                // status no listener is set here.
                reductionBinding.ksIcon.visibility = VISIBLE
                reductionBinding.detailButton.setOnClickListener {
                    showSaleInfoDialog(it)
                }
            } else {
                reductionBinding.ksIcon.visibility = GONE
            }

            // 還元率表示項目
            reductionBinding.pointRate.bind(it.pointRate, ReductionRateInfoType.POINT_RATE,false, otherPointUrl)
            // Order matters: bundleRate receives whether pointRate ended visible, and cashbackView
            // receives true only when both are hidden, so pointRate must be bound first.
            reductionBinding.bundleRate.bind(it.bundleRate, ReductionRateInfoType.BUNDLE_RATE,reductionBinding.pointRate.visibility == View.VISIBLE)
            reductionBinding.cashbackView.bind(cashbackText , reductionBinding.pointRate.visibility != View.VISIBLE && reductionBinding.bundleRate.visibility != View.VISIBLE)
            // AUPAYカードによるキャッシュバック額表示
            reductionBinding.aupayView.bind(aupayInfo, cashbackRate)
            // ポイント還元率の注意事項表示
            val messageLayout = reductionBinding.messageLayout
            messageLayout.removeAllViews()
            // Stage message first, then note messages. For example, stageMessage "A" with notes
            // ["B","C"] gives three rows A, B, C, while a blank stage and no notes hide the
            // layout.
            val messages = mutableListOf<String>()
            val pointMessage = it.pointRate.stageMessage
            if (!pointMessage.isNullOrBlank()) {
                messages.add(pointMessage)
            }

            it.pointRate.noteMessages?.let { noteMessages ->
                if (noteMessages.isNotEmpty()) {
                    messages.addAll(noteMessages)
                }
            }

            if (messages.isNotEmpty()) {
                messages.forEach { message ->
                    val row = LayoutInflater.from(messageLayout.context).inflate(R.layout.layout_reduction_rate_message, null)
                    // Each row is inflated with no parent, so addView gives it messageLayout's
                    // default layout params. A root that is not a TextView is added with no text.
                    if (row is TextView) {
                        row.text = message
                    }
                    messageLayout.addView(row)
                }
                messageLayout.visibility = View.VISIBLE
            } else {
                messageLayout.visibility = View.GONE
            }

            // 他ポイントのリンク表示
            reductionBinding.otherPointLink.also { title ->
                title.text = title.context.getString(R.string.other_point)
                // The link text is built by appending: the other_point string, then this plain
                // text, then the red underlined "こちら" only when otherPointUrl is non-blank.
                setPlainText(title, "au、povo1.0、UQ mobile以外")
                val context = title.context
                setLinkText(title, context, "こちら", R.color.common_red, otherPointUrl) {
                    otherPointUrl?.let { url ->
                        DeepLinkHandler.openUrl(title.context, url)
                    }
                }
            }

            // The block is shown only if at least one rate or cashback view is visible; otherwise
            // the whole reduction row is dropped.
            if (reductionBinding.pointRate.visibility == View.VISIBLE || reductionBinding.bundleRate.visibility == View.VISIBLE || reductionBinding.cashbackView.visibility == View.VISIBLE) {
                reductionBinding.root
            } else {
                null
            }
        }
    }

    /**
     * Opens the dialog only when the context is an AppCompatActivity; any other context does
     * nothing.
     */
    private fun showSaleInfoDialog(view: View) {
        (context as? AppCompatActivity)?.supportFragmentManager?.let {
            ReductionSaleInfoDialogFragment.showModal(it, ReductionSaleInfoDialogFragment.ScreenType.ITEM_DETAIL)
        }
    }

    private fun bindTitle(titleId: Int, dataView: View?): View? {
        return bindLabel(context.getString(titleId), dataView)
    }

    /**
     * A null label or a null data view gives no row. When length is set, it is treated as dp and
     * converted to pixels for bottomLayout's width.
     */
    private fun bindLabel(label: String?, dataView: View?, length: Float? = null): View? {
        label?.let {
            if (dataView == null) return null
            val binding = inflateRowBinding()
            binding.label.text = it
            binding.frame.addView(dataView)

            length?.let { len ->
                binding.bottomLayout.layoutParams.width =
                    dpToPx(binding.bottomLayout.context, len)
            }
            return binding.root
        }
        return null
    }

    private fun inflateRowBinding(): AbstractConstraintBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_row_constraint,
            this,
            false
        )
    }

    /**
     * Margins go by position among the non-null rows. With three rows, the first is untouched, the
     * middle gets top and bottom -1dp and the last is untouched. With two rows, the second gets
     * only a -1dp top margin. A single row gets none.
     */
    private fun addRowViews(vararg rowViews: View?) {
        rowViews.filterNotNull().forEachIndexed { index, view ->
            when {
                index == 0 -> {}
                index == rowViews.filterNotNull().lastIndex -> {
                    if (index == 1) {
                        applyTopMargin(view, false)
                    }
                }
                else -> {
                    applyTopMargin(view, true)
                }
            }
            addView(view)
        }
    }

    /**
     * Works on the row's category_zone. A -1dp top margin makes it overlap the row above by 1dp,
     * and gapBottom copies the same value to the bottom margin.
     */
    private fun applyTopMargin(view: View, gapBottom: Boolean) {
        view.findViewById<ConstraintLayout>(R.id.category_zone).apply {
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = dpToPx(this@ItemDetailTableLayout.context, -1f)
                if (gapBottom) {
                    bottomMargin = topMargin
                }
            }.also {
                // Assigning the params back tells the view its layout has changed.
                layoutParams = it
            }
        }
    }

    companion object {

        /**
         * Extension entry point that forwards to fillDigiconItem.
         */
        @JvmStatic
        fun ItemDetailTableLayout.bindDigiconItem(item: DigiconItemInfo?) {
            fillDigiconItem(item)
        }

        @JvmStatic
        fun ItemDetailTableLayout.bindReductionRateTable(
            reductionRate: ReductionRateInfoV2?,
            deliveryChange: DeliveryChange?,
            salesComment: String?,
            handler: ItemDetailView,
            cashbackText: String?,
            availableCardBrand: Item.AupayCardInfo?,
            cashbackRate: Long,
            section: String?,
            itemStatus: List<String>?,
            otherPointUrl: String?
        ) {
            // With section "ALREADY" the method returns before filling, so any earlier rows and
            // visibility stay as they were.
            if (section == "ALREADY") return

            fillReductionRate(
                reductionRate,
                deliveryChange,
                salesComment,
                handler,
                cashbackText,
                availableCardBrand,
                cashbackRate,
                itemStatus,
                otherPointUrl
            )
        }
    }
}

/** Appends plain text to the view's text. */
private fun setPlainText(view: TextView, text: String) {
    view.append(text)
}

/**
 * Appends text in the given colour that runs onClick when tapped; without a url nothing is
 * appended.
 */
private fun setLinkText(view: TextView, context: Context, text: String, @ColorRes colorRes: Int, url: String?, onClick: () -> Unit) {
    if (url.isNullOrBlank()) return
    val link = SpannableString(text)
    link.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()
        // Draws the link text in the given colour with an underline.
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(context, colorRes)
            ds.isUnderlineText = true
        }
    }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    view.append(link)
    // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
    view.movementMethod = LinkMovementMethod.getInstance()
}
