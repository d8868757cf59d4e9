package jp.lorbeza.service.model

import A4.c_2

/**
 * Ids are Long values, and an empty list is not rejected here.
 */
data class ItemUnfavoriteRequest(
    @field:c_2("seq_exhibit_id")
    val seqExhibitIds: List<Long>,
)
