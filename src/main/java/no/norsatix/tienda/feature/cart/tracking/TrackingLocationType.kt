/*
 * Pairs each tracking location type with a lowercase string value.
 */
package no.norsatix.tienda.feature.cart.tracking

enum class TrackingLocationType(val value: String) {
    BRAND("brand")
}
