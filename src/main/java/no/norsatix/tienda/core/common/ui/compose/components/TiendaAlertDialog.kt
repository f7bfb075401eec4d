/*
 * Shows a Material3 alert dialog built from a TiendaAlertDialogModel and sends every user action
 * back through onEvent as the matching AssortmentEvent from the model. The dialog does not hide
 * itself; it stays on screen until the caller stops composing it in response to those events.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.belretec.messenger.support.AssortmentEvent
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper

@Composable
fun TiendaAlertDialog(
    model: TiendaAlertDialogModel,
    resourceHelper: ResourceHelper,
    onEvent: (AssortmentEvent) -> Unit,
    content: (@Composable () -> Unit)? = null
) {
    // Back press or tapping outside sends model.dismissEvent, which is a separate field from
    // negativeEvent.
    AlertDialog(
        onDismissRequest = { onEvent(model.dismissEvent) },
        confirmButton = {
            TextButton(
                onClick = { onEvent(model.positiveEvent) },
                colors = ButtonDefaults.textButtonColors(
                    containerColor = Color.Transparent
                )
            ) {
                // Falls back to the common OK string when no text is set; critical models tint
                // this button with the critical colour instead of the primary interactive colour.
                Text(
                    text = model.positiveButtonText ?: resourceHelper.getString(R.string.common_ok),
                    color = if (model.critical)
                        TiendaTheme.semanticColors.critical.strong
                    else
                        TiendaTheme.semanticColors.interactive.primary,
                    style = TiendaTheme.typography.body
                )
            }
        },
        dismissButton = model.negativeEvent?.let {
            {
                // Composed only when negativeEvent is non-null; otherwise the dialog has no second
                // button.
                TextButton(
                    onClick = { onEvent(it) }
                ) {
                    // Uses the default button colour, so the critical tint applies only to the
                    // confirm button.
                    Text(
                        text = model.negativeButtonText
                            ?: resourceHelper.getString(R.string.common_cancel),
                        style = TiendaTheme.typography.body
                    )
                }
            }
        },
        title = model.titleText?.let {
            {
                // A null titleText leaves the title slot out entirely.
                Text(
                    text = it,
                    style = TiendaTheme.typography.heading
                )
            }
        },
        text = {
            Column {
                // The description sits above any caller-supplied content; if both are null, the
                // text area is an empty Column.
                model.descriptionText?.let {
                    Text(
                        text = it,
                        style = TiendaTheme.typography.body
                    )
                }
                content?.invoke()
            }
        },
        shape = RoundedCornerShape(TiendaDimensions.spacing2),
        containerColor = TiendaTheme.semanticColors.surface.primary
    )
}
