/*
 * Groups the corner shapes of the app's theme into one value, and lets screens reach several of
 * those shapes again under role names.
 */
package jp.lorbeza.app.view.compose.theme

import androidx.compose.foundation.shape.CornerBasedShape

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
) {
    // The screens read the shapes by their role; each role is one of the shapes above.
    val border: CornerBasedShape get() = itemsContent
    /**
     * Each role name is a getter with no field of its own, so it stays out of equals, hashCode and
     * copy; copy(itemsContainer = x) changes card and medium too.
     */
    val card: CornerBasedShape get() = itemsContainer
    val copy: CornerBasedShape get() = commonLabel
    val label: CornerBasedShape get() = commonLabel
    val labelShape: CornerBasedShape get() = smallLabel
    val largePremiumShape: CornerBasedShape get() = largeLabel
    val medium: CornerBasedShape get() = itemsContainer
    val premiumLabel: CornerBasedShape get() = smallLabel
    val small: CornerBasedShape get() = itemsContent
}
