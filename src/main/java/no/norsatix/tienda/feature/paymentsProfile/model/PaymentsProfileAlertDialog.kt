/*
 * Dialog states for the payments profile screen, each holding a ready-built alert model whose
 * buttons map back to UI events. NoDialog means nothing is shown. DeleteCardDialog asks the user
 * to confirm removal and emits DeleteCard with the card id on confirm. UpdateNameErrorDialog shows
 * a supplied error text. In both dialogs the negative and dismiss events are DismissDialog.
 */
package no.norsatix.tienda.feature.paymentsProfile.model

import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaAlertDialogModel
import no.norsatix.tienda.core.helper.ResourceHelper

sealed class PaymentsProfileAlertDialog : UiEvent {

    data object NoDialog : PaymentsProfileAlertDialog()

    class DeleteCardDialog(
        resourceHelper: ResourceHelper,
        id: Int,
        cardNumber: String?,
        expires: String?,
    ) : PaymentsProfileAlertDialog() {

        /**
         * The description variant depends only on whether expires is non-null, and a null
         * cardNumber is formatted as an empty string. For example, cardNumber null with expires
         * "12/27" fills the with-expiry text with "" and "12/27".
         */
        val model: TiendaAlertDialogModel = TiendaAlertDialogModel(
            titleText = resourceHelper.getString(R.string.profile_payment_card_delete_title),
            descriptionText = if (expires != null) {
                resourceHelper.getString(
                    R.string.profile_payment_card_delete_description_with_expiry_date,
                    cardNumber ?: "",
                    expires,
                )
            } else {
                resourceHelper.getString(
                    R.string.profile_payment_card_delete_description_without_expiry_date,
                    cardNumber ?: "",
                )
            },
            positiveButtonText = resourceHelper.getString(R.string.profile_payment_card_delete_confirm_button),
            positiveEvent = DeleteCard(id),
            negativeEvent = DismissDialog,
            dismissEvent = DismissDialog,
            critical = true,
        )
    }

    class UpdateNameErrorDialog(
        resourceHelper: ResourceHelper,
        private val description: String,
    ) : PaymentsProfileAlertDialog() {
        /**
         * Positive, negative and dismiss all emit DismissDialog, so any action just closes the
         * error.
         */
        val model: TiendaAlertDialogModel = TiendaAlertDialogModel(
            titleText = resourceHelper.getString(R.string.common_error_dialog_title),
            descriptionText = description,
            positiveEvent = DismissDialog,
            negativeEvent = DismissDialog,
            dismissEvent = DismissDialog,
        )
    }
}
