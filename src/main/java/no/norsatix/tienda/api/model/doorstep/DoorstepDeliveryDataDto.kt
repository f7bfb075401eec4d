/*
 * Carries doorstep delivery data read from JSON by kotlinx.serialization; every field is nullable
 * and defaults to null, so a missing key decodes to null.
 */
package no.norsatix.tienda.api.model.doorstep

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Property names differ from keys: isDeliveryAvailable reads is_unattended_delivery_enabled, while
 * isDoorstepDeliveryEnabled reads is_unattended_delivery_preferred.
 */
@Serializable
data class DoorstepDeliveryDataDto(
    @SerialName("address_display_full")
    val addressFull: String? = null,

    @SerialName("user_instructions")
    val userInstructions: String? = null,

    @SerialName("is_unattended_delivery_enabled")
    val isDeliveryAvailable: Boolean? = null,

    @SerialName("user_accepted_terms")
    val isTermsAccepted: Boolean? = null,

    @SerialName("is_unattended_delivery_preferred")
    val isDoorstepDeliveryEnabled: Boolean? = null,

    @SerialName("has_finished_unattended_delivery_wizard")
    val isDeliveryWizardFinished: Boolean? = null,
)
