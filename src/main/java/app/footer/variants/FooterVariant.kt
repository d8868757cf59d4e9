package app.footer.variants

import jp.lorbeza.app.view.customview.itemdetail.footer.BottomNavigation

/**
 * One footer of the item detail screen, picked by sale status and button type; setupDefaultState
 * sets its buttons and labels for that case and returns the footer.
 */
interface FooterVariant {
    fun setupDefaultState(): BottomNavigation
}
