/*
 * Data-class subtype of FeatureKeyWord, so equality and copy cover all five properties.
 */
package jp.lorbeza.usecase.data

data class FeatureKeyWord0(
    override val keyword: String,
    override val itemCount: Int,
    override val linkUrl: String,
    override val index: Int,
    override val items: List<ListItem>,
) : FeatureKeyWord(keyword, itemCount, linkUrl, index, items)
