/*
 * Extension that shows the added-to-cart message by loading the given image URL.
 */
package jp.lorbeza.app.view.customview.itemdetail

fun AddedCartView.showCartMessage(imageUrl: String?) {
    loadImage(imageUrl)
}
