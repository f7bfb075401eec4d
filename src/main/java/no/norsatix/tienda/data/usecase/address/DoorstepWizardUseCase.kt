/*
 * Runs a multi-screen doorstep delivery setup wizard for one address, keeping its progress in a
 * single state flow and publishing every state change as a list of UI items. Each forward step
 * sends an address event to the repository, waits for that event's result, and only on success
 * moves to the next screen. registerUseCase must run first: it loads the stored doorstep settings
 * and then keeps mapping the state to output. The other methods read or change the same state, so
 * the UI reflects them through that collection.
 */
package no.norsatix.tienda.data.usecase.address

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.analytics.events.ScreenViewEvent
import no.norsatix.tienda.api.changeValue
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.mapper.toList
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.event.AddressEvent
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.model.mapSuccess
import no.norsatix.tienda.data.repository.user.AddressRepository
import no.norsatix.tienda.data.usecase.base.BaseUseCase
import no.norsatix.tienda.feature.address.model.DoorstepDeliveryState
import no.norsatix.tienda.feature.address.model.DoorstepDeliveryState.Screen

class DoorstepWizardUseCase(
    private val resourceHelper: ResourceHelper,
    private val appEvents: MutableSharedFlow<Any>,
    private val addressRepository: AddressRepository,
    private val analyticsHelper: AnalyticsHelper,
    private val addressId: String
): BaseUseCase<List<GenericListItem>> {
    /**
     * Starts as Loading and turns into Success only once registerUseCase starts collecting the
     * state.
     */
    private val result: MutableStateFlow<DataResult<List<GenericListItem>>> =
        MutableStateFlow(DataResult.Loading)
    /**
     * Holds the whole wizard state; every public method reads or replaces this single value.
     */
    private val state = MutableStateFlow(DoorstepDeliveryState())

    override val outputFlow: Flow<DataResult<List<GenericListItem>>> = result

    /**
     * Uses the current screen to choose the repository call and the next screen. A failed result
     * leaves the screen unchanged, so calling retry repeats the same step.
     */
    suspend fun nextPage() {
        when (state.value.screen) {
            Screen.Intro -> {
                // Only this step changes the screen without a repository round trip.
                state.changeValue { it.copy(screen = Screen.IsAvailableAtHome) }

                analyticsHelper.track(
                    ScreenViewEvent(
                        screenName = "doorstep_delivery_wizard",
                        activeTab = "is_doorstep_reachable"
                    )
                )
            }

            Screen.IsAvailableAtHome -> {
                // The repository completes the event's result once the request is done
                val event = AddressEvent.SetDoorstepDeliveryAvailable(
                    addressId = addressId,
                    isEnabled = state.value.isDoorstepAvailable ?: false
                )
                // The result is awaited on the event object itself, so this step suspends until
                // the repository answers.
                addressRepository.getEvents().tryEmit(event)
                // mapSuccess runs the block only for a successful result; a failure leaves the
                // wizard on this screen.
                event.result.await().mapSuccess {
                    state.changeValue {
                        it.copy(
                            screen = when (state.value.isDoorstepAvailable) {
                                true -> Screen.AcceptRisks
                                false -> Screen.NotAvailable
                                // If no availability answer has been chosen, the screen stays the
                                // same even though the request succeeded with isEnabled false.
                                null -> Screen.IsAvailableAtHome
                            }
                        )
                    }

                    analyticsHelper.track(
                        ScreenViewEvent(
                            screenName = "doorstep_delivery_wizard",
                            activeTab = if (state.value.screen == Screen.AcceptRisks) {
                                "potential_risks"
                            } else {
                                "doorstep_delivery_not_possible"
                            }
                        )
                    )
                }
            }

            Screen.AcceptRisks -> {
                val event = AddressEvent.AcceptDoorstepDeliveryTerms(addressId = addressId)
                addressRepository.getEvents().tryEmit(event)
                // The also block runs after the await whatever the outcome, so the instructions
                // view is tracked even when the step fails.
                event.result.await().mapSuccess { state.changeValue { it.copy(screen = Screen.Instructions) } }.also {
                    analyticsHelper.track(
                        ScreenViewEvent(
                            screenName = "doorstep_delivery_wizard",
                            activeTab = "delivery_instructions"
                        )
                    )
                }
            }

            Screen.NotAvailable -> {
                // This screen has no request; going forward just asks the app to close the wizard.
                appEvents.tryEmit(AppEvent.PopBack)
            }

            Screen.Instructions -> {
                val event = AddressEvent.SetDoorstepDeliveryInstructions(
                    addressId = addressId,
                    instructions = state.value.doorstepInstructions
                )
                addressRepository.getEvents().tryEmit(event)
                // As with AcceptRisks, tracking is chained with also and runs whether or not the
                // result was a success.
                event.result.await().mapSuccess { state.changeValue { it.copy(screen = Screen.Configured) } }.also {
                    analyticsHelper.track(
                        ScreenViewEvent(
                            screenName = "doorstep_delivery_wizard",
                            activeTab = "doorstep_delivery_preference"
                        )
                    )
                }
            }

            Screen.Configured -> {
                val event = AddressEvent.FinishDoorstepWizard(addressId = addressId)
                addressRepository.getEvents().tryEmit(event)
                event.result.await().mapSuccess {
                    // The boolean reports whether finishing was accepted. With true, the web view
                    // refreshes before the pop back. With false, the wizard stays open and shows a
                    // generic error.
                    if (it) {
                        appEvents.run {
                            tryEmit(AppEvent.RefreshWebView())
                            tryEmit(AppEvent.PopBack)
                        }
                    } else {
                        state.changeValue { state -> state.copy(
                            error = resourceHelper.getString(R.string.common_error_dialog_title)
                        ) }
                    }
                }
            }
        }
    }

    /**
     * Returns true when the caller should leave the wizard itself; returns false after moving one
     * screen back inside the wizard.
     */
    fun previousPage(): Boolean {
        return when (state.value.screen) {
            // These screens change no state, because leaving is handled by the caller.
            Screen.Intro,
            Screen.NotAvailable,
            Screen.Configured -> {
                true
            }
            Screen.IsAvailableAtHome -> {
                state.changeValue { it.copy(screen = Screen.Intro) }
                false
            }
            Screen.AcceptRisks -> {
                state.changeValue { it.copy(screen = Screen.IsAvailableAtHome) }
                false
            }
            Screen.Instructions -> {
                state.changeValue { it.copy(screen = Screen.AcceptRisks) }
                false
            }
        }
    }

    /**
     * Only updates the local state; the text is sent when nextPage runs on the Instructions
     * screen.
     */
    fun changeInstructions(instructions: String) {
        state.changeValue { it.copy(doorstepInstructions = instructions) }
    }

    /**
     * Suspends for as long as the state is collected. A StateFlow never completes, so this call
     * does not return on its own and should run in a scope that outlives the screen.
     */
    override suspend fun registerUseCase() {
        coroutineScope {
            val event = AddressEvent.GetDoorstepDeliveryData(addressId = addressId)
            addressRepository.getEvents().tryEmit(event)
            // If loading fails, the state keeps its defaults and the wizard still opens.
            event.result.await()
                .mapSuccess { response ->
                    state.changeValue { state ->
                        state.copy(
                            isDoorstepActivated = response?.isDoorstepDeliveryEnabled == true,
                            isDoorstepAvailable = response?.isDeliveryAvailable == true,
                            isDoorstepRisksAccepted = response?.isTermsAccepted == true,
                            address = response?.addressFull.orEmpty(),
                            doorstepInstructions = response?.userInstructions.orEmpty()
                        )
                    }
                }

            // StateFlow emits the current value first, so the first Success arrives at once and
            // then one arrives after each change.
            state.collect { wizardState ->
                result.value = DataResult.Success(wizardState.toList(resourceHelper = resourceHelper))
            }
        }
    }

    /**
     * Clears the shown error before repeating the step for the current screen.
     */
    override suspend fun retry() {
        state.changeValue { it.copy(error = null) }
        nextPage()
    }

    fun stepTitle(): Flow<String> {
        return state.map { it.screen }.map { screen ->
            when (screen) {
                // The intro and not-available screens are outside the four numbered steps, so they
                // get no counter.
                Screen.Intro, Screen.NotAvailable -> ""
                Screen.IsAvailableAtHome -> "1/4"
                Screen.AcceptRisks -> "2/4"
                Screen.Instructions -> "3/4"
                Screen.Configured -> "4/4"
            }
        }
    }

    /**
     * Ids not in this list are ignored. The availability ids set a fixed value, while the
     * activation and acceptance ids flip the current flag.
     */
    fun toggleOptionChanged(id: String) {
        when (id) {
            "av" -> state.changeValue { it.copy(isDoorstepAvailable = true) }
            "nav" -> state.changeValue { it.copy(isDoorstepAvailable = false) }
            "act" -> state.changeValue { it.copy(isDoorstepActivated = !it.isDoorstepActivated) }
            "acc" -> state.changeValue { it.copy(isDoorstepRisksAccepted = !it.isDoorstepRisksAccepted) }
        }
    }
}
