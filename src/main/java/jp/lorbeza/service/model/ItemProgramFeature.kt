/*
 * Groups two non-null program lists, one for lives and one for beforeLives.
 */
package jp.lorbeza.service.model

data class ItemProgramFeature(
    val lives: List<ItemProgram>,
    val beforeLives: List<ItemProgram>,
)
