package jp.lorbeza.service.model.v2

import jp.lorbeza.service.model.SimpleItem

/**
 * ItemHistory
 *
 * @property itemCount Item count
 * @property items SimpleItem list
 */
data class ItemHistory(
    val itemCount: Int,
    val items: List<SimpleItem>,
)
