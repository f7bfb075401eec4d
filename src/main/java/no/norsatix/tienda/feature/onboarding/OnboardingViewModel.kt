package no.norsatix.tienda.feature.onboarding

import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.AssortmentEvent
import kotlinx.coroutines.launch
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.analytics.events.model.OnboardingEventData
import no.norsatix.tienda.analytics.events.onboarding.OnboardingEvent
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import no.norsatix.tienda.core.ui.model.onboarding.OnboardingUi
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.usecase.onboarding.OnboardingUseCase

/**
 * ViewModel responsible for managing the onboarding flow logic, including state management,
 * user events, and analytics tracking
 *
 * @param onboardingUseCase Use case handling onboarding data operations
 * @param analyticsHelper Helper for tracking analytics events
 */
class OnboardingViewModel(
    private val onboardingUseCase: OnboardingUseCase,
    private val analyticsHelper: AnalyticsHelper,
) : BaseViewModel<OnboardingUi>() {

    init {
        // Maps the use case output into UI models and feeds them into the view state
        handleUseCase(onboardingUseCase)
    }

    /**
     * Tracks analytics events for onboarding interactions
     * @param onboardingEventData Data class containing event details
     */
    private fun trackEvent(onboardingEventData: OnboardingEventData) {
        analyticsHelper.track(OnboardingEvent(data = onboardingEventData))
    }

    /**
     * Marks the onboarding flow as dismissed or completed
     */
    fun dismissOnboarding() {
        // Called directly, outside any coroutine, so it runs synchronously on the caller's thread.
        onboardingUseCase.sendDismissUrl()
    }

    /**
     * Primary event handler for all onboarding-related user actions
     * @param event The user interaction event to be processed
     */
    override fun onEvent(event: AssortmentEvent) {
        // Every branch tracks an event with type "onboarding" first, so analytics records the
        // action even if the later steps fail.
        when (event) {
            is OnboardingEvents.OnboardingCompletedEvent -> {
                trackEvent(
                    OnboardingEventData(
                        onboardingEventType = "onboarding",
                        onboardingEventAction = "onboarding_completed"
                    )
                )
                // Dismissal is sent before PopBack, so the flow is marked done even though this
                // screen is leaving; completion and dismissal share this path and differ only in
                // the tracked action.
                dismissOnboarding()
                viewModelEvents.tryEmit(AppEvent.PopBack)
            }
            is OnboardingEvents.DismissalEvent -> {
                // The page index goes into technicalEventContent so analytics can tell at which
                // step the user left.
                trackEvent(
                    OnboardingEventData(
                        onboardingEventType = "onboarding",
                        onboardingEventAction = "onboarding_dismiss",
                        technicalEventContent = event.page.toString()
                    )
                )
                dismissOnboarding()
                viewModelEvents.tryEmit(AppEvent.PopBack)
            }
            is OnboardingEvents.ReachStep -> {
                // Only tracked; reaching a step changes no state and sends no navigation event.
                trackEvent(
                    OnboardingEventData(
                        onboardingEventType = "onboarding",
                        onboardingEventAction = "reached_step",
                        technicalEventContent = event.page.toString()
                    )
                )
            }
            is OnboardingEvents.OnBoardingSecondaryAction -> {
                trackEvent(
                    OnboardingEventData(
                        onboardingEventType = "onboarding",
                        onboardingEventAction = "onboarding_secondary_action"
                    )
                )
                // Launched in viewModelScope so the secondary action is cancelled if the ViewModel
                // is cleared; unlike completion and dismissal, this branch neither dismisses
                // onboarding nor pops back.
                viewModelScope.launch {
                    onboardingUseCase.handleSecondaryAction(event.action)
               }
            }
        }
    }

    override fun retry() {
        // Delegates to the use case, whose output is already wired into the view state by
        // handleUseCase in init.
        viewModelScope.launch {
            onboardingUseCase.retry()
        }
    }
}
