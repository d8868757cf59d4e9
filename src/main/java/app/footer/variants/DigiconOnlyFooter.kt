/*
 * Applies the base defaults, then shows either the digicon cart alert or the login button,
 * depending on one flag.
 */
package app.footer.variants

import android.content.Context
import android.util.AttributeSet
import jp.lorbeza.app.data.BottomNavigationInfo
import jp.lorbeza.app.data.OptionSelectStateValue
import jp.lorbeza.app.view.customview.itemdetail.footer.BottomNavigation

class DigiconOnlyFooter(
    bottomNavigationInfo: BottomNavigationInfo,
    optionSelectState: Map<String, Map<Int, OptionSelectStateValue>>?,
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomNavigation(bottomNavigationInfo, optionSelectState, context, attributeSet, defStyleAttr),
    FooterVariant {

  override fun setupDefaultState(): BottomNavigation {
    // This call comes first so that the branch below is applied on top of the base setup instead
    // of being replaced by it.
    super.setupDefaultState()
    if (bottomNavigationInfo.isDigicon) {
      showAlertDigiconCart()
    } else {
      setupLoginButton()
    }
    return this
  }
}
