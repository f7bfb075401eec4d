/*
 * Shows onboarding from the view model's UI state: a loading cell, an error with retry, or, on
 * success, a single pop-up or a paged sheet. Sheet events split: external links go to the shared
 * list handler, and everything else is emitted into the view model's viewEvents. Closing the
 * pop-up tells the view model first and then pops the back stack. A PopBack event from the view
 * model also pops the stack, while the system back button does nothing here.
 */
package no.norsatix.tienda.feature.onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.belretec.messenger.support.AssortmentEvent
import androidx.compose.runtime.collectAsState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.CellLoading
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.extensions.ObserveOnLaunchEffect
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.onboarding.OnboardingUi
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.feature.base.listEventHandler
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Dialog entry point that passes only the navigator, so the screen uses its default flags and
 * Koin-injected dependencies.
 */
@Composable
fun OnboardingDialogScreen(navigator: DestinationsNavigator, isRtl: Boolean = true) {
  OnboardingScreen(navigator = navigator)
}

@Composable
fun OnboardingScreen(
  navigator: DestinationsNavigator,
  isRtl: Boolean = true,
  alwaysShow: Boolean = true,
  model: OnboardingViewModel = koinViewModel(),
  loader: ImageLoader = koinInject(),
  helper: ResourceHelper = koinInject()
) {
  // Used below only to turn sheet link events into external navigation.
  val baseOnEvent = listEventHandler(navigator)
  val resource = model.uiState.collectAsState()
  // The callback is remembered per navigator, so the observer gets the same lambda across
  // recompositions.
  model.uiEvents.ObserveOnLaunchEffect(
    event = remember(navigator) {
      { e: Any -> handleAppEvent(navigator, e) }
    }
  )
  // Enabled is fixed to true, so back stays intercepted as long as this screen is composed.
  BackHandler(true) {
    // Back presses are swallowed while the onboarding is shown.
  }
  when (val state = resource.value) {
    is UiModel.Failed -> {
      // A null failure message falls back to the retry accessibility string.
      ErrorRetry(
        message = state.message ?: helper.getString(R.string.accessibility_retry),
        resourceHelper = helper,
        onRetry = remember(model) { { retryOnboarding(model) } })
    }

    is UiModel.Loading -> {
      CellLoading()
    }

    is UiModel.Success -> {
      when (val onboardingUi = state.data) {
        is OnboardingUi.PopUp -> {
          CellOnboardingPopUp(
            onboarding = onboardingUi.onboarding,
            buttonText = onboardingUi.onboarding.buttonText,
            imageLoader = loader,
            dismissOnboarding = remember(model, navigator) { { dismissOnboardingScreen(model, navigator) } })
        }
        is OnboardingUi.Sheet -> {
          CellOnboardingModal(
            onboardingSheet = onboardingUi,
            imageLoader = loader,
            event = remember(baseOnEvent, model) {
              { e: OnboardingEvents ->
                handleOnboardingEvent(baseOnEvent, model, e)
              }
            })
        }
      }
    }

    else -> {}
  }
}

/**
 * Any event other than AppEvent.PopBack is ignored.
 */
private fun handleAppEvent(navigator: DestinationsNavigator, e: Any) {
  if (e is AppEvent.PopBack) {
    navigator.popBackStack()
  }
}

/**
 * Both steps run on one tap, with the dismissal reported before the screen leaves the back stack.
 */
private fun dismissOnboardingScreen(model: OnboardingViewModel, navigator: DestinationsNavigator) {
  model.dismissOnboarding()
  navigator.popBackStack()
}

private fun handleOnboardingEvent(
  baseOnEvent: (AssortmentEvent) -> Unit,
  model: OnboardingViewModel,
  e: OnboardingEvents
) {
  if (e is OnboardingEvents.LinkNavigation) {
    baseOnEvent(Navigation.External(e.url))
  } else {
    // tryEmit needs no coroutine, so it can be called straight from the UI callback.
    model.viewEvents.tryEmit(e)
  }
}

private fun retryOnboarding(model: OnboardingViewModel) {
  model.retry()
}
