/*
 * Card issuer, where each value selects an icon, its accessibility text and its tint in
 * PaymentCardUi.
 */
package no.norsatix.tienda.feature.paymentsProfile.model

enum class Issuer {
    Visa,
    Mastercard,
    Unknown,
}
