/*
 * Two-value status flag for loyalty stamps: ACTIVE or INACTIVE.
 */
package no.norsatix.tienda.feature.loyalty.model

enum class StampStatus {
    ACTIVE,
    INACTIVE,
}
