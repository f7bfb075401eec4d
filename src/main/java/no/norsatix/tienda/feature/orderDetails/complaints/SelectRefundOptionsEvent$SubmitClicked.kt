package no.norsatix.tienda.feature.orderDetails.complaints

import com.belretec.messenger.support.SelectRefundOptionsEvent

/**
 * Singleton submit event; carries no data, so the refund choice is not part of it.
 */
data object `SelectRefundOptionsEvent$SubmitClicked` : SelectRefundOptionsEvent {
    override fun toString(): String = "SubmitClicked"
}
