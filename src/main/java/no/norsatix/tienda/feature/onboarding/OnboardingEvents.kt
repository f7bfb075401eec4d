/*
 * Events the onboarding UI raises: an external link, reaching or dismissing a page, a secondary
 * action, and completion, typed as AssortmentEvent for generic handlers.
 */
package no.norsatix.tienda.feature.onboarding

import com.belretec.messenger.support.AssortmentEvent
import no.norsatix.tienda.api.model.blocks.OnboardingAction

sealed class OnboardingEvents : AssortmentEvent {
    /**
     * The screen routes this to the shared navigation handler; the other events go to the view
     * model.
     */
    data class LinkNavigation(val url: String) : OnboardingEvents()
    data class ReachStep(val page: Int) : OnboardingEvents()
    data class DismissalEvent(val page: Int) : OnboardingEvents()
    data class OnBoardingSecondaryAction(val action: OnboardingAction) : OnboardingEvents()
    data object OnboardingCompletedEvent : OnboardingEvents()
}
