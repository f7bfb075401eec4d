/*
 * Banner kinds, each carrying its lowercase serial name in value as well; change both together.
 */
package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BannerType(
    val value: String,
) {
    @SerialName("internal")
    INTERNAL("internal"),

    @SerialName("campaign")
    CAMPAIGN("campaign"),
}
