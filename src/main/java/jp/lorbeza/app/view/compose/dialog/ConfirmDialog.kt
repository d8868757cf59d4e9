/*
 * Shows a modal confirmation dialog built from a SimpleDialogData, drawing the title, description
 * and each of the two buttons only when that field is non-null. The caller controls visibility
 * through showDialog, and the dialog never hides itself, so onDismiss has to clear that flag. The
 * positive button calls onConfirm and then onDismiss. The negative button, a back press or a tap
 * outside calls onDismiss alone.
 */
package jp.lorbeza.app.view.compose.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import jp.lorbeza.app.view.compose.theme.CustomTheme
import jp.lorbeza.app.view.dialog.SimpleDialogData

@Composable
fun ConfirmDialog(
    showDialog: Boolean,
    dialogData: SimpleDialogData,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Returning before Dialog means nothing is composed while the flag is false, so the caller's
    // state alone decides whether the dialog shows.
    if (!showDialog) return

    // A back press or tap outside the card goes to the same onDismiss as the negative button, so
    // callers cannot tell these apart.
    Dialog(onDismissRequest = onDismiss) {
        Card(
            shape = CustomTheme.shapes.medium,
            colors = CardDefaults.cardColors(containerColor = CustomTheme.colors.surface),
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A null title drops both the text and its top padding. The title fills the width
                // so it can be centered, while the description below keeps its natural width and
                // stays left-aligned.
                dialogData.title?.let {
                    Text(
                        text = it,
                        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 18.dp, end = 16.dp),
                        color = Color.Black,
                        textAlign = TextAlign.Center,
                        style = CustomTheme.typography.titleLarge,
                    )
                }

                dialogData.description?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(start = 16.dp, top = 18.dp, end = 16.dp),
                        color = Color.Black,
                        style = CustomTheme.typography.bodyMedium,
                    )
                }

                // Buttons are packed to the right end. If both button texts are null, the row
                // stays and still adds its 20dp top and 12dp bottom padding as blank space.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(start = 0.dp, top = 20.dp, end = 0.dp, bottom = 12.dp),
                    horizontalArrangement = Arrangement.End,
                ) {
                    // Because it is composed first, the negative button sits to the left of the
                    // positive one.
                    dialogData.negativeButtonText?.let {
                        TextButton(
                            onClick = onDismiss,
                            modifier = Modifier.widthIn(min = 80.dp),
                            shape = RectangleShape,
                        ) {
                            Text(text = it, color = CustomTheme.colors.textSecondary)
                        }
                    }

                    dialogData.positiveButtonText?.let {
                        // onConfirm runs before onDismiss, so the confirm handler still runs while
                        // showDialog is true.
                        TextButton(
                            // Confirming also closes the dialog
                            onClick = {
                                onConfirm()
                                onDismiss()
                            },
                            modifier = Modifier.widthIn(min = 100.dp),
                            shape = RectangleShape,
                        ) {
                            Text(text = it, color = CustomTheme.colors.primary)
                        }
                    }
                }
            }
        }
    }
}
