package no.norsatix.tienda.data.model.event

import no.norsatix.tienda.feature.products.events.ProductAmountChanged

sealed class CartEvent<T> : AppEvent<T>() {
    data class AmountChange(val change: ProductAmountChanged) : CartEvent<Boolean>()
    /**
     * Data object: every reference is the same instance, and its toString is the name.
     */
    data object ResendEmailLink : CartEvent<Boolean>()
    data object CartUpdated : CartEvent<Boolean>()
}
