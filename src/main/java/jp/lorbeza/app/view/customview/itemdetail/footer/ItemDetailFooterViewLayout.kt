/*
 * Hosts the bottom footer of the item detail page. The layout hides itself once inflated. The
 * static showNavigation then picks a footer variant from the navigation info and the sale status,
 * attaches it, configures it while hidden and reveals both the footer and the layout. Footer
 * selection lives in buildNavigation, where a login button overrides the sale status except for an
 * announced time sale, and the chosen variant is stored in navigation.
 */
package jp.lorbeza.app.view.customview.itemdetail.footer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import app.footer.variants.CombinedShipAltFooter
import app.footer.variants.CombinedShipFooter
import app.footer.variants.CombinedShipNoUpdateFooter
import app.footer.variants.DigiconOnlyFooter
import app.footer.variants.FooterVariant
import app.footer.variants.ListenerFooter
import app.footer.variants.PreorderFooter
import app.footer.variants.PrimaryFooter
import app.footer.variants.ReservedFooter
import app.footer.variants.SecondaryFooter
import jp.lorbeza.app.constant.ItemDetailButtonType
import jp.lorbeza.app.constant.SaleStatus
import jp.lorbeza.app.data.BottomNavigationInfo
import jp.lorbeza.app.data.OptionSelectStateValue
import jp.lorbeza.app.view.activity.ItemDetailView

class ItemDetailFooterViewLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttr) {

    companion object {
        @JvmStatic
        fun showNavigation(
            instance: ItemDetailFooterViewLayout,
            bottomNavigationInfo: BottomNavigationInfo?,
            statusOfSale: Int,
            optionSelectMap: Map<String, Map<Int, OptionSelectStateValue>>?,
            isFavorite: Boolean,
            isFavoriteEnabled: Boolean,
            setItemWatchCount: String,
            listener: ItemDetailView?,
            isStateFlag: Boolean
        ) {

            // A null info leaves the layout hidden, as onFinishInflate left it. statusOfSale is
            // used as an index into SaleStatus.values(), so it must lie between 0 and the constant
            // count minus one, or the lookup throws.
            bottomNavigationInfo?.let { info ->
                val footer = instance.buildNavigation(
                    info,
                    SaleStatus.values()[statusOfSale],
                    optionSelectMap
                )

                footer?.apply {
                    // The variant is cast both to BottomNavigation and to View, so each
                    // FooterVariant built in buildNavigation must also be both, or a
                    // ClassCastException is thrown here.
                    val bottomNavigation = this as BottomNavigation
                    // The footer stays GONE while it is added and configured, so it appears only
                    // after its favorite state, listener, state flags and default state are
                    // applied.
                    bottomNavigation.visibility = View.GONE
                    instance.addView(this as View)
                    bottomNavigation.updateFavoriteButton(
                        isFavorite,
                        isFavoriteEnabled,
                        setItemWatchCount
                    )
                    listener?.let { bottomNavigation.setListener(it) }
                    bottomNavigation.setStateFlags(isStateFlag)
                    this.setupDefaultState()
                    bottomNavigation.visibility = View.VISIBLE
                }
                instance.navigation = footer
                instance.visibility = View.VISIBLE
            }
        }
    }

    private var navigation: FooterVariant? = null

    private fun buildNavigation(
        bottomNavigationInfo: BottomNavigationInfo,
        statusOfSale: SaleStatus,
        optionSelectMap: Map<String, Map<Int, OptionSelectStateValue>>?
    ): FooterVariant? = when (isLoginButton(bottomNavigationInfo)
            && statusOfSale != SaleStatus.BEFORE_TIME_SALE_WITH_ANNOUNCE) {
        true -> {
            DigiconOnlyFooter(bottomNavigationInfo, optionSelectMap, context)
        }
        false -> {
            // This when is an expression with no else branch, so it must list every SaleStatus
            // constant, and adding a constant requires a branch here.
            when(statusOfSale) {
                SaleStatus.BEFORE_SALE -> PrimaryFooter(bottomNavigationInfo, optionSelectMap, context)
                SaleStatus.END_OF_SALE -> ReservedFooter(bottomNavigationInfo, optionSelectMap, context)
                SaleStatus.SOLD_OUT -> PreorderFooter(bottomNavigationInfo, optionSelectMap, context)
                SaleStatus.NOW_ON_TIME_SALE -> CombinedShipFooter(bottomNavigationInfo, optionSelectMap, context)
                SaleStatus.BEFORE_TIME_SALE_WITH_ANNOUNCE,
                SaleStatus.PRE_ORDER_BEFORE_TIME_SALE_WITH_ANNOUNCE -> {
                    SecondaryFooter(
                        bottomNavigationInfo,
                        optionSelectMap,
                        context
                    )
                }
                SaleStatus.PRE_ORDER,
                SaleStatus.PRE_ORDER_NOW_ON_TIME_SALE -> ListenerFooter(bottomNavigationInfo, optionSelectMap, context)
                SaleStatus.ON_SALE -> CombinedShipAltFooter(bottomNavigationInfo, optionSelectMap, context)
                SaleStatus.ON_SALE_NO_DISPLAY_STOCK -> CombinedShipNoUpdateFooter(bottomNavigationInfo, optionSelectMap, context)
            }
        }
    }
    /**
     * True only when the info's buttonType equals the code of the LOGIN constant.
     */
    private fun isLoginButton(bottomNavigationInfo: BottomNavigationInfo)
            = bottomNavigationInfo.buttonType == ItemDetailButtonType.LOGIN.code


    /**
     * The layout starts hidden, so an empty footer area is not shown before showNavigation runs.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        visibility = View.GONE
    }
}
