/*
 * Pairs an item ID with its list of ItemProgram entries.
 */
package jp.lorbeza.app.model

import jp.lorbeza.service.model.ItemProgram

data class ItemItemProgram(
    val seqExhibitId: Long,
    val lives: List<ItemProgram>
)
