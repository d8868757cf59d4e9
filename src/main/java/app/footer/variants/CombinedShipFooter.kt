/*
 * After the base defaults are set, the footer shows the digicon cart alert, the setupSoldOutState
 * result, or the normal button with the remaining count. The choice follows two
 * bottomNavigationInfo flags.
 */
package app.footer.variants

import android.content.Context
import android.util.AttributeSet
import jp.lorbeza.app.data.BottomNavigationInfo
import jp.lorbeza.app.data.OptionSelectStateValue
import jp.lorbeza.app.view.customview.itemdetail.footer.BottomNavigation

class CombinedShipFooter(
    bottomNavigationInfo: BottomNavigationInfo,
    optionSelectState: Map<String, Map<Int, OptionSelectStateValue>>?,
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomNavigation(bottomNavigationInfo, optionSelectState, context, attributeSet, defStyleAttr),
    FooterVariant {

  override fun setupDefaultState(): BottomNavigation {
    super.setupDefaultState()
    // The order matters: a digicon item never reaches the combineShipNg check, even when that flag
    // is set.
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
