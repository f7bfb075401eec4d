/*
 * Event carrying the id of the tapped filter option.
 */
package no.norsatix.tienda.feature.products.filter.filterandsort

import com.belretec.messenger.support.AssortmentEvent

data class OnClickFilter(val id: String) : AssortmentEvent
