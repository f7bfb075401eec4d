/*
 * Models one bottle deposit entry decoded from JSON, with SerialName mapping snake_case keys to
 * camelCase properties.
 */
package no.norsatix.tienda.api.model.bottleDeposits

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is required except refundRecord, which decodes to null when refund_record is absent;
 * status is decoded as an Int, separately from statusText.
 */
@Serializable
data class BottleDepositRecordDto(
    val identifier: String,
    @SerialName("created_time_text")
    val createdTimeText: String,
    @SerialName("created_time")
    val createdTime: String,
    val status: Int,
    @SerialName("status_text")
    val statusText: String,
    @SerialName("refund_record")
    val refundRecord: RefundRecordDto? = null,
)
