/*
 * Holds one slot of a stamp card, decoded from snake_case JSON keys.
 */
package no.norsatix.tienda.api.model.perks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Without defaults, every key is required; imageUrl and reward may be null.
 */
@Serializable
data class StampCardRecordDto(
    @SerialName("index")
    val index: Int,
    @SerialName("has_stamp")
    val hasStamp: Boolean,
    @SerialName("image_url")
    val imageUrl: String?,
    @SerialName("reward")
    val reward: RewardDto?,
)
