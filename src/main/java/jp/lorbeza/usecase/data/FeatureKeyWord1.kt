/*
 * Mirrors FeatureKeyWord0; as a distinct data class, its instances never equal FeatureKeyWord0
 * ones.
 */
package jp.lorbeza.usecase.data

data class FeatureKeyWord1(
    override val keyword: String,
    override val itemCount: Int,
    override val linkUrl: String,
    override val index: Int,
    override val items: List<ListItem>,
) : FeatureKeyWord(keyword, itemCount, linkUrl, index, items)
