/*
 * Builds a cart row whose login, register and help texts each get a clickable span over a string
 * resource found inside that view's existing text. create inflates the layout and wires the spans
 * once. Each span looks up its action property only when tapped, so the actions can be assigned
 * after create. Later, updateVisibility hides the help link when the cart's button type equals the
 * login code.
 */
package jp.lorbeza.app.view.cart

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R
import jp.lorbeza.app.constant.CartButtonType
import jp.lorbeza.usecase.data.Cart

class CartLoginViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        private const val HIDDEN_VISIBILITY = View.GONE

        /**
         * Inflates without attaching to parent, since RecyclerView attaches the row itself;
         * setupLinks runs before any binding so the spans exist from the start.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): CartLoginViewHolder {
            inflater.inflate(R.layout.view_cart_login, parent, false)
                .let {
                    return CartLoginViewHolder(it).also { holder ->
                        holder.setupLinks()
                    }
                }
        }
    }

    val titleView: AppCompatTextView? = itemView.findViewById(R.id.titleTextView)
    val subtitleView: AppCompatTextView? = itemView.findViewById(R.id.subtitleTextView)
    val checkView: AppCompatTextView? = itemView.findViewById(R.id.checkImageView)
    val container: RelativeLayout? = itemView.findViewById(R.id.cartLayout)
    private val loginLinkView: AppCompatTextView? = itemView.findViewById(R.id.cartLoginText)
    private val registerLinkView: AppCompatTextView? = itemView.findViewById(R.id.cartRegisterText)
    private val helpLinkView: AppCompatTextView? = itemView.findViewById(R.id.howToContinue)

    /**
     * Read at click time rather than captured at setup, so a null action makes a tap do nothing
     * and reassigning takes effect without rebuilding spans.
     */
    var loginAction: (() -> Unit)? = null
    var registerAction: (() -> Unit)? = null
    var helpAction: (() -> Unit)? = null

    private fun setupLinks() {
        loginLinkView?.linkifyText(itemView.context?.getString(R.string.cart_login_link_text)) {
            loginAction?.invoke()
        }
        registerLinkView?.linkifyText(itemView.context?.getString(R.string.cart_register_link_text)) {
            registerAction?.invoke()
        }
        helpLinkView?.linkifyText(itemView.context?.getString(R.string.cart_help_link_text)) {
            helpAction?.invoke()
        }
    }

    /**
     * Only the first occurrence of linkText becomes clickable; e.g. text "Please log in here" with
     * linkText "log in" spans indices 7 to 13, and a text without a match is left untouched.
     */
    private fun AppCompatTextView.linkifyText(linkText: String?, action: () -> Unit) {
        // Abort if any one of the values is null
        if (linkText == null) return
        val fullText = text ?: return
        // Abort if the link text is not part of the text
        val textStart = fullText.indexOf(linkText).takeIf { it != -1 } ?: return
        val textEnd = textStart + linkText.length
        val spannable: Spannable = SpannableString.valueOf(fullText)
        spannable.setSpan(TextLinkSpan(action, this), textStart, textEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView does not route touches to ClickableSpan.onClick.
        movementMethod = LinkMovementMethod.getInstance()
        setText(spannable)
    }

    fun updateVisibility(cart: Cart.CartInfo) {
        // Any other button type sets the help link visible again, which matters because holders
        // are reused for other carts.
        helpLinkView?.visibility = if (cart.buttonType == CartButtonType.LOGIN.code) HIDDEN_VISIBILITY else View.VISIBLE
    }

    private class TextLinkSpan(private val action: () -> Unit, private val view: AppCompatTextView) : ClickableSpan() {

        override fun onClick(widget: View) {
            action.invoke()
        }

        /**
         * Applies the link colour and removes the default underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(view.context, R.color.color_2f74bf)
            ds.isUnderlineText = false
            view.invalidate()
        }
    }
}
