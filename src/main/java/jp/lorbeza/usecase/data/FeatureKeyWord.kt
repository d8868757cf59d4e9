/*
 * Open base for keyword rows, handing its items to HorizonScrollList's constructor.
 */
package jp.lorbeza.usecase.data

open class FeatureKeyWord(
    open val keyword: String,
    open val itemCount: Int,
    open val linkUrl: String,
    open val index: Int,
    override val items: List<ListItem>,
) : HorizonScrollList(items)
