/*
 * Only LOGOUT is renamed, to "logout"; UNKNOWN keeps its own constant name.
 */
package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class OnboardingAction {
    @SerialName("logout") LOGOUT,
    UNKNOWN,
}
