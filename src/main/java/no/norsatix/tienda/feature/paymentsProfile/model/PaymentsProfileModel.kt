/*
 * Domain state of the screen, holding the user's stored payment cards.
 */
package no.norsatix.tienda.feature.paymentsProfile.model

data class PaymentsProfileModel(
    val paymentCards: List<PaymentCard>,
)
