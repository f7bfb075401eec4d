package no.norsatix.tienda.feature.orderDetails.complaints

import com.belretec.messenger.support.SelectRefundOptionsEvent

/**
 * Singleton back event with no payload; toString gives only the short name.
 */
data object `SelectRefundOptionsEvent$GoBackClicked` : SelectRefundOptionsEvent {
    override fun toString(): String = "GoBackClicked"
}
