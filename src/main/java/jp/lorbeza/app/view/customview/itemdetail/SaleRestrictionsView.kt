/*
 * Shows a sale-restriction block: an AU or PREMIUM label, an optional sub-message, and a message
 * line. bindRestrictions decides whether the whole block is visible, then passes the restriction
 * type and texts to updateLabels and updateMessage. The child views are stored in lateinit fields
 * in onFinishInflate, so binding before inflation throws when those fields are read. The companion
 * exposes the same bind as a static extension that Java can call.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import jp.lorbeza.app.R
import jp.lorbeza.app.constant.SaleRestrictionsTyep
import jp.lorbeza.app.model.Item

class SaleRestrictionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var labelAu: TextView
    private lateinit var labelPremium: TextView
    private lateinit var labelPremiumSub: TextView
    private lateinit var saleRestrictionsMessage: TextView

    /**
     * Each label is shown only for its own type, so a null type hides both of them.
     */
    private fun updateLabels(saleRestrictionsType: SaleRestrictionsTyep?, saleRestrictionsSubMessage: String?) {

        labelAu.visibility = if (saleRestrictionsType == SaleRestrictionsTyep.AU) {
            VISIBLE
        } else {
            HIDDEN_VISIBILITY
        }
        labelPremium.visibility = if (saleRestrictionsType == SaleRestrictionsTyep.PREMIUM) {
            VISIBLE
        } else {
            HIDDEN_VISIBILITY
        }
        // A blank sub-message such as "  " hides the sub-label and leaves its old text unchanged.
        if (saleRestrictionsSubMessage.isNullOrBlank()) {
            labelPremiumSub.visibility = HIDDEN_VISIBILITY
        } else {
            labelPremiumSub.text = saleRestrictionsSubMessage
            labelPremiumSub.visibility = VISIBLE
        }
    }

    /**
     * The restriction's own message wins. If it is null or blank, the remarks are used when they
     * are not blank, and otherwise the line is hidden. For example, ("", "note") shows "note", and
     * (" ", " ") hides it with empty text.
     */
    private fun updateMessage(
        saleRestrictionsMessage: String?,
        remarks: String?
    ) {
        var message = saleRestrictionsMessage
        if (saleRestrictionsMessage.isNullOrBlank()) {
            message = if (remarks.isNullOrBlank()) {
                null
            } else {
                remarks
            }
        }
        // Empty text on null keeps a previous message from staying behind the hidden view.
        this.saleRestrictionsMessage.text = message ?: ""
        this.saleRestrictionsMessage.visibility =
            message?.let { msg ->
                if (msg.isEmpty()) {
                    HIDDEN_VISIBILITY
                } else {
                    VISIBLE
                }
            } ?: HIDDEN_VISIBILITY
    }

    fun bindRestrictions(
        saleRestrictions: Item.SaleRestrictionsInfo?,
        saleRestrictionsMessage: String?,
        saleRestrictionsSubMessage: String?
    ) {
        // A non-null restrictions object alone makes the block visible, even when its type and
        // message are empty.
        this.visibility = ((saleRestrictions != null)
                || !saleRestrictionsMessage.isNullOrBlank()
                || !saleRestrictionsSubMessage.isNullOrBlank()).let {
            if (it) VISIBLE else GONE
        }

        updateLabels(saleRestrictions?.type(), saleRestrictionsSubMessage)
        // The separate message argument is passed as the remarks, so it is shown only when the
        // restriction has no message.
        updateMessage(saleRestrictions?.message, saleRestrictionsMessage)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Vertical orientation is set before inflation, so the inflated children stack vertically.
        orientation = VERTICAL
        View.inflate(context, R.layout.sale_restrictions, this)
        labelAu = findViewById(R.id.sale_restrictions_label_au)
        labelPremium = findViewById(R.id.sale_restrictions_label_premium)
        labelPremiumSub = findViewById(R.id.sale_restrictions_label_premium_sub)
        saleRestrictionsMessage = findViewById(R.id.sale_restrictions_message)
    }

    companion object {
        @JvmStatic
        fun SaleRestrictionsView.updateRestrictions(saleRestrictions: Item.SaleRestrictionsInfo?, saleRestrictionsMessage: String?, saleRestrictionsSubMessage: String?) = bindRestrictions(saleRestrictions, saleRestrictionsMessage, saleRestrictionsSubMessage)

        /**
         * Every hide path uses GONE, so hidden parts take up no layout space.
         */
        private const val HIDDEN_VISIBILITY = View.GONE
    }
}
