package jp.lorbeza.service.model.v2

import jp.lorbeza.service.model.SimpleItem

/**
 * ItemRecommend
 *
 * @property itemCount Item count
 * @property items SimpleItem list
 */
data class ItemRecommend(
    val itemCount: Int,
    val items: List<SimpleItem>,
)
