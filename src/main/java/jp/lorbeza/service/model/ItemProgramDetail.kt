package jp.lorbeza.service.model

/**
 * The answer of the live detail API.
 */
data class ItemProgramDetail(
    val live: ItemProgram
)
