/*
 * Onboarding button label and action; a missing action decodes as UNKNOWN.
 */
package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.Serializable

@Serializable
data class OnboardingButton(
    val text: String,
    val action: OnboardingAction = OnboardingAction.UNKNOWN
) : java.io.Serializable
