/*
 * Defines the alert dialogs the complaint flow can show, as one sealed set whose variants each
 * carry a ready-made TiendaAlertDialogModel or none. Each variant reads its texts through
 * ResourceHelper when it is created and wires its buttons to events from SelectComplaintItemsEvent
 * or SelectComplaintReasonsEvent. Showing or handling a dialog means reading its model and
 * reacting to the event it emits.
 */
package no.norsatix.tienda.data.usecase.complaints

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaAlertDialogModel
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.orderDetails.complaints.SelectComplaintItemsEvent
import no.norsatix.tienda.feature.orderDetails.complaints.SelectComplaintReasonsEvent

/**
 * The model is nullable so NoDialog can stand for "no dialog" in the same type, and callers must
 * handle a null model.
 */
sealed interface ComplaintDialog {
    val model: TiendaAlertDialogModel?

    data object NoDialog : ComplaintDialog {
        // Typing the override as Nothing? lets it hold only null while still meeting the nullable
        // model contract.
        override val model: Nothing? = null
    }

    /**
     * This is the only variant that sends SelectComplaintItemsEvent; OK and outside dismissal both
     * send DismissDialog.
     */
    class EmptySelectionError(resourceHelper: ResourceHelper) : ComplaintDialog {
        override val model = TiendaAlertDialogModel(
            titleText = resourceHelper.getString(R.string.order_complaints_missing_selection_title),
            descriptionText = resourceHelper.getString(R.string.order_complaints_missing_selection_message),
            positiveButtonText = resourceHelper.getString(R.string.common_ok),
            positiveEvent = SelectComplaintItemsEvent.DismissDialog,
            dismissEvent = SelectComplaintItemsEvent.DismissDialog,
        )
    }

    /**
     * The productId goes into the positive event, so confirming emits RemoveItemConfirmed for that
     * product, while cancel and outside dismissal both emit RemoveItemCanceled.
     */
    class RemoveComplaintItem(
        resourceHelper: ResourceHelper,
        productId: Int,
    ) : ComplaintDialog {
        override val model = TiendaAlertDialogModel(
            titleText = resourceHelper.getString(R.string.order_complaints_delete_item_confirmation_title),
            descriptionText = resourceHelper.getString(R.string.order_complaints_delete_item_confirmation_message),
            positiveButtonText = resourceHelper.getString(R.string.order_complaints_delete_item_confirmation_delete),
            negativeButtonText = resourceHelper.getString(R.string.cancel),
            positiveEvent = SelectComplaintReasonsEvent.RemoveItemConfirmed(productId),
            dismissEvent = SelectComplaintReasonsEvent.RemoveItemCanceled,
            negativeEvent = SelectComplaintReasonsEvent.RemoveItemCanceled,
        )
    }

    /**
     * OK and dismissal both emit SelectComplaintReasonsEvent.DismissDialog.
     */
    class FormValuesMissing(resourceHelper: ResourceHelper) : ComplaintDialog {
        override val model = TiendaAlertDialogModel(
            titleText = resourceHelper.getString(R.string.order_complaints_missing_input_alert_title),
            descriptionText = resourceHelper.getString(R.string.order_complaints_missing_input_alert_message),
            positiveButtonText = resourceHelper.getString(R.string.common_ok),
            positiveEvent = SelectComplaintReasonsEvent.DismissDialog,
            dismissEvent = SelectComplaintReasonsEvent.DismissDialog,
        )
    }

    /**
     * Shows fixed generic failure text and carries no details of the failed submission.
     */
    class SubmissionError(resourceHelper: ResourceHelper) : ComplaintDialog {
        override val model = TiendaAlertDialogModel(
            titleText = resourceHelper.getString(R.string.common_error_dialog_title),
            descriptionText = resourceHelper.getString(R.string.data_status_generic_fail),
            positiveButtonText = resourceHelper.getString(R.string.common_ok),
            positiveEvent = SelectComplaintReasonsEvent.DismissDialog,
            dismissEvent = SelectComplaintReasonsEvent.DismissDialog,
        )
    }
}
