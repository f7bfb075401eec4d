package no.norsatix.tienda.api.model

/**
 * Implemented by DTOs in the cart and product packages, so it cannot be sealed.
 */
interface ProductAdapterItem {
    val id: String
}
