/*
 * Holds a field's autofill types, an optional Rect and an optional callback that receives a
 * filled-in string.
 */
package app.autofill.state

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.geometry.Rect

@OptIn(ExperimentalComposeUiApi::class)
internal data class AutofillState(
    val autofillTypes: List<AutofillType>,
    val focusState: Rect?,
    val callbacks: ((String) -> Unit)?,
) {
    companion object
}
