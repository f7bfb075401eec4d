/*
 * Singleton event that resets filter and sort, then pops back.
 */
package no.norsatix.tienda.feature.products.filter.filterandsort

import com.belretec.messenger.support.AssortmentEvent

object Reset : AssortmentEvent
