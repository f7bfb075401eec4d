/*
 * Onboarding is shown either as a single pop-up page or as a sheet that pages through several
 * items.
 */
package no.norsatix.tienda.core.ui.model.onboarding

import no.norsatix.tienda.api.model.blocks.OnboardingAlignment

// The onboarding presentation variants.
sealed interface OnboardingUi {
    data class PopUp(
        val onboarding: OnboardingSheetListItem,
    ): OnboardingUi

    /**
     * A sheet cannot be dismissed unless isDismissible is set.
     */
    data class Sheet(
        val isDismissible: Boolean = false,
        val alignment: OnboardingAlignment,
        val pagerItems: List<OnboardingSheetListItem>,
    ): OnboardingUi
}
