package no.norsatix.tienda.analytics.events.model

/**
 * One onboarding interaction: its type, the action taken and, for page-bound actions, the page
 * index as technical content.
 */
data class OnboardingEventData(
    val onboardingEventType: String,
    val onboardingEventAction: String,
    val technicalEventContent: String? = null,
)
