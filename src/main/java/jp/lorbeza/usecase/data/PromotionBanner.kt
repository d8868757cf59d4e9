/*
 * Wraps a feature list; empty() builds one that isEmpty reports as empty.
 */
package jp.lorbeza.usecase.data

data class PromotionBanner(
        val featureInfoList: List<Feature>
) {
    companion object {
        fun empty() = PromotionBanner(listOf())
    }

    fun isEmpty(): Boolean {
        return featureInfoList.isEmpty()
    }
}
