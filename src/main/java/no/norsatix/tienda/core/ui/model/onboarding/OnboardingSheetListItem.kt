/*
 * Holds one onboarding page: its heading, body text, image and button label.
 */
package no.norsatix.tienda.core.ui.model.onboarding

import no.norsatix.tienda.api.model.blocks.OnboardingButton
import no.norsatix.tienda.core.ui.model.ImageUi

data class OnboardingSheetListItem(
    val heading: String,
    val onboardingText: String,
    val image: ImageUi,
    val buttonText: String,
    val onboardingButton: OnboardingButton? = null
)
