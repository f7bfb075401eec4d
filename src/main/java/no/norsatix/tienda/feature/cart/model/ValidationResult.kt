package no.norsatix.tienda.feature.cart.model

import no.norsatix.tienda.app.navigation.model.Navigation

/**
 * @property validationSuccessfulDirection direction to be navigated to if validation is successful.
 * @property unavailableProductsDirection direction to be navigated to if some products in the cart
 * are unavailable.
 */
data class ValidationResult(
    val isValid: Boolean,
    val errorMessage: CartValidationErrorUi? = null,
    val validationSuccessfulDirection: Navigation.Direction,
    val unavailableProductsDirection: Navigation.Direction,
)
