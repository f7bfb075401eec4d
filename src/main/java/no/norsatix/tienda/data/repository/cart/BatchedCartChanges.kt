/*
 * Wraps a list of ModifyCart entries into one single cart change.
 */
package no.norsatix.tienda.data.repository.cart

data class BatchedCartChanges(
    val changes: List<ModifyCart>
) : CartChange()
