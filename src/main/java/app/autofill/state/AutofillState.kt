package app.autofill.state

import androidx.compose.ui.autofill.AutofillType
import geometry.Rect

internal data class AutofillState(
    val autofillTypes: List<AutofillType>,
    val focusState: Rect?,
    val callbacks: ((String) -> Unit)?,
) {
    companion object
}
