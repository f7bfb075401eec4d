/*
 * Two header actions, AddAll and RemoveAll, that the detail header sends through onEvent.
 */
package no.norsatix.tienda.feature.commerciallist.event

sealed class CommercialListDetailEvent {
    data object AddAll : CommercialListDetailEvent()
    data object RemoveAll : CommercialListDetailEvent()
}
