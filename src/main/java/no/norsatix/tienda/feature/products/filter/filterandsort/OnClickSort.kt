/*
 * Event carrying the id of the tapped sort option.
 */
package no.norsatix.tienda.feature.products.filter.filterandsort

import com.belretec.messenger.support.AssortmentEvent

data class OnClickSort(val id: String) : AssortmentEvent
