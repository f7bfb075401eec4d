/*
 * Singleton event with no data, sent when results are requested.
 */
package no.norsatix.tienda.feature.products.filter.filterandsort

import com.belretec.messenger.support.AssortmentEvent

object OnClickShowResults: AssortmentEvent
