/*
 * Switches the footer into one of three states from bottomNavigationInfo flags. The base defaults
 * are applied first, and the method returns itself so the caller keeps the configured view.
 */
package app.footer.variants

import android.content.Context
import android.util.AttributeSet
import jp.lorbeza.app.data.BottomNavigationInfo
import jp.lorbeza.app.data.OptionSelectStateValue
import jp.lorbeza.app.view.customview.itemdetail.footer.BottomNavigation

class CombinedShipAltFooter(
    bottomNavigationInfo: BottomNavigationInfo,
    optionSelectState: Map<String, Map<Int, OptionSelectStateValue>>?,
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomNavigation(bottomNavigationInfo, optionSelectState, context, attributeSet, defStyleAttr),
    FooterVariant {

  override fun setupDefaultState(): BottomNavigation {
    super.setupDefaultState()
    // The branches are checked in order, so isDigicon wins when combineShipNg is also true. The
    // normal button and the remaining count appear only when both flags are false.
    when {
      bottomNavigationInfo.isDigicon -> showAlertDigiconCart()
      bottomNavigationInfo.combineShipNg -> setupSoldOutState(bottomNavigationInfo)
      else -> {
        setupNormalButton(bottomNavigationInfo)
        showRemainNum()
      }
    }
    return this
  }
}
