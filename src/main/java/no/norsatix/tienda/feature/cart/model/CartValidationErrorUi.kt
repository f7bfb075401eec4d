/*
 * One validation error whose description and validation type default to null, while the error type
 * has no default and must be passed, even if null.
 */
package no.norsatix.tienda.feature.cart.model

import no.norsatix.tienda.api.model.cart.CartErrorType
import no.norsatix.tienda.api.model.cart.CartValidationType

data class CartValidationErrorUi(
    val description: String? = null,
    val validationType: CartValidationType? = null,
    val errorType: CartErrorType?
)
