/*
 * Data-free singleton event, sent through onEvent when the empty-screen button is tapped.
 */
package no.norsatix.tienda.feature.products.sectionlisting.ui

import com.belretec.messenger.support.AssortmentEvent

object ClearFilters : AssortmentEvent
