/*
 * Drives a multi-page sign-up screen by mapping results from the sign-up use case into UI state
 * and routing UI events either back into that use case or out as navigation requests on the shared
 * app event flow. A success replaces the UI model. An error keeps the current model and pushes a
 * message into a dialog flow. The screen and list-item flows are derived from the UI state and
 * shared eagerly with a replay of one, so late collectors still get the latest value. Each text
 * input change runs in its own job, which the next change cancels.
 */
package no.norsatix.tienda.feature.authentication.vm

import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.HomeTabScreen
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.RecipeInspirationScreenDestination
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import no.norsatix.tienda.R
import no.norsatix.tienda.api.safeCancel
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.usecase.base.showLoading
import no.norsatix.tienda.data.usecase.signup.SignUpUseCase
import no.norsatix.tienda.feature.authentication.model.AuthEvent
import no.norsatix.tienda.feature.authentication.model.SignUpEvent
import no.norsatix.tienda.feature.authentication.model.SignUpState
import no.norsatix.tienda.feature.authentication.model.SignUpUiModel
import no.norsatix.tienda.feature.authentication.screen.DismissDialog

/**
 * Navigation requests go to appEvents through tryEmit, which drops the event and returns false if
 * the flow has no free buffer slot and a collector is still busy.
 */
class SignUpViewModel(
    private val signUpUseCase: SignUpUseCase,
    private val appEvents: MutableSharedFlow<Any>,
    private val resourceHelper: ResourceHelper,
) : BaseViewModel<SignUpUiModel>() {
    /**
     * mapNotNull skips every state that is not a Success with a non-null screen, so during loading
     * or after an error collectors keep the last replayed screen.
     */
    val screen = uiState.mapNotNull { (it as? UiModel.Success)?.data?.screen }
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    val listItems = listItems { it.items }.shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Holds the job of the latest input-change call so that the next NewDataInput can cancel it
     * before starting its own.
     */
    private var previousTextFieldJob: Job? = null

    /**
     * The extra buffer slot lets tryEmit succeed while no collector is suspended. Without replay,
     * a collector that subscribes after an emission misses it. A string shows the dialog and null
     * closes it.
     */
    private val _dialogFlow = MutableSharedFlow<String?>(extraBufferCapacity = 1)
    val errorDialog = _dialogFlow.asSharedFlow()

    init {
        handleUseCase(signUpUseCase) { result ->
            when (result) {
                is DataResult.Success -> UiModel.Success(result.data)
                // The screen stays as it was and the error shows in the dialog.
                is DataResult.Error -> state.value.also {
                    // If the error has no description, the generic fatal failure string is shown
                    // instead.
                    _dialogFlow.tryEmit(result.description ?: resourceHelper.getString(R.string.data_status_failed_fatal))
                }
                // Loading keeps the current state value and uses its loading form rather than
                // replacing the model.
                DataResult.Loading -> state.value.loading
            }
        }
    }

    /**
     * AuthEvent clicks branch on the information state carried by the event, and any state not
     * listed is ignored.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is AuthEvent -> {
                when (event) {
                    is AuthEvent.PrimaryButtonClick -> when (event.type) {
                        // Loading is shown before the coroutine starts, so the UI reflects
                        // progress while subscribeAddress suspends. A null input is sent as an
                        // empty string.
                        SignUpState.State.Information.InvalidAddress -> {
                            state.showLoading()
                            viewModelScope.launch { signUpUseCase.subscribeAddress(event.input.orEmpty()) }
                        }
                        is SignUpState.State.Information.TooYoung -> appEvents.tryEmit(
                            AppEvent.Navigate(
                                Navigation.Direction(
                                    HomeTabScreen(R.string.analytics_screen_home),
                                    inclusive = true,
                                    tab = Navigation.Direction.Tab.ForYou,
                                )
                            )
                        )
                        // A primary click on SubscribedAddress opens the recipes tab, while a
                        // secondary click on the same state goes to the home ForYou tab.
                        SignUpState.State.Information.SubscribedAddress -> appEvents.tryEmit(
                            AppEvent.Navigate(
                                Navigation.Direction(
                                    RecipeInspirationScreenDestination(R.string.analytics_screen_recipes),
                                    inclusive = true,
                                    tab = Navigation.Direction.Tab.Recipes,
                                )
                            )
                        )
                        else -> Unit
                    }
                    is AuthEvent.SecondaryButtonClick -> when (event.type) {
                        // tryNewAddress is called directly and not inside a coroutine, unlike
                        // subscribeAddress.
                        SignUpState.State.Information.InvalidAddress -> signUpUseCase.tryNewAddress()
                        SignUpState.State.Information.SubscribedAddress -> appEvents.tryEmit(
                            AppEvent.Navigate(
                                Navigation.Direction(
                                    HomeTabScreen(R.string.analytics_screen_home),
                                    inclusive = true,
                                    tab = Navigation.Direction.Tab.ForYou,
                                )
                            )
                        )
                        // Confirmation is handled only on a secondary click, so a primary click in
                        // that state falls into else and does nothing.
                        SignUpState.State.Information.Confirmation -> appEvents.tryEmit(
                            AppEvent.Navigate(
                                Navigation.Direction(
                                    HomeTabScreen(R.string.analytics_screen_home),
                                    inclusive = true,
                                    tab = Navigation.Direction.Tab.ForYou,
                                )
                            )
                        )
                        else -> Unit
                    }
                    is AuthEvent.NewDataInput -> {
                        // Only the latest input change is processed
                        previousTextFieldJob.safeCancel()
                        // Because the old job is cancelled before this launch, this path runs at
                        // most one inputChange at a time.
                        previousTextFieldJob = viewModelScope.launch {
                            signUpUseCase.inputChange(
                                event.type,
                                event.input,
                                event.isDone
                            )
                        }
                    }
                    else -> Unit
                }
            }
            is SignUpEvent -> {
                // Page changes are not cancelled by later ones, so two quick clicks start two
                // separate coroutines.
                viewModelScope.launch {
                    when (event) {
                        SignUpEvent.PreviousPage -> signUpUseCase.previousPage()
                        SignUpEvent.NextPage -> signUpUseCase.nextPage()
                    }
                }
            }
            is Navigate -> {
                // This expects event.navigation to be a Navigation.Direction, and any other type
                // makes the cast throw.
                appEvents.tryEmit(AppEvent.Navigate(event.navigation as Navigation.Direction))
            }
            is DismissDialog -> {
                // Emitting null tells the dialog collector to close the error dialog.
                _dialogFlow.tryEmit(null)
            }
            else -> Unit
        }
    }
}
