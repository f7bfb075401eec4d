/*
 * Marker event sent on dismissal; the dialog just closes without saving anything.
 */
package no.norsatix.tienda.feature.debug.dialogs

import com.belretec.messenger.support.AssortmentEvent

internal object CloseEvent : AssortmentEvent
