/*
 * Holds an order summary: number, status, currency, delivery details, an optional gross amount and
 * an optional bonus banner.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.product.BonusBanner

/**
 * Under default Json settings a missing gross_amount decodes as null, but bonus has no default, so
 * its key must be present.
 */
@Serializable
data class SummaryDto(
    val currency: String,
    val delivery: DeliveryDto,
    @SerialName("order_number") val orderNumber: String,
    val status: OrderStatusDto,
    @SerialName("gross_amount") val grossAmount: Double? = null,
    val bonus: BonusBanner?,
)
