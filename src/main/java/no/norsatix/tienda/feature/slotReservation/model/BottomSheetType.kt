/*
 * Enumerates two bottom sheet kinds for slot reservation: onboarding and how-to-order.
 */
package no.norsatix.tienda.feature.slotReservation.model

enum class BottomSheetType {
    ONBOARDING,
    HOW_TO_ORDER
}
