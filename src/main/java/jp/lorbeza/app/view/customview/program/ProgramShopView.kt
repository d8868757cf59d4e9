/*
 * Stacks one shop cell per shop vertically and opens that shop's URL in a web view when its cell
 * is tapped. addShops appends to any cells already present, and a null list adds nothing.
 */
package jp.lorbeza.app.view.customview.program

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import jp.lorbeza.app.view.activity.WebViewActivity
import jp.lorbeza.usecase.data.ListItem

class ProgramShopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    /**
     * Starts the web view from the given shopView's context.
     */
    private fun openShop(shop: ListItem.Shop, shopView: ProgramShopView, v: View) {
        // A shop with a null shopUrl ignores the tap.
        shop.shopUrl?.let {
            WebViewActivity.startWebView(shopView.context, it)
        }
    }

    fun addShops(shops: List<ListItem.Shop>?) {
        shops?.forEach {
            val shopItemCell = ProgramShopViewCell(context)
            shopItemCell.bind(it)
            shopItemCell.setOnClickListener { v ->
                openShop(it, this, v)
            }
            addView(shopItemCell)
        }
    }
}
