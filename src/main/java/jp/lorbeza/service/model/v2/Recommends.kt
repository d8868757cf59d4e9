package jp.lorbeza.service.model.v2

import jp.lorbeza.service.model.SimpleItem

/**
 * Recommends
 *
 * @property items SimpleItem list
 */
data class Recommends(
    var items: List<SimpleItem>?
)
