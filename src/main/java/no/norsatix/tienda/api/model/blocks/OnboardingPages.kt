/*
 * Holds one onboarding page decoded from JSON. It also implements java.io.Serializable.
 */
package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The snake_case keys image_url, secondary_button and button_text map to camelCase properties, and
 * a missing secondary_button decodes as null.
 */
@Serializable
data class OnboardingPages(
    @SerialName("image_url")
    val imageUrl: String,
    val title: String,
    val body: String,

    @SerialName("secondary_button")
    val secondaryButton: OnboardingButton? = null,

    @SerialName("button_text")
    val buttonText: String,
) : java.io.Serializable
