/*
 * Sealed set of events from the refund options screen, so a when over it can cover every case
 * without an else. Only the refund choice carries data. Back, submit and the success signal are
 * singletons with no payload, and their toString is just their name.
 */
package no.norsatix.tienda.feature.orderDetails.complaints

import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.feature.orderDetails.model.RefundType

/**
 * What the user does on the refund options screen: pick the refund type, submit, go back; and the signal that the report went through.
 */
sealed interface SelectRefundOptionsEvent : UiEvent {

    /**
     * Singleton back event with no payload; toString gives only the short name.
     */
    data object GoBackClicked : SelectRefundOptionsEvent {
        override fun toString(): String = "GoBackClicked"
    }

    /**
     * Carries the chosen RefundType; toString includes it, so logs show the selection.
     */
    data class RefundOptionUpdated(
        val refundType: RefundType,
    ) : SelectRefundOptionsEvent {
        /**
         * The text embeds RefundType's own toString.
         */
        override fun toString(): String = "RefundOptionUpdated(refundType=$refundType)"
    }

    /**
     * Singleton signal with no payload, sent after a report is submitted successfully.
     */
    data object ReportSubmittedSuccessfully : SelectRefundOptionsEvent {
        override fun toString(): String = "ReportSubmittedSuccessfully"
    }

    /**
     * Singleton submit event; carries no data, so the refund choice is not part of it.
     */
    data object SubmitClicked : SelectRefundOptionsEvent {
        /**
         * Being a data object, it equals only itself, so repeated submits compare equal.
         */
        override fun toString(): String = "SubmitClicked"
    }
}
