/*
 * Shows a disabled, icon-less button with the instant-purchase text. The purchase label is added
 * only for non-digicon items, while the remaining count is shown for every item.
 */
package app.footer.variants

import android.content.Context
import android.util.AttributeSet
import android.view.View
import jp.lorbeza.app.R
import jp.lorbeza.app.data.BottomNavigationInfo
import jp.lorbeza.app.data.OptionSelectStateValue
import jp.lorbeza.app.view.customview.itemdetail.footer.BottomNavigation

class PrimaryFooter(
    bottomNavigationInfo: BottomNavigationInfo,
    optionSelectState: Map<String, Map<Int, OptionSelectStateValue>>?,
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomNavigation(bottomNavigationInfo, optionSelectState, context, attributeSet, defStyleAttr),
    FooterVariant {

  override fun setupDefaultState(): BottomNavigation {
    super.setupDefaultState()
    buttonText.text =
        resources.getString(R.string.bottom_navigation_footer_instant_purchase_text)
    // These lines run after the base setup so that they override its button state. The button is
    // disabled even though it carries the instant-purchase text.
    addCartButton.isEnabled = false
    addCartButtonIcon.visibility = View.GONE
    if (!bottomNavigationInfo.isDigicon) {
      showPurchaseLabel()
    }
    showRemainNum()
    return this
  }
}
