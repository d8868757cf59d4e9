/*
 * Pairs an item ID with its list of LiveFeature.Live entries.
 */
package jp.lorbeza.app.model

import jp.lorbeza.usecase.data.LiveFeature

data class ItemLive(
    val seqExhibitId: Long,
    val lives: List<LiveFeature.Live>
)
