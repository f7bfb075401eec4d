/*
 * Describes each dialog or bottom sheet the cart can show as one sealed hierarchy that also
 * implements AssortmentEvent. The singleton objects stand for states that carry no alert content.
 * Each DialogWithModel subclass builds its TiendaAlertDialogModel once, at construction. It reads
 * its texts through ResourceHelper and binds each button, and the dismissal, to an event object.
 * In every modelled dialog, dismissal emits DismissCartDialog.
 */
package no.norsatix.tienda.feature.cart.ui

import com.belretec.messenger.support.AssortmentEvent
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaAlertDialogModel
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.ExtraLineInfoClicked
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.feature.cart.model.DeleteAllAndCheckOutConfirmed
import no.norsatix.tienda.feature.products.changeproduct.ProductChangeResult

sealed class CartAlertDialog : AssortmentEvent {
    data object NoDialog : CartAlertDialog()
    data object GroupBottomSheet : CartAlertDialog()
    /**
     * Shared parent, so a caller can match one type and read model for any alert-style dialog; the
     * object cases carry no model.
     */
    abstract class DialogWithModel : CartAlertDialog() {
        abstract val model: TiendaAlertDialogModel
    }

    class ExtraLineInfoDialog(
        event: ExtraLineInfoClicked,
    ) : DialogWithModel() {
        /**
         * No button texts are passed, so the model's defaults apply; both confirming and
         * dismissing emit DismissCartDialog.
         */
        override val model = TiendaAlertDialogModel(
            titleText = event.title,
            descriptionText = event.description,
            positiveEvent = DismissCartDialog,
            dismissEvent = DismissCartDialog,
        )
    }

    class ConfirmDeleteAllDialog(
        resourceHelper: ResourceHelper,
    ) : DialogWithModel() {
        /**
         * The title is null; only the continue button emits DeleteAllAndCheckOutConfirmed, while
         * cancel and dismissal both emit DismissCartDialog.
         */
        override val model = TiendaAlertDialogModel(
            titleText = null,
            descriptionText = resourceHelper.getString(R.string.unavailable_products_remove_recipe_ingredient_alert_message),
            positiveButtonText = resourceHelper.getString(R.string.unavailable_products_remove_recipe_ingredient_alert_continue),
            negativeButtonText = resourceHelper.getString(R.string.unavailable_products_remove_recipe_ingredient_alert_cancel),
            positiveEvent = DeleteAllAndCheckOutConfirmed,
            dismissEvent = DismissCartDialog,
            negativeEvent = DismissCartDialog,
        )
    }

    class NoProductAlternativeDialog(
        resourceHelper: ResourceHelper,
        productToChange: ProductListItem,
        noAlternative: ProductChangeResult.NoAlternative,
        description: String,
    ) : DialogWithModel() {
        /**
         * Declared without a value and assigned exactly once in init, after the secondary action
         * has been chosen.
         */
        override val model: TiendaAlertDialogModel

        init {
            val category = noAlternative.productCategory
            // Picks the secondary button, and a slot limit wins over a category:
            // isLimitedBySelectedSlot true with a category named Dairy still yields
            // NoAlternativeChangeSlot. With neither, both text and event are null, and the model
            // gets no negative action.
            val (secondaryEvent, secondaryText) = when {
                noAlternative.isLimitedBySelectedSlot -> NoAlternativeChangeSlot to
                        resourceHelper.getString(R.string.product_alternatives_change_slot_action)
                category != null -> NoAlternativeGoToCategory(category) to
                        resourceHelper.getString(R.string.product_alternatives_more_from_category, category.name)
                else -> null to null
            }
            // The positive button always removes productToChange, whichever secondary action was
            // chosen above.
            model = TiendaAlertDialogModel(
                titleText = resourceHelper.getString(R.string.product_alternatives_dialog_title),
                descriptionText = description,
                positiveButtonText = resourceHelper.getString(R.string.product_alternatives_remove_action),
                negativeButtonText = secondaryText,
                positiveEvent = NoAlternativeRemoveProduct(productToChange),
                dismissEvent = DismissCartDialog,
                negativeEvent = secondaryEvent,
            )
        }
    }

    class CartErrorDialog(
        resourceHelper: ResourceHelper,
        description: String,
    ) : DialogWithModel() {
        /**
         * A generic error title over a description supplied by the caller, with a single action
         * that only dismisses.
         */
        override val model = TiendaAlertDialogModel(
            titleText = resourceHelper.getString(R.string.common_ops),
            descriptionText = description,
            positiveEvent = DismissCartDialog,
            dismissEvent = DismissCartDialog,
        )
    }

    class EmptyCartDialog(
        resourceHelper: ResourceHelper,
    ): DialogWithModel() {
        /**
         * Only the positive button gets text; negativeEvent is still DismissCartDialog, the same
         * as the dismissal event.
         */
        override val model = TiendaAlertDialogModel(
            titleText = resourceHelper.getString(R.string.cart_empty_card_dialog_title),
            descriptionText = resourceHelper.getString(R.string.cart_empty_card_dialog_message),
            positiveButtonText = resourceHelper.getString(R.string.cart_empty_card_dialog_confirm_text),
            positiveEvent = ConfirmEmptyCartDialog,
            dismissEvent = DismissCartDialog,
            negativeEvent = DismissCartDialog,
        )
    }

    class VerifyEmailDialog(
        resourceHelper: ResourceHelper,
        description: String,
    ) : DialogWithModel() {
        /**
         * The positive action emits VerifyEmail under a resend-confirmation-email label, and the
         * caller supplies the description.
         */
        override val model = TiendaAlertDialogModel(
            titleText = resourceHelper.getString(R.string.common_error_dialog_title),
            descriptionText = description,
            positiveButtonText = resourceHelper.getString(R.string.cart_error_resend_confirmation_email),
            positiveEvent = VerifyEmail,
            dismissEvent = DismissCartDialog,
            negativeEvent = DismissCartDialog,
        )
    }

    data object CouponBottomSheet : CartAlertDialog()
}
