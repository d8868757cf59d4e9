/*
 * Sets up an add-to-cart button whose clicks go to the listener, and shows the cart message and
 * the purchase label. If the item is not purchasable, the button is then disabled and its click
 * handler is removed. The remaining count is shown in both cases.
 */
package app.footer.variants

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import jp.lorbeza.app.R
import jp.lorbeza.app.data.BottomNavigationInfo
import jp.lorbeza.app.data.OptionSelectStateValue
import jp.lorbeza.app.view.customview.itemdetail.footer.BottomNavigation

class ListenerFooter(
    bottomNavigationInfo: BottomNavigationInfo,
    optionSelectState: Map<String, Map<Int, OptionSelectStateValue>>?,
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomNavigation(bottomNavigationInfo, optionSelectState, context, attributeSet, defStyleAttr),
    FooterVariant {

  override fun setupDefaultState(): BottomNavigation {
    super.setupDefaultState()
    buttonText.text = resources.getString(R.string.bottom_navigation_footer_add_cart_text)
    // isAddToCart is read at click time, so the branch follows the state at the moment of the tap.
    // If getListener returns null, neither branch does anything.
    addCartButton.setOnClickListener {
      when {
        isAddToCart() -> getListener()?.setFavoriteEnabled(false)
        else -> getListener()?.dismissDialog()
      }
    }

    innerTextLabel.apply {
      visibility = View.VISIBLE
      text = resources.getString(R.string.floating_message_cart)
    }

    showPurchaseLabel()

    // This block runs after the click handler is set so that it can remove that handler again for
    // a non-purchasable item. It also tints the icon white and calls setStateFlags(false).
    if (!bottomNavigationInfo.purchasableFlg) {
      addCartButton.apply {
        isEnabled = false
        addCartButtonIcon.setColorFilter(
            ContextCompat.getColor(
                this@ListenerFooter.context,
                android.R.color.white
            )
        )
        setOnClickListener(null)
      }
      setStateFlags(false)
    }
    // This call sits outside the purchasable check, so the remaining count shows whether or not
    // the button was disabled.
    showRemainNum()
    return this
  }
}
