/*
 * Shows a disabled, icon-less button with the remind-me-when-available text on top of the base
 * defaults. For non-digicon items it also adds the time-sale label and the remaining count.
 */
package app.footer.variants

import android.content.Context
import android.util.AttributeSet
import android.view.View
import jp.lorbeza.app.R
import jp.lorbeza.app.data.BottomNavigationInfo
import jp.lorbeza.app.data.OptionSelectStateValue
import jp.lorbeza.app.view.customview.itemdetail.footer.BottomNavigation

class SecondaryFooter(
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
        resources.getString(R.string.bottom_navigation_footer_remind_me_when_available_text)
    addCartButton.isEnabled = false
    addCartButtonIcon.visibility = View.GONE
    // For a digicon item the footer keeps only the disabled button; neither the time-sale label
    // nor the remaining count is shown.
    if (!bottomNavigationInfo.isDigicon) {
      showTimeSaleLabel()
      showRemainNum()
    }
    return this
  }
}
