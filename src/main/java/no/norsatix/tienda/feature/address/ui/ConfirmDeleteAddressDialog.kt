/*
 * Shows a confirmation alert before an address is deleted, with texts from the ResourceHelper,
 * which Koin injects unless a caller passes one. The alert reports AcceptDelete for the positive
 * button and DismissDelete for cancel or an outside dismiss. The handler below turns these into
 * the caller's two callbacks.
 */
package no.norsatix.tienda.feature.address.ui

import androidx.compose.runtime.Composable
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaAlertDialog
import no.norsatix.tienda.core.common.ui.compose.components.TiendaAlertDialogModel
import no.norsatix.tienda.core.helper.ResourceHelper
import org.koin.compose.koinInject

@Composable
fun ConfirmDeleteAddressDialog(
    onEvent: () -> Unit,
    dismiss: () -> Unit,
    helper: ResourceHelper = koinInject(),
) {
    TiendaAlertDialog(
        TiendaAlertDialogModel(
            titleText = helper.getString(R.string.delivery_confirm_delete_alert_title),
            descriptionText = helper.getString(R.string.delivery_confirm_delete_alert_message),
            positiveButtonText = helper.getString(R.string.shopping_delete),
            negativeButtonText = helper.getString(R.string.cancel),
            positiveEvent = AcceptDelete,
            negativeEvent = DismissDelete,
            dismissEvent = DismissDelete,
        ),
        helper,
        onEvent = { event ->
            when (event) {
                is AcceptDelete -> {
                    // On accept, onEvent runs first and dismiss second, so the delete request is
                    // issued before the dialog is told to close. Any event other than these two
                    // does nothing.
                    onEvent()
                    dismiss()
                }

                is DismissDelete -> dismiss()
            }
        }
    )
}
