/*
 * One stamp card slot: its position, whether it is stamped, a private image and an optional
 * reward.
 */
package no.norsatix.tienda.feature.loyalty.model

data class StampCardRecordUi(
    val index: Int,
    val hasStamp: Boolean,
    private val imageUrl: String?,
    val reward: RewardUi?,
)
