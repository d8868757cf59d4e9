/*
 * Builds a serializable closure notice by combining a shop's contact details with its close title
 * and message.
 */
package jp.lorbeza.app.data

import java.io.Serializable
import jp.lorbeza.app.model.Shop

data class ShopCloseInfo(
    val shopName: String,
    val title: String?,
    val message: String?,
    val tel: String,
    val emailAddress: String,
    val staffName: String
) : Serializable {
    companion object {
        fun formShop(shop: Shop): ShopCloseInfo? {
            // A shop with no close info yields null, so callers get a notice only when one exists.
            val shopCloseInfo = shop.shopCloseInfo ?: return null

            return ShopCloseInfo(
                shopName = shop.shopName,
                title = shopCloseInfo.closeTitle,
                message = shopCloseInfo.closeMessage,
                tel = shop.tel,
                emailAddress = shop.emailAddress,
                staffName = (shop.staffLName ?: "") + (shop.staffFName ?: "")
            )
        }
    }
}
