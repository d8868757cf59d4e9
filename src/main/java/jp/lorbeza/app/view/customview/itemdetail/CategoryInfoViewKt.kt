/*
 * Passes a subcategory list to CategoryInfoView and ignores a null list.
 */
package jp.lorbeza.app.view.customview.itemdetail

import jp.lorbeza.app.model.Category

fun CategoryInfoView.setCategories(list: List<Category.SubCategory>?) {
    if (list != null) {
        setCategoryInfo(list)
    }
}
