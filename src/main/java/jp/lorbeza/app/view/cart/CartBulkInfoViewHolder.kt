/*
 * Shows a cart row with bulk-purchase and free-shipping details, and styles parts of its messages
 * with spans. Child views are looked up lazily, once per holder. bindBulkInfo turns the bulk
 * info's status into a Cart.SmartpassStatus and shows one of two layouts. It fills their text
 * views with fixed strings or with SpannableStrings from the private builders, which format the
 * shortage price into a template and then style the matched substrings. The register-flow, link
 * and item views are public and are not touched here.
 */
package jp.lorbeza.app.view.cart

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R
import jp.lorbeza.app.view.customview.RoundedBadgeSpan
import jp.lorbeza.app.view.customview.LorbezaCheckBox
import jp.lorbeza.usecase.data.Cart
import java.util.regex.Pattern

class CartBulkInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        /**
         * attachToRoot is false because RecyclerView adds the row to the parent itself; attaching
         * it here would give it two parents.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup) : CartBulkInfoViewHolder {
            return CartBulkInfoViewHolder(inflater.inflate(R.layout.cart_bulk_info_layout, parent, false))
        }
    }

    /**
     * Each lazy lookup runs findViewById on first access and then keeps the result, so rebinding a
     * recycled holder does not search the tree again.
     */
    private val bulkInfoPrice: LorbezaCheckBox by lazy {
        itemView.findViewById<LorbezaCheckBox>(R.id.fragment_cart_bulk_info_price)
    }

    private val bulkInfoMessage: AppCompatTextView by lazy {
        itemView.findViewById<AppCompatTextView>(R.id.fragment_cart_bulk_info_message)
    }

    private val smartpassNorSLayout : LinearLayout by lazy {
        itemView.findViewById<LinearLayout>(R.id.smartpass_norS_layout)
    }

    private val smartpassPLayout : LinearLayout by lazy {
        itemView.findViewById<LinearLayout>(R.id.smartpass_p_layout)
    }

    private val achievementOne: AppCompatTextView by lazy {
        itemView.findViewById<AppCompatTextView>(R.id.fragment_cart_message_achievement_one)
    }

    private val achievementTwo: AppCompatTextView by lazy {
        itemView.findViewById<AppCompatTextView>(R.id.fragment_cart_message_achievement_two)
    }

    val bulkInfoRegisterFlow: AppCompatTextView by lazy {
        itemView.findViewById<AppCompatTextView>(R.id.fragment_cart_bulk_info_register_flow)
    }

    val bulkInfoLink: AppCompatTextView by lazy {
        itemView.findViewById<AppCompatTextView>(R.id.fragment_cart_bulk_info_link)
    }

    val findItem: LinearLayout by lazy {
        itemView.findViewById<LinearLayout>(R.id.fragment_cart_shipping_item_view)
    }

    /**
     * Formats price into the shortage template. It compiles the match-price string as a regex and
     * styles the first text it matches as bold at 16. If nothing matches, the formatted text comes
     * back without spans.
     */
    private fun buildShortagePriceMessage(price: Long): SpannableString {
        with(itemView) {
            val rawText = context.getString(R.string.cart_bulk_info_shortage_price_message).format(price)
            return SpannableString(rawText).apply {
                val targetText = context.getString(R.string.cart_bulk_info_match_price)
                val pattern = Pattern.compile(targetText)
                val matcher = pattern.matcher(rawText)
                if (matcher.find()) {
                    matcher.group().also { matchText ->
                        val start = indexOf(matchText)
                        val end = start + matchText.length
                        // The true flag makes 16 a size in density-independent pixels, so the text
                        // scales with screen density.
                        setSpan(AbsoluteSizeSpan(16, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
    }

    /**
     * Puts a RoundedBadgeSpan over the first occurrence of the premium label inside the
     * free-shipping message; no price is formatted in.
     */
    private fun buildFreeShippingMessage(): SpannableString {
        with(itemView) {
            val rawText = context.getString(R.string.cart_bulk_info_free_shipping_message)
            return SpannableString(rawText).apply {
                val targetText = context.getString(R.string.cart_bulk_info_premium)
                val start = rawText.indexOf(targetText)
                val end = start + context.getString(R.string.cart_bulk_info_premium).length
                setSpan(RoundedBadgeSpan(ContextCompat.getColor(context, R.color.purplish_red), Color.WHITE, 2), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * Merges the two builders above: the same badge goes over the premium label, and a purple-blue
     * colour goes on the first regex match of the match-price string in the formatted text.
     */
    private fun buildFreeShippingWithPriceMessage(price: Long): SpannableString {
        with(itemView) {
            val rawText = context.getString(R.string.cart_bulk_info_free_shipping_message_with_price).format(price)
            return SpannableString(rawText).apply {
                val sizeText = context.getString(R.string.cart_bulk_info_premium)
                val start = rawText.indexOf(sizeText)
                val end = start + context.getString(R.string.cart_bulk_info_premium).length
                setSpan(RoundedBadgeSpan(ContextCompat.getColor(context, R.color.purplish_red), Color.WHITE, 2), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                val targetText = context.getString(R.string.cart_bulk_info_match_price)
                val pattern = Pattern.compile(targetText)
                val matcher = pattern.matcher(rawText)
                if (matcher.find()) {
                    matcher.group().also { matchText ->
                        val priceStart = indexOf(matchText)
                        val priceEnd = priceStart + matchText.length
                        setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.purple_blue)), priceStart, priceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
    }

    fun bindBulkInfo(bulkInfo: CartAdapter.BulkInfo) {
        val context = itemView.context
        // A null status returns before any view changes, so a recycled holder keeps whatever an
        // earlier bind showed.
        when (Cart.SmartpassStatus.create(bulkInfo.smartpassStatus ?: return)) {
            // N and S use the same layout and differ only in the first achievement line.
            Cart.SmartpassStatus.N -> {
                smartpassPLayout.visibility = View.GONE
                smartpassNorSLayout.visibility = View.VISIBLE
                achievementOne.text = context.getString(R.string.cart_free_shipping_message_two)
                // When premiumBulkInfo is null, achievementTwo is not reset and keeps its earlier
                // text.
                bulkInfo.cartInfo.premiumBulkInfo?.let { achievementTwo.text = buildFreeShippingWithPriceMessage(it.premiumBulkShortagePrice) }
            }
            Cart.SmartpassStatus.S -> {
                smartpassPLayout.visibility = View.GONE
                smartpassNorSLayout.visibility = View.VISIBLE
                achievementOne.text = context.getString(R.string.cart_free_shipping_message)
                bulkInfo.cartInfo.premiumBulkInfo?.let { achievementTwo.text = buildFreeShippingWithPriceMessage(it.premiumBulkShortagePrice) }
            }
            // P shows the other layout. The shortage price is set only when premiumBulkInfo
            // exists, but the free-shipping badge message is rebuilt on every bind.
            Cart.SmartpassStatus.P -> {
                smartpassPLayout.visibility = View.VISIBLE
                smartpassNorSLayout.visibility = View.GONE
                bulkInfo.cartInfo.premiumBulkInfo?.let { bulkInfoPrice.text = buildShortagePriceMessage(it.premiumBulkShortagePrice) }
                bulkInfoMessage.text = buildFreeShippingMessage()
            }
            else -> return
        }
    }
}
