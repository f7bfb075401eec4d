/*
 * Onboarding block data read from snake_case JSON keys and also Java-serializable; a missing
 * alignment becomes LEFT and a missing dismissible flag becomes false.
 */
package no.norsatix.tienda.api.model.blocks

import java.io.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable as KSerializable

@KSerializable
data class OnboardingDto(
    @SerialName("dismissal_url")
    val dismissalUrl: String,
    @SerialName("is_dismissible")
    val isDismissible: Boolean? = false,
    val pages: List<OnboardingPages>,
    val variant: String? = null,
    val alignment: OnboardingAlignment = OnboardingAlignment.LEFT,
) : Serializable {
    /**
     * True only for the exact lowercase variant "popup"; a null or any other value gives false.
     */
    val isPopUp: Boolean
        get() = variant == "popup"
}
