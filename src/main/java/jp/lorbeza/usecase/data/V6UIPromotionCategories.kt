/*
 * Wraps an optional feature list; a null list counts as empty.
 */
package jp.lorbeza.usecase.data

data class V6UIPromotionCategories(val features: List<Feature>?) {
    fun isEmpty(): Boolean {
        return features?.isEmpty() ?: true
    }
}
