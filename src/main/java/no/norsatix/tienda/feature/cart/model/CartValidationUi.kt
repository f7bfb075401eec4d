/*
 * A validation result that defaults to invalid, with errors null rather than an empty list.
 */
package no.norsatix.tienda.feature.cart.model

data class CartValidationUi(
    val isValid: Boolean = false,
    val errors: List<CartValidationErrorUi>? = null
)
