/*
 * Holds a chosen category together with its optional category set, and flags whether the choice is
 * that set's top category.
 */
package jp.lorbeza.app.model

import java.io.Serializable

data class SelectedCategory(
    val categoryInfo: SearchItem.CategoryInfo,
    val categories: SearchItem.Categories? = null
) : Serializable {

    // Computed once when the object is created
    val isTopCategory: Boolean = run {
        // True only when categories and topCategInfo are both non-null and their categId matches;
        // with null categories the result is false. Because the property is declared in the class
        // body, it is left out of equals and hashCode.
        categories?.let {
            it.topCategInfo?.let { categ ->
                if (categoryInfo.categId == categ.categId) {
                    // Leaves run early, which skips the false fallback below.
                    return@run true
                }
            }
        }
        false
    }
}
