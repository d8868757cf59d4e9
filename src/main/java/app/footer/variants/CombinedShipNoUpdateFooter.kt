/*
 * Chooses the footer state from the same two flags as the other combined-ship variants. Here the
 * normal branch only calls setupNormalButton and never calls showRemainNum.
 */
package app.footer.variants

import android.content.Context
import android.util.AttributeSet
import jp.lorbeza.app.data.BottomNavigationInfo
import jp.lorbeza.app.data.OptionSelectStateValue
import jp.lorbeza.app.view.customview.itemdetail.footer.BottomNavigation

class CombinedShipNoUpdateFooter(
    bottomNavigationInfo: BottomNavigationInfo,
    optionSelectState: Map<String, Map<Int, OptionSelectStateValue>>?,
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomNavigation(bottomNavigationInfo, optionSelectState, context, attributeSet, defStyleAttr),
    FooterVariant {

  override fun setupDefaultState(): BottomNavigation {
    super.setupDefaultState()
    // isDigicon is tested before combineShipNg, so it decides the state whenever it is true,
    // whatever combineShipNg holds.
    when {
      bottomNavigationInfo.isDigicon -> showAlertDigiconCart()
      bottomNavigationInfo.combineShipNg -> setupSoldOutState(bottomNavigationInfo)
      else -> {
        setupNormalButton(bottomNavigationInfo)
      }
    }
    return this
  }
}
