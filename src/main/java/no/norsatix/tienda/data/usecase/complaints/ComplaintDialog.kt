package no.norsatix.tienda.data.usecase.complaints

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaAlertDialogModel
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.orderDetails.complaints.SelectComplaintItemsEvent
import no.norsatix.tienda.feature.orderDetails.complaints.SelectComplaintReasonsEvent

/**
 * Each case builds its dialog model once, when constructed, so strings are resolved from the
 * ResourceHelper at that moment, not when the dialog is shown.
 */
sealed interface ComplaintDialog {
    val model: TiendaAlertDialogModel?

    data object NoDialog : ComplaintDialog {
        // A null model means no dialog is displayed; the Nothing? type lets this case hold only
        // null.
        override val model: Nothing? = null
    }

    /**
     * This case emits item-selection events, while the cases below emit reason-screen events, so
     * it belongs to the item-selection step.
     */
    class EmptySelectionError(resourceHelper: ResourceHelper) : ComplaintDialog {
        override val model = TiendaAlertDialogModel(
            title = resourceHelper.getString(R.string.order_complaints_missing_selection_title),
            text = resourceHelper.getString(R.string.order_complaints_missing_selection_message),
            confirmText = resourceHelper.getString(R.string.common_ok),
            onConfirm = SelectComplaintItemsEvent.DismissDialog,
            onDismiss = SelectComplaintItemsEvent.DismissDialog,
        )
    }

    /**
     * The productId travels inside the confirm event, so confirming removes exactly the item the
     * dialog was opened for.
     */
    class RemoveComplaintItem(
        resourceHelper: ResourceHelper,
        productId: Int,
    ) : ComplaintDialog {
        override val model = TiendaAlertDialogModel(
            title = resourceHelper.getString(R.string.order_complaints_delete_item_confirmation_title),
            text = resourceHelper.getString(R.string.order_complaints_delete_item_confirmation_message),
            confirmText = resourceHelper.getString(R.string.order_complaints_delete_item_confirmation_delete),
            dismissText = resourceHelper.getString(R.string.cancel),
            onConfirm = SelectComplaintReasonsEvent.RemoveItemConfirmed(productId),
            onDismiss = SelectComplaintReasonsEvent.RemoveItemCanceled,
            SelectComplaintReasonsEvent.RemoveItemCanceled,
            dismissOnClickOutside = true,
        )
    }

    /**
     * Confirm and dismiss send the same event, so this single-button alert only closes whichever
     * way it is left.
     */
    class FormValuesMissing(resourceHelper: ResourceHelper) : ComplaintDialog {
        override val model = TiendaAlertDialogModel(
            title = resourceHelper.getString(R.string.order_complaints_missing_input_alert_title),
            text = resourceHelper.getString(R.string.order_complaints_missing_input_alert_message),
            confirmText = resourceHelper.getString(R.string.common_ok),
            onConfirm = SelectComplaintReasonsEvent.DismissDialog,
            onDismiss = SelectComplaintReasonsEvent.DismissDialog,
        )
    }

    class SubmissionError(resourceHelper: ResourceHelper) : ComplaintDialog {
        override val model = TiendaAlertDialogModel(
            title = resourceHelper.getString(R.string.common_error_dialog_title),
            text = resourceHelper.getString(R.string.data_status_generic_fail),
            confirmText = resourceHelper.getString(R.string.common_ok),
            onConfirm = SelectComplaintReasonsEvent.DismissDialog,
            onDismiss = SelectComplaintReasonsEvent.DismissDialog,
        )
    }
}
