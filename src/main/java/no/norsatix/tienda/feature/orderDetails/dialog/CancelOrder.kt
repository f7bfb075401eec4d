package no.norsatix.tienda.feature.orderDetails.dialog

import com.belretec.messenger.support.AssortmentEvent

/**
 * The cancel-order dialog's confirm button: cancel the order.
 */
object CancelOrder : AssortmentEvent
