package no.norsatix.tienda.feature.orderDetails.complaints

import com.belretec.messenger.support.SelectRefundOptionsEvent

/**
 * Singleton signal with no payload, sent after a report is submitted successfully.
 */
data object `SelectRefundOptionsEvent$ReportSubmittedSuccessfully` : SelectRefundOptionsEvent {
    override fun toString(): String = "ReportSubmittedSuccessfully"
}
