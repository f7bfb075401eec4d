package no.norsatix.tienda.feature.orderDetails.complaints

import com.belretec.messenger.support.SelectRefundOptionsEvent
import no.norsatix.tienda.feature.orderDetails.model.RefundType

/**
 * Carries the chosen RefundType; toString includes it, so logs show the selection.
 */
data class `SelectRefundOptionsEvent$RefundOptionUpdated`(
    val refundType: RefundType,
) : SelectRefundOptionsEvent {
    override fun toString(): String = "RefundOptionUpdated(refundType=$refundType)"
}
