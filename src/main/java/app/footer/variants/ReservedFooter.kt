/*
 * Shows the footer as a reservation button. It sets the reservation text on a disabled button,
 * removes the icon with GONE and hides the favorite button. No flag from bottomNavigationInfo
 * changes the result.
 */
package app.footer.variants

import android.content.Context
import android.util.AttributeSet
import android.view.View
import jp.lorbeza.app.R
import jp.lorbeza.app.data.BottomNavigationInfo
import jp.lorbeza.app.data.OptionSelectStateValue
import jp.lorbeza.app.view.customview.itemdetail.footer.BottomNavigation

class ReservedFooter(
    bottomNavigationInfo: BottomNavigationInfo,
    optionSelectState: Map<String, Map<Int, OptionSelectStateValue>>?,
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomNavigation(bottomNavigationInfo, optionSelectState, context, attributeSet, defStyleAttr),
    FooterVariant {

  override fun setupDefaultState(): BottomNavigation {
    // The text is set after super.setupDefaultState so that it replaces any text the base may have
    // written to buttonText.
    super.setupDefaultState()
    buttonText.text =
        resources.getString(R.string.bottom_navigation_footer_reservation_button_text)
    addCartButton.isEnabled = false
    addCartButtonIcon.visibility = View.GONE
    hideFavoriteButton()
    return this
  }
}
