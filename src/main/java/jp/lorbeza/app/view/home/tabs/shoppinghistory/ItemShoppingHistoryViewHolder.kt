/*
 * Binds one shopping-history order to a RecyclerView row: shop name, order date, an optional
 * status or cancellation message with an optional delivery-inquiry link, one child row per
 * seqSucInfo entry, and an optional unsupported-item message. Views are looked up lazily once per
 * holder and reused across rebinds, so bind resets the visibility of each optional view itself.
 * Taps on the message, the link and the option menu all open URLs through UrlNavigator. The option
 * menu also sends tracker events for the menu tap and for the compensation item.
 */
package jp.lorbeza.app.view.home.tabs.shoppinghistory

import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import config.ServerConfig
import app.common.setTextColorRes
import jp.lorbeza.app.R
import jp.lorbeza.app.util.ExhibiterTracker
import jp.lorbeza.app.util.UrlNavigator
import jp.lorbeza.usecase.data.ShoppingHistoryItem

class ItemShoppingHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        /**
         * Inflates without attaching to parent, because RecyclerView attaches the returned
         * holder's view itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): ItemShoppingHistoryViewHolder {
            val view: View = inflater.inflate(R.layout.item_shopping_history, parent, false)
            return ItemShoppingHistoryViewHolder(view)
        }
    }

    /**
     * Each lazy lookup runs once per holder, and every later bind reuses the same view instances.
     */
    private val shopNameView: AppCompatTextView by lazy { itemView.findViewById(R.id.shop) }
    private val orderDateView: AppCompatTextView by lazy { itemView.findViewById(R.id.order_date) }
    private val orderOptionMenuView: View by lazy { itemView.findViewById(R.id.order_option_menu) }
    private val shoppingInformationContainerView: ConstraintLayout by lazy { itemView.findViewById(R.id.shopping_information_container) }
    private val shoppingInformationView: AppCompatTextView by lazy { itemView.findViewById(R.id.shopping_information) }
    private val deliveryInquiryLinkView: AppCompatTextView by lazy { itemView.findViewById(R.id.link_to_delivery_inquiry_url) }
    private val container: LinearLayout by lazy { itemView.findViewById(R.id.body) }
    private val errorMessage: AppCompatTextView by lazy { itemView.findViewById(R.id.order_error_message) }

    fun bind(orderInfo: ShoppingHistoryItem) {
        shopNameView.text = orderInfo.shopName

        // 注文日
        orderDateView.text = itemView.context.getString(R.string.shopping_history_order_date_subtitle, orderInfo.regDate)

        // 注文履歴用メニュー
        orderOptionMenuView.setOnClickListener { view -> showOptionMenu(orderInfo, view) }

        val textContainer = shoppingInformationContainerView
        val shoppingText = shoppingInformationView

        // Both views are hidden first because a recycled row may still show the previous order's
        // message.
        textContainer.visibility = View.GONE
        shoppingText.visibility = View.GONE

        // お買い物情報
        orderInfo.deliveryStatusMessage?.let { status ->
            textContainer.visibility = View.VISIBLE
            shoppingText.visibility = View.VISIBLE
            shoppingText.text = status
            shoppingText.setTextColorRes(R.color.text_normal)
        }

        // Runs after the status block, so when both are present the cancel message overwrites the
        // status text. Without a url, the no-op listener replaces any link listener left from an
        // earlier binding. With a url, the text turns link-colored and opens that URL.
        orderInfo.userCancel?.let { uc ->
            textContainer.visibility = View.VISIBLE
            shoppingText.visibility = View.VISIBLE
            shoppingText.text = uc.dispMessage
            shoppingText.setTextColorRes(R.color.text_normal)
            shoppingText.setOnClickListener { view -> ignoreClick(view) }
            uc.url?.let { url ->
                shoppingText.setTextColorRes(R.color.text_link)
                shoppingText.setOnClickListener { view -> openCancelUrl(url, view) }
            }
        }

        // The delivery-inquiry link is only evaluated while a message is shown, and it becomes
        // visible only for a non-blank URL.
        if (textContainer.isVisible) {
            // 配送状況を確認するリンク
            val linkView = deliveryInquiryLinkView
            linkView.visibility = View.GONE
            orderInfo.deliveryInquiryUrl?.let { url ->
                if (!url.isNullOrBlank()) {
                    linkView.visibility = View.VISIBLE
                    linkView.setOnClickListener { view -> openDeliveryInquiryUrl(url, view) }
                }
            }
        }

        // Clears the child rows of the previous binding before adding this order's entries.
        container.removeAllViews()
        for (si in orderInfo.seqSucInfo) {
            container.addView(ItemShoppingHistoryLayout(itemView.context).apply {
                // childCount is read before addView, so the flag is false only for the last entry.
                // For three entries it gives 3 != 1, 3 != 2 and 3 != 3, which is true, true,
                // false.
                bind(si, orderInfo.seqSucInfo.size != (container.childCount + 1))
            })
        }

        // 注文エラーとかのメッセージ
        orderInfo.unsupportedItemIncludeMessage?.let {
            if (it.isNotEmpty()) {
                errorMessage.text = orderInfo.unsupportedItemIncludeMessage
                errorMessage.visibility = View.VISIBLE
            } else {
                errorMessage.visibility = View.GONE
            }
        } ?: run {
            errorMessage.visibility = View.GONE
        }
    }

    /**
     * Installed as a listener only to replace an earlier one, so tapping a plain cancel message
     * does nothing.
     */
    private fun ignoreClick(view: View?) {
        // 処理するものがないクリック
    }

    private fun openCancelUrl(cancelUrl: String, view: View?) {
        UrlNavigator.openUrl(itemView.context, cancelUrl)
    }

    private fun openDeliveryInquiryUrl(linkUrl: String, view: View?) {
        UrlNavigator.openUrl(itemView.context, linkUrl)
    }

    private fun showOptionMenu(
        orderInfo: ShoppingHistoryItem,
        menuAnchor: View,
    ) {
        // The order-menu tap is tracked before the popup is built. Every selection is handed to
        // handleOptionMenuItem with the same order and context.
        itemView.context?.let { context ->
            ExhibiterTracker.tracker.sendOrderMenuTap(orderInfo.exhibiterId)

            PopupMenu(context, menuAnchor).apply {
                menuInflater.inflate(R.menu.menu_order_list_item, menu)
                setOnMenuItemClickListener(fun(item: MenuItem): Boolean {
                    return handleOptionMenuItem(orderInfo, context, item)
                })
                show()
            }
        }
    }

    private fun handleOptionMenuItem(
        orderInfo: ShoppingHistoryItem,
        context: Context,
        item: MenuItem,
    ): Boolean {
        // The received item always tracks the tap and opens a fixed compensation page under the
        // server base URL. The other items open their order URL only when it is non-null, and
        // otherwise do nothing.
        when (item.itemId) {
            R.id.item_received -> {
                ExhibiterTracker.tracker.sendCompensationTap(orderInfo.exhibiterId)
                UrlNavigator.openUrl(context, "${ServerConfig.webBaseUrl()}/sp/compensation.html")
            }
            R.id.item_write_evaluate -> {
                // 出品者評価画面
                orderInfo.exhibiterEvalUrl?.let {
                    UrlNavigator.openUrl(context, it)
                }
            }
            R.id.item_write_email -> {
                // メッセージ画面
                orderInfo.emailUrl?.let {
                    UrlNavigator.openUrl(context, it)
                }
            }
            R.id.item_order_details -> {
                // 注文詳細画面へ遷移
                orderInfo.orderDetailUrl?.let {
                    UrlNavigator.openUrl(context, it)
                }
            }
        }
        // Returns true for every id, including unmatched ones, so each menu click counts as
        // handled.
        return true
    }
}
