/*
 * Domain card record in which PAN, expiry, expired flag and name may be absent, unlike id, issuer
 * and last-used time.
 */
package no.norsatix.tienda.feature.paymentsProfile.model

import java.time.LocalDate
import java.time.OffsetDateTime

data class PaymentCard(
    val id: Int,
    val issuer: Issuer,
    val maskedPan: String?,
    val lastUsedTime: OffsetDateTime,
    val expiryDate: LocalDate?,
    val isExpired: Boolean?,
    val name: String?,
)
