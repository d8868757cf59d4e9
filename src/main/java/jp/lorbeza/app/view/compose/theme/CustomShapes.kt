package jp.lorbeza.app.view.compose.theme

import androidx.compose.foundation.shape.CornerBasedShape

/**
 * All nine shapes are required constructor parameters, so every theme must supply each one.
 */
data class CustomShapes(
    val button: CornerBasedShape,
    val dialog: CornerBasedShape,
    val largeButton: CornerBasedShape,
    val commonLabel: CornerBasedShape,
    val smallLabel: CornerBasedShape,
    val largeLabel: CornerBasedShape,
    val itemsContainer: CornerBasedShape,
    val itemsContent: CornerBasedShape,
    val subTitle: CornerBasedShape
)
