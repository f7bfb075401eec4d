package no.norsatix.tienda.core.ui.model.onboarding

import com.belretec.messenger.support.OnboardingPresentation

import no.norsatix.tienda.api.model.blocks.OnboardingAlignment

// Holder for the onboarding presentation variants.
interface OnboardingUi {
    /**
     * Implements OnboardingPresentation, not OnboardingUi, which only groups the variants.
     */
    data class PopUp(
        val onboarding: OnboardingSheetListItem,
    ): OnboardingPresentation

    /**
     * Not dismissible unless set; pagerItems may be empty.
     */
    data class Sheet(
        val isDismissible: Boolean = false,
        val alignment: OnboardingAlignment,
        val pagerItems: List<OnboardingSheetListItem>,
    ): OnboardingPresentation
}
