/*
 * Marker event the Reset button sends to restore the default version.
 */
package no.norsatix.tienda.feature.debug.dialogs

import com.belretec.messenger.support.AssortmentEvent

internal object ClearEvent : AssortmentEvent
