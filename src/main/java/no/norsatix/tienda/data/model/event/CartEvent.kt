package no.norsatix.tienda.data.model.event

import no.norsatix.tienda.feature.products.events.ProductAmountChanged

sealed class CartEvent<T> : AppEvent<T>() {
    data class AmountChange(val change: ProductAmountChanged) : CartEvent<Boolean>()
    /**
     * Data object: every reference is the same instance, and its toString is the name.
     */
    data object ResendEmailLink : CartEvent<Boolean>()
    data object CartUpdated : CartEvent<Boolean>()
    /**
     * A guest signed up during checkout; the login screen is prefilled with these credentials.
     */
    data class GuestUserSignedUp(val email: String, val password: String) : CartEvent<Boolean>()
}
