/*
 * Holds the event the cancel dialog sends when the user declines or dismisses it.
 */
package no.norsatix.tienda.feature.orderDetails.dialog

import com.belretec.messenger.support.AssortmentEvent

object DismissCancelOrder : AssortmentEvent
