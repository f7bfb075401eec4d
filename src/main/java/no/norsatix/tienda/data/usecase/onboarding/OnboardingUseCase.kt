/*
 * Loads onboarding content from the controller into a state flow, turns it into UI models, and
 * handles logout and dismissal. The state starts as Loading, so once registerUseCase begins
 * collecting, the first fetch runs. outputFlow maps each stored result into either a pop-up or a
 * sheet. A successful fetch also records the dismissal URL that sendDismissUrl later hands to the
 * repository.
 */
package no.norsatix.tienda.data.usecase.onboarding

import com.belretec.messenger.support.HomeTabScreen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.blocks.OnboardingAction
import no.norsatix.tienda.api.model.blocks.OnboardingDto
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.onboarding.OnboardingSheetListItem
import no.norsatix.tienda.core.ui.model.onboarding.OnboardingUi
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.model.event.AuthenticationEvent
import no.norsatix.tienda.data.repository.components.ComponentsRepository
import no.norsatix.tienda.data.usecase.base.BaseUseCase
import no.norsatix.tienda.feature.onboarding.OnboardingController

class OnboardingUseCase(
    private val repository: ComponentsRepository,
    private val onboardingController: OnboardingController,
    private val appEvents: MutableSharedFlow<AppEvent<*>>,
) : BaseUseCase<OnboardingUi> {
    /**
     * Starts as Loading so the collector in registerUseCase triggers the first fetch as soon as it
     * subscribes.
     */
    private val result: MutableStateFlow<DataResult<OnboardingDto>> = MutableStateFlow(DataResult.Loading)
    /**
     * Stays empty until a fetch succeeds; sendDismissUrl sends whatever value is current.
     */
    private var dismissalUrl: String = ""

    private suspend fun getOnboardingDto() {
        // A null from the controller becomes an Error with no exception or description.
        onboardingController.getOnboarding().let { result.value = when (it) {
            null -> DataResult.Error()
            else -> {
                // Set before result changes, so anything reacting to Success already sees the
                // matching URL.
                dismissalUrl = it.dismissalUrl
                DataResult.Success(it)
            }
        } }
    }

    // Reloads the onboarding content whenever the state becomes Loading.
    override suspend fun registerUseCase() {
        // Each reload writes a new value into result; only a Loading value starts another reload.
        result.collect {
            if (it == DataResult.Loading) getOnboardingDto()
        }
    }

    override val outputFlow: Flow<DataResult<OnboardingUi>>
        get() = result
            .map {
                when (val result = it) {
                    is DataResult.Error -> DataResult.Error(result.exception, result.description)
                    DataResult.Loading -> DataResult.Loading
                    is DataResult.Success -> DataResult.Success(
                        result.data.let { data ->
                            val onboarding: List<OnboardingSheetListItem> = mapOnboardingPages(data)
                            // A missing isDismissible flag counts as not dismissible.
                            val isDismissible: Boolean = data.isDismissible ?: false
                            when {
                                // A pop-up shows only the first page; with an empty page list,
                                // first() throws NoSuchElementException.
                                data.isPopUp -> OnboardingUi.PopUp(onboarding.first())
                                else -> OnboardingUi.Sheet(isDismissible, data.alignment, onboarding)
                            }
                        }
                    )
                }
            }

    private fun mapOnboardingPages(onboardingDto: OnboardingDto): List<OnboardingSheetListItem> =
        onboardingDto.pages.map {
            // Each page's image URL is wrapped as a URI image.
            OnboardingSheetListItem(it.title, it.body, ImageUi.Uri(it.imageUrl), it.buttonText, it.secondaryButton)
        }

    suspend fun handleSecondaryAction(secondaryAction: OnboardingAction) {
        when (secondaryAction) {
            // Emits a Logout event and suspends until its result completes, and only then emits
            // navigation to the home tab with inclusive set. Every other action does nothing.
            OnboardingAction.LOGOUT -> AuthenticationEvent.Logout().also(appEvents::tryEmit).result.await()
                .also {
                    appEvents.tryEmit(
                        AppEvent.Navigate(
                            Navigation.Direction(HomeTabScreen(R.string.analytics_screen_home), inclusive = true)
                        )
                    )
                }
            else -> Unit
        }
    }

    override suspend fun retry() {
        // Sets Loading before fetching so collectors of outputFlow see the loading state first.
        result.value = DataResult.Loading
        getOnboardingDto()
    }

    /**
     * Sends the URL saved by the most recent successful fetch.
     */
    fun sendDismissUrl() = repository.sendDismissUrl(dismissalUrl)
}
