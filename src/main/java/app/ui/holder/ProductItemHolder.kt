/*
 * Binds one product card's image, image mask, shop name, name, prices, sale percentage, sale group
 * and details button to properties. Each is looked up once under the kept root view.
 */
package app.ui.holder

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group

import com.google.android.material.button.MaterialButton

import resources.R

class ProductItemHolder(val root: View) {
    val imageView: AppCompatImageView = root.findViewById(R.id.ck_image_view)
    val imageMask: View = root.findViewById(R.id.ck_image_view_mask)
    val shopNameTextView: AppCompatTextView = root.findViewById(R.id.ck_shop_name_text_view)
    /**
     * This is a ConstraintLayout Group, so a change to its visibility applies to every view it
     * references; one call shows or hides the whole sale block together.
     */
    val saleGroup: Group = root.findViewById(R.id.ck_sale_group)
    val nameTextView: AppCompatTextView = root.findViewById(R.id.ck_name_text_view)
    val normalPriceTextView: AppCompatTextView = root.findViewById(R.id.ck_normal_price_text_view)
    val salePercentageTextView: AppCompatTextView = root.findViewById(R.id.ck_sale_percentage_text_view)
    val priceTextView: AppCompatTextView = root.findViewById(R.id.ck_price_text_view)
    val detailsButton: MaterialButton = root.findViewById(R.id.ck_click_here_for_details_button)
}
