/*
 * Drives the home screen from the state stream that the base class exposes, after handing
 * HomeUseCase to handleUseCase. Each Success state feeds three derived outputs: which header to
 * show, one-shot pop-up navigation (onboarding, signup survey or notification permission prompt)
 * and a scroll-to-top flag. App-wide NeedRefresh events and retry() reload the home data and then
 * update the cart. The splash feature flag is read at construction, both to configure the use case
 * and to decide whether a landing page screen view is tracked.
 */
package no.norsatix.tienda.feature.home

import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.NotificationsPermissionDestination
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SignupSurveyDestination
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.analytics.events.ScreenViewEvent
import no.norsatix.tienda.analytics.events.ScreenViewNavigationStyle
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.repository.base.feature.model.FeatureIdentifier
import no.norsatix.tienda.data.repository.cart.CartService
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.data.usecase.configuration.ShowNotificationPermissionUseCase
import no.norsatix.tienda.data.usecase.home.HomeUseCase
import no.norsatix.tienda.feature.home.model.HomeComponentUiModel
import no.norsatix.tienda.feature.onboarding.OnboardingController

class HomeComponentViewModel(
    val homeUseCase: HomeUseCase,
    internal val configurationRepository: ConfigurationRepository,
    private val cartAmountService: CartService,
    appEventFlow: MutableSharedFlow<Any>,
    analyticsHelper: AnalyticsHelper,
    val resourceHelper: ResourceHelper,
    internal val notificationPermissionUseCase: ShowNotificationPermissionUseCase,
    internal val onboardingController: OnboardingController,
) : BaseViewModel<HomeComponentUiModel>() {

    /**
     * With no replay and one spare buffer slot, tryEmit can hand over one pending direction
     * without suspending; values emitted while nobody collects are not kept for later collectors.
     */
    val popUpScreen: MutableSharedFlow<Navigation.Direction> = MutableSharedFlow(extraBufferCapacity = 1)

    val scrollToTop: MutableSharedFlow<Boolean> = MutableSharedFlow(extraBufferCapacity = 1)

    // Which header to show on top of the home screen, derived from the loaded state
    val showSearchBar: StateFlow<HomeHeader?> = state
        .mapNotNull {
            // States other than Success and Failed map to null and are dropped, so the header
            // keeps its last value; stateIn starts at null until the first Success or Failed
            // arrives.
            when (it) {
                is UiModel.Success<HomeComponentUiModel> -> {
                    // Order decides the header: a splash screen wins over the ForYouTab
                    // experiment, so splash plus an enabled experiment still gives None.
                    when {
                        it.data.showSplashScreen -> HomeHeader.None
                        configurationRepository.isFeatureEnabled(FeatureIdentifier.Experiment.ForYouTab) -> HomeHeader.Profile
                        else -> HomeHeader.SearchBar
                    }
                }
                is UiModel.Failed -> HomeHeader.None
                else -> null
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    init {
        // Set before the use case is launched below, so the splash flag is already in place when
        // it runs.
        homeUseCase.isSplash = isSplash()

        viewModelScope.launch {
            handleUseCase(homeUseCase)
        }

        // Every NeedRefresh event triggers a full retry, including the cart update.
        appEventFlow
            .filterIsInstance<AppEvent.NeedRefresh>()
            .onEach { retry() }
            .launchIn(viewModelScope)

        // At most one pop-up is chosen per Success state; distinctUntilChanged stops consecutive
        // states that yield an equal direction from pushing it again.
        state
            .filterIsInstance<UiModel.Success<HomeComponentUiModel>>()
            .transform { state ->
                val data = state.data
                // Onboarding takes priority and is started directly rather than emitted, so no
                // survey or permission prompt is considered for that state.
                if (data.onboarding != null) {
                    onboardingController.triggerOnboarding(data.onboarding)
                    return@transform
                } else if (data.surveyId != null) {
                    emit(
                        Navigation.Direction(
                            SignupSurveyDestination(data.surveyId, R.string.analytics_screen_survey),
                        ),
                    )
                    return@transform
                }

                // first() suspends this state's handling until the permission use case produces a
                // value, and only that first value is used.
                val shouldShowDialog =
                    notificationPermissionUseCase(
                        data.showPushNotificationDialogAgain,
                    ).first()

                if (shouldShowDialog) {
                    emit(Navigation.Direction(NotificationsPermissionDestination(true)))
                }
            }
            .distinctUntilChanged()
            .onEach { popUpScreen.tryEmit(it) }
            .launchIn(viewModelScope)

        // Only changes are forwarded: flags true, true, false arrive as true, false.
        state
            .filterIsInstance<UiModel.Success<HomeComponentUiModel>>()
            .map { it.data.scrollToTop }
            .distinctUntilChanged()
            .onEach { scrollToTop.tryEmit(it) }
            .launchIn(viewModelScope)

        // Tracked once per view model, and only when the splash feature is enabled.
        if (isSplash()) {
            analyticsHelper.track(
                ScreenViewEvent(
                    screenName = resourceHelper.getString(R.string.analytics_screen_landing_page),
                    navigationStyle = ScreenViewNavigationStyle.FULL_SCREEN,
                ),
            )
        }
    }

    /**
     * Reads the flag on each call rather than caching it, so the two calls in init could see
     * different values if the configuration changes in between.
     */
    private fun isSplash() =
        configurationRepository.isFeatureEnabled(FeatureIdentifier.AppSetting.Splash)

    /**
     * All UI events are ignored by this view model.
     */
    override fun onEvent(event: UiEvent) {
    }

    override fun retry() {
        // Both calls run in one coroutine, so the cart update starts only after
        // homeUseCase.retry() returns.
        viewModelScope.launch {
            homeUseCase.retry()
            cartAmountService.updateCart()
        }
    }
}
