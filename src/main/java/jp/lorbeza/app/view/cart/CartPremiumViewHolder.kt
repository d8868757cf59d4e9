/*
 * Shows a cart's premium block, choosing a register link with arrow when premiumRegisterFlow is
 * present, otherwise an apply panel with message and tracking. Check boxes get their text from
 * apply benefit messages matched by two literal keywords. bindPremium resets both checks, picks a
 * panel, fills benefits, then sets the whole block's visibility. Views are looked up and cast
 * lazily, so a missing id throws on first bind.
 */
package jp.lorbeza.app.view.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R
import jp.lorbeza.app.view.customview.LorbezaCheckBox
import app.common.track

class CartPremiumViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        private const val HIDDEN_VISIBILITY = View.GONE

        fun create(inflater: LayoutInflater, parent: ViewGroup): CartPremiumViewHolder {
            inflater.inflate(R.layout.cart_premium_layout, parent, false)
                .let {
                    return CartPremiumViewHolder(it)
                }
        }
    }

    /**
     * The cast throws on first access if the id is absent from the layout.
     */
    val premiumOptionsView: LinearLayout by lazy { itemView.findViewById(R.id.premiumOptions) as LinearLayout }
    private val premiumApplyView: LinearLayout by lazy { itemView.findViewById(R.id.premiumApplyLayout) as LinearLayout }
    private val pointPremiumCheck: LorbezaCheckBox by lazy { itemView.findViewById(R.id.pointPremiumCheck) as LorbezaCheckBox}
    private val deliveryPremiumCheck: LorbezaCheckBox by lazy { itemView.findViewById(R.id.deliveryPremiumCheck) as LorbezaCheckBox}
    private val premiumMessageView: AppCompatTextView by lazy { itemView.findViewById(R.id.premiumMessage) as AppCompatTextView }
    private val premiumLinkView: AppCompatTextView by lazy { itemView.findViewById(R.id.premiumLinkText) as AppCompatTextView }
    private val premiumLinkArrow: AppCompatImageView by lazy { itemView.findViewById(R.id.arrow_image) as AppCompatImageView }

    /**
     * Visible when either field is non-null; with both null the whole block is GONE regardless of
     * the children set above.
     */
    private fun getPremiumVisibility(premium: CartAdapter.Premium): Int {
        val visibility =
            if (
                premium.premiumRegisterFlow != null ||
                premium.premiumApplyInfo != null
            ) View.VISIBLE
            else HIDDEN_VISIBILITY
        return visibility
    }

    fun bindPremium(premium: CartAdapter.Premium) {
        // Reset first because the benefit loop below only ever turns checks on, so a reused holder
        // would otherwise keep old checks.
        pointPremiumCheck.visibility = HIDDEN_VISIBILITY
        deliveryPremiumCheck.visibility = HIDDEN_VISIBILITY
        if (premium.premiumRegisterFlow != null) {
            premiumApplyView.visibility = HIDDEN_VISIBILITY
            premiumMessageView.visibility = HIDDEN_VISIBILITY
            premiumLinkView.visibility = View.VISIBLE
            premiumLinkArrow.visibility = View.VISIBLE
            premiumLinkView.text = premium.premiumRegisterFlow!!.message
        } else {
            premiumApplyView.visibility = View.VISIBLE
            pointPremiumCheck.visibility = HIDDEN_VISIBILITY
            deliveryPremiumCheck.visibility = HIDDEN_VISIBILITY
            premiumMessageView.visibility = View.VISIBLE
            premiumLinkView.visibility = HIDDEN_VISIBILITY
            premiumLinkArrow.visibility = HIDDEN_VISIBILITY
            // Runs on every bind that takes this branch, not once per holder.
            premiumOptionsView.track()
        }
        // Independent of the branch above: when both fields are set, the register branch hides the
        // apply panel, yet checks and message text are still filled here.
        if (premium.premiumApplyInfo != null) {
            premium.premiumApplyInfo?.applyBenefitsMessages
                ?.forEach {
                    if (it.contains("ポイント")) {
                        pointPremiumCheck.visibility = View.VISIBLE
                        pointPremiumCheck.text = it
                    }
                    if (it.contains("送料無料")) {
                        deliveryPremiumCheck.visibility = View.VISIBLE
                        deliveryPremiumCheck.text = it
                    }
                }
            premiumMessageView.text = premium.premiumApplyInfo!!.informMessage
        }
        val premiumVisibility = getPremiumVisibility(premium)
        premiumOptionsView.visibility = premiumVisibility
    }
}
