/*
 * Maps the lowercase JSON strings "left" and "center" onto two alignment constants.
 */
package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class OnboardingAlignment {
    @SerialName("left") LEFT,
    @SerialName("center") CENTER,
}
