/*
 * Pairs each tracking location with a readable string label.
 */
package no.norsatix.tienda.feature.cart.tracking

enum class TrackingLocation(val value: String) {
    PRODUCT_BRAND("Product Brand"),
}
