/*
 * Shows one premium-related line of text chosen from the item's status codes. bind returns early
 * when the status list is null or empty. Otherwise dispatchStatus checks the codes in the fixed
 * order PS, PP, PA and uses only the first one present. Each show method sets the colour, makes
 * the view visible and writes the text. onFinishInflate creates the text view and hides the view,
 * so bind and clear must not run before inflation finishes. bind never hides the view, so clear
 * resets it between items.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import jp.lorbeza.app.R
import app.common.setTextColorRes
import jp.lorbeza.app.constant.ItemStatus
import jp.lorbeza.app.data.ItemDetailData
import jp.lorbeza.app.model.Item
import jp.lorbeza.app.model.PremiumModal

// アイテムステータス（PS・PP・PA）に応じてプレミアム向けの文言を表示する

class PremiumInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Assigned in onFinishInflate, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var textView: AppCompatTextView

    fun bind(data: ItemDetailData, useMessage: Boolean = false) {
        val itemStatusInfo = data.itemStatusInfo ?: return
        if (itemStatusInfo.isEmpty()) return

        dispatchStatus(itemStatusInfo, data, useMessage)
    }

    private fun dispatchStatus(list: List<String>, data: ItemDetailData, useMessage: Boolean) {
        // For a list holding both PA and PS only the PS branch runs, and if that item has no
        // premium modal nothing is shown. PA is not consulted in that case.
        if (list.contains(ItemStatus.PS.status)) {
            data.realPriceInfo?.premiumModal?.let {
                showPremiumSummary(it, useMessage)
            }
        } else if (list.contains(ItemStatus.PP.status)) {
            data.realPriceInfo?.premiumModal?.let {
                showPremiumPrice(it, useMessage)
            } ?: run {
                if (useMessage) showPremiumNotice()
            }
        } else if (list.contains(ItemStatus.PA.status)) {
            data.premiumBulkInfo?.let {
                showPremiumBulk(it)
            }
        }

    }

    /**
     * PA
     */
    private fun showPremiumBulk(info: Item.PremiumBulkInfo) {
        textView.setTextColorRes(R.color.colorTextPremium)
        visibility = View.VISIBLE
        // When both modal infos are present the non-premium message is written last and wins. When
        // neither is present the view becomes visible with its previous text.
        info.premiumBulkModalInfo?.let { modal->
            textView.text = modal.premiumBulkModalMessage
        }
        info.nonPremiumBulkModalInfo?.let { modal->
            textView.text = modal.nonPremiumBulkModalMessage
        }
    }

    /**
     * PP
     */
    private fun showPremiumPrice(modal: PremiumModal,  useMessage: Boolean) {
        textView.setTextColorRes(R.color.colorTextPremium)
        visibility = View.VISIBLE
        // useMessage works the other way round from the summary case: here false shows the total
        // price.
        if (!useMessage) {
            textView.text = formatTotalPrice(modal)
        } else {
            textView.text = resources.getString(R.string.item_detail_premium_top_notice)
        }
    }

    /**
     * PP（モーダル情報なし）
     */
    private fun showPremiumNotice() {
        textView.setTextColorRes(R.color.colorTextPremium)
        visibility = View.VISIBLE
        textView.text = resources.getString(R.string.item_detail_premium_top_notice)
    }

    /**
     * PS
     */
    private fun showPremiumSummary(modal: PremiumModal, useMessage: Boolean) {
        textView.setTextColorRes(R.color.colorTextPremium)
        visibility = View.VISIBLE
        if (useMessage) {
            textView.text = resources.getString(R.string.item_detail_premium_register_top_notice)
        } else {
            textView.text = formatTotalPrice(modal)
        }

    }

    private fun formatTotalPrice(modal: PremiumModal): String {
        // The total is passed as the format argument of the notice string.
        return resources.getString(R.string.item_detail_premium_notice, modal.sumTotalPriceYen)
    }

    /**
     * Hides the view and empties the text so that a later bind that matches no status shows
     * nothing stale.
     */
    fun clear() {
        visibility = View.GONE
        textView.text = ""
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Attaches the layout to this view, and that layout must contain R.id.text for the lookup
        // below.
        inflate(context, R.layout.item_detail_view_premium, this)
        textView = findViewById(R.id.text)
        visibility = View.GONE
    }

}
