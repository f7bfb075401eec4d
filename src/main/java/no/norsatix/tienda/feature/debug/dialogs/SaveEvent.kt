/*
 * Marker event the Update button sends to store the typed version.
 */
package no.norsatix.tienda.feature.debug.dialogs

import com.belretec.messenger.support.AssortmentEvent

internal object SaveEvent : AssortmentEvent
