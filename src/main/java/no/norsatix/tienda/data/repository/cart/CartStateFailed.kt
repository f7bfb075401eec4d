/*
 * Failed cart state keeping the error, the prior state and any pending modifications.
 */
package no.norsatix.tienda.data.repository.cart

data class CartStateFailed(
    val error: Throwable?,
    val oldState: CartStateModel,
    val modifications: List<ModifyCart>? = null
) : CartStateModel()
