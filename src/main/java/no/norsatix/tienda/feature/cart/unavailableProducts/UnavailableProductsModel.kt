/*
 * Models the two states of the unavailable-products screen. One state lists the products with back
 * and remove-all labels. The other confirms that the products were removed and offers a continue
 * label.
 */
package no.norsatix.tienda.feature.cart.unavailableProducts

import no.norsatix.tienda.core.common.ui.model.GenericListItem

sealed class UnavailableProductsModel {
    /**
     * The notice heading may be null only in this state. showConfirmationDialog defaults to false
     * unless it is set explicitly.
     */
    data class HasUnavailableProducts(
        val noticeHeading: String?,
        val noticeText: String,
        val products: List<GenericListItem>,
        val backButtonLabel: String,
        val removeAllButtonLabel: String,
        val showConfirmationDialog: Boolean = false,
    ) : UnavailableProductsModel()

    data class UnavailableProductsRemoved(
        val noticeHeading: String,
        val noticeText: String,
        val continueButtonLabel: String,
    ) : UnavailableProductsModel()
}
