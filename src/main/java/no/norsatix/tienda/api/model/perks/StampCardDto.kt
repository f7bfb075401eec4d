/*
 * Holds one stamp card decoded with kotlinx.serialization, mapping the snake_case JSON keys onto
 * Kotlin properties and nesting its slots as StampCardRecordDto entries.
 */
package no.norsatix.tienda.api.model.perks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so every key must appear in the input or decoding fails; only
 * createdTime, targetUrl and stampsUntilNextReward accept a JSON null.
 */
@Serializable
data class StampCardDto(
    @SerialName("num_stamps")
    val numStamps: Int,
    @SerialName("num_slots")
    val numSlots: Int,
    @SerialName("minimum_order_amount_str")
    val minimumOrderAmountStr: String,
    @SerialName("created_time")
    val createdTime: String?,
    @SerialName("stamp_slots")
    val stampSlots: List<StampCardRecordDto>,
    @SerialName("target_url")
    val targetUrl: String?,
    @SerialName("conditions")
    val conditions: String,
    @SerialName("stamps_until_next_reward")
    val stampsUntilNextReward: Int?,
    @SerialName("displayed_stamp_slot_index")
    val displayedStampSlotIndex: Int,
)
