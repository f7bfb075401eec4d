/*
 * Stateless singleton event; all uses share one instance.
 */
package no.norsatix.tienda.feature.search

import com.belretec.messenger.support.AssortmentEvent

object OnBackClick : AssortmentEvent
