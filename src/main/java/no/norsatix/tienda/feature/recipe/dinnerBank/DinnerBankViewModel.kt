/*
 * Drives the dinner bank screen: it maps results from DinnerBankUseCase into the screen state and
 * turns UI events into use-case calls, bottom-sheet events and snackbars. Login-state changes and
 * liked-recipe changes both lead to useCase.retry(), so the list reloads when either changes. A
 * first-run onboarding tour is built from the on-screen rectangles of the create-dinner and
 * import-lists buttons, which the UI reports through onEvent. The balloons then go out one at a
 * time on onboardingFlow as the user taps next or close. Sending feedback closes the sheet, posts
 * the text, shows a snackbar and, on success, removes the feedback item from the loaded results.
 */
package no.norsatix.tienda.feature.recipe.dinnerBank

import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.UiEvent
import androidx.compose.ui.geometry.Rect
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.dinner.DinnerFeedbackRequestDto
import no.norsatix.tienda.core.common.ui.compose.components.OnboardingBalloonData
import no.norsatix.tienda.core.common.ui.compose.components.TailPosition
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSnackBarUiModel
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import no.norsatix.tienda.core.helper.RecipeLikeRepository
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.blocks.BlockEvent
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.data.repository.user.LoginState
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper
import no.norsatix.tienda.data.usecase.list.BuyableListUseCase
import no.norsatix.tienda.feature.recipe.dinnerBank.model.DinnerBankLoadResults
import no.norsatix.tienda.feature.recipe.dinnerBank.model.DinnerBankUiModel
import no.norsatix.tienda.feature.recipe.dinnerBuilder.DinnerBuilderRepository
import no.norsatix.tienda.feature.shoplist.model.DinnerFeedbackUi
import java.util.LinkedList
import java.util.Queue
import kotlin.time.Duration.Companion.milliseconds

class DinnerBankViewModel(
    private val useCase: DinnerBankUseCase,
    private val buyableListUseCase: BuyableListUseCase,
    private val dinnerBuilderRepository: DinnerBuilderRepository,
    val resourceHelper: ResourceHelper,
    private val configurationRepository: ConfigurationRepository,
    val sharedPreferenceHelper: SharedPreferenceHelper,
    private val recipeLikeRepository: RecipeLikeRepository,
) : BaseViewModel<DinnerBankUiModel>() {

    /**
     * With no replay, a snackbar emitted while nothing collects the flow is dropped, not held for
     * a later collector.
     */
    private val _snackbarFlow = MutableSharedFlow<TiendaSnackBarUiModel>(extraBufferCapacity = 1)
    val snackbarFlow: SharedFlow<TiendaSnackBarUiModel> = _snackbarFlow.asSharedFlow()

    /**
     * Replay of 1 means a collector that subscribes late, for example after the screen is
     * recreated, still gets the current balloon, or null when none is shown.
     */
    private val _onboardingFlow = MutableSharedFlow<OnboardingBalloonData?>(replay = 1, extraBufferCapacity = 1)
    val onboardingFlow: SharedFlow<OnboardingBalloonData?> = _onboardingFlow.asSharedFlow()

    /**
     * Stays null until the onboarding collector first gets usable coordinates, and the Success
     * branch in init reads null as "onboarding not built yet"; once set, it is never reset to
     * null.
     */
    internal var onboardingQueue: Queue<OnboardingBalloonData>? = null

    /**
     * Holds the coroutine that collects the coordinate flows. Cancelling it stops any later
     * rebuild of the queue.
     */
    private var onboardingJob: Job? = null

    /**
     * Bounds of the buttons that the balloons point at, set from onEvent; null, or a rect whose
     * top is 0f, counts as not laid out yet.
     */
    internal val createDinnerCoordsFlow = MutableStateFlow<Rect?>(null)
    internal val importListsCoordsFlow = MutableStateFlow<Rect?>(null)

    /**
     * Three separate coroutines start here, so loading results, watching the login state and
     * watching recipe likes run side by side for the lifetime of viewModelScope.
     */
    init {
        viewModelScope.launch {
            handleUseCase(useCase) { dinnerListUiModel ->
                when (dinnerListUiModel) {
                    is DataResult.Error -> UiModel.Failed()
                    DataResult.Loading -> UiModel.Loading()
                    is DataResult.Success -> {
                        // Onboarding is built at most once per view model: the queue check stops
                        // every Success after the coordinates arrived from starting another
                        // collector (an earlier one replaces the running collector), and the
                        // preference keeps it from returning after it has been shown.
                        if (!sharedPreferenceHelper.isDinnerBankOnboardingShown && onboardingQueue == null) {
                            initializeOnboarding(dinnerListUiModel.data.showImportButton)
                        }
                        UiModel.Success(dinnerListUiModel.data)
                    }
                }
            }
        }
        viewModelScope.launch {
            subscribeToUserStateChanges()
        }
        viewModelScope.launch {
            subscribeToRecipeLikeStateChanges()
        }
    }

    /**
     * The job is cancelled before null is emitted, so a later coordinate change cannot rebuild the
     * queue and bring a balloon back after the user closed it.
     */
    private fun closeOnboarding() {
        onboardingJob?.cancel()
        _onboardingFlow.tryEmit(null)
    }

    /**
     * Returns true only when the state holds data whose results contain the DinnerBankLoadResults
     * entry, and false when there is no data yet; filter events are ignored while it is true.
     */
    private fun hasLoading(): Boolean = state.value.data?.results?.contains(DinnerBankLoadResults) == true

    /**
     * Collection runs until onboarding is closed or finished, or the scope is cleared, so
     * coordinate updates keep rebuilding the queue while it is open. A new call cancels the
     * collector of the previous one.
     */
    internal fun initializeOnboarding(showImportListsButton: Boolean) {
        onboardingJob?.cancel()
        onboardingJob = viewModelScope.launch(Dispatchers.IO) {
            if (showImportListsButton) {
                // Both StateFlows start at null, so combine emits at once; the null pairs are
                // discarded by dropWhile. Example: create reported at 0 ms and import-lists at 50
                // ms gives two pairs, and only the second reaches dropWhile, at about 250 ms.
                createDinnerCoordsFlow.combine(importListsCoordsFlow) { create, importLists -> create to importLists }
                    .debounce(200.milliseconds)
                    .dropWhile { (create, importLists) ->
                        create == null || importLists == null || create.top == 0f || importLists.top == 0f
                    }
                    .distinctUntilChanged()
                    .collect { (create, importLists) ->
                        onboardingQueue = LinkedList(
                            listOf(
                                OnboardingBalloonData(
                                    title = resourceHelper.getString(R.string.dinners_onboarding_step_1_heading),
                                    description = resourceHelper.getString(R.string.dinners_onboarding_step_1_summary),
                                    buttonText = resourceHelper.getString(R.string.recipe_onboarding_step_2_cta),
                                    sequenceText = "1/2",
                                    destRect = create!!,
                                    tailPosition = TailPosition.BottomCenter,
                                    showCornerRadius = true,
                                ),
                                OnboardingBalloonData(
                                    title = resourceHelper.getString(R.string.dinners_onboarding_step_2_heading),
                                    description = resourceHelper.getString(R.string.dinners_onboarding_step_2_summary),
                                    buttonText = resourceHelper.getString(R.string.common_cta_close),
                                    sequenceText = "2/2",
                                    destRect = importLists!!,
                                    tailPosition = TailPosition.BottomCenter,
                                    showCornerRadius = true,
                                ),
                            ),
                        )
                        // Rebuilding the queue and then polling restarts the tour at step 1
                        // whenever the collector emits a pair of coordinates that differs from the
                        // previous one.
                        nextOnboarding()
                    }
            } else {
                // Without the import button only the create-dinner rect is needed, so the queue
                // holds a single balloon with no sequence text.
                createDinnerCoordsFlow
                    .debounce(200.milliseconds)
                    .dropWhile { create -> create == null || create.top == 0f }
                    .distinctUntilChanged()
                    .collect { create ->
                        onboardingQueue = LinkedList(
                            listOf(
                                OnboardingBalloonData(
                                    title = resourceHelper.getString(R.string.dinners_onboarding_step_1_heading),
                                    description = resourceHelper.getString(R.string.dinners_onboarding_step_1_summary),
                                    buttonText = resourceHelper.getString(R.string.recipe_onboarding_step_2_cta),
                                    sequenceText = null,
                                    destRect = create!!,
                                    tailPosition = TailPosition.BottomCenter,
                                    showCornerRadius = true,
                                ),
                            ),
                        )
                        nextOnboarding()
                    }
            }
        }
    }

    internal fun nextOnboarding() {
        // Yields null both when the queue is empty and when it was never built, and null is the
        // same value that closeOnboarding sends to hide the balloon.
        val nextBalloon = onboardingQueue?.poll()

        _onboardingFlow.tryEmit(nextBalloon)
        if (nextBalloon != null) {
            // This is called for every balloon that is emitted, not only the first one.
            sharedPreferenceHelper.showDinnerBankOnboarding()
        } else {
            // When the last balloon has been shown, the next tap emits null and ends the
            // collector, so later layout changes cannot restart the tour.
            onboardingJob?.cancel()
        }
    }

    private fun postDinnerFeedback(feedback: String) {
        // The sheet is closed at once, before the network call, so the user does not wait on it.
        viewModelEvents.tryEmit(DinnerBankViewEvent.NoSheet)
        viewModelScope.launch(Dispatchers.IO) {
            val postSuccess = dinnerBuilderRepository.postDinnerFeedback(DinnerFeedbackRequestDto(feedback))
            // On failure only a generic snackbar is shown, and the feedback item stays in the
            // list.
            if (!postSuccess) {
                _snackbarFlow.emit(
                    TiendaSnackBarUiModel.Regular(
                        message = resourceHelper.getString(R.string.data_status_generic_fail),
                    ),
                )
                return@launch
            }
            _snackbarFlow.emit(
                TiendaSnackBarUiModel.Success(
                    message = resourceHelper.getString(R.string.common_feedback_feedback_received_confirmation),
                    icon = 2131231417,
                ),
            )
            // Feedback was received, so the feedback item is removed from the results
            state.update { sourceUiModel ->
                when (sourceUiModel) {
                    is UiModel.Success -> UiModel.Success(
                        sourceUiModel.data.copy(
                            results = sourceUiModel.data.results
                                .filterNot { it is DinnerFeedbackUi }
                                .toImmutableList(),
                        ),
                    )

                    else -> sourceUiModel
                }
            }
        }
    }

    private suspend fun subscribeToRecipeLikeStateChanges() {
        // Each emission of the liked-recipe map reloads the whole list through the use case rather
        // than patching single items.
        recipeLikeRepository.likedRecipeMap.collect {
            useCase.retry()
        }
    }

    private suspend fun subscribeToUserStateChanges() {
        // Any other LoginState value is filtered out, so only the logged-in and not-logged-in
        // states start a reload.
        configurationRepository.userState
            .filter { it is LoginState.UserLoggedIn || it is LoginState.NotLoggedIn }
            .collect {
                useCase.retry()
            }
    }

    /**
     * Reads the current login state on demand; it does not subscribe to changes.
     */
    fun isLoggedIn() = configurationRepository.userState.value.isLoggedIn

    override fun onEvent(event: UiEvent) {
        when (event) {
            is DinnerBankEvent.ImportListsCoordsSet -> importListsCoordsFlow.value = event.rect

            is DinnerBankEvent.CreateDinnerCoordsSet -> createDinnerCoordsFlow.value = event.rect

            // Closing cancels the tour for this view model but leaves the queue in place, so a
            // later Success will not build the tour again.
            DinnerBankEvent.OnboardingCloseClicked -> closeOnboarding()

            DinnerBankEvent.OnboardingNextClicked -> nextOnboarding()

            is DinnerBankEvent.AddFilter ->
                viewModelScope.launch {
                    // The check runs inside the launched coroutine, so it sees the state at the
                    // moment the coroutine runs, not when the event arrived.
                    if (!hasLoading()) {
                        useCase.changeFilter(event.dinnerBankFilter, true)
                    }
                }

            is DinnerBankEvent.RemoveFilter ->
                viewModelScope.launch {
                    if (!hasLoading()) {
                        useCase.changeFilter(event.dinnerBankFilter, false)
                    }
                }

            is DinnerBankEvent.ResetFilter ->
                viewModelScope.launch {
                    if (!hasLoading()) {
                        useCase.resetFilter()
                    }
                }

            is DinnerBankEvent.LoadMore ->
                viewModelScope.launch {
                    // Unlike the filter events, load-more and sort changes are sent to the use
                    // case even while the loading entry is present.
                    useCase.loadMore(event.url)
                }

            is DinnerBankEvent.OnFeedbackButtonClicked ->
                viewModelEvents.tryEmit(DinnerBankViewEvent.OpenFeedbackBottomSheet)

            is DinnerBankEvent.SortButtonClicked ->
                viewModelEvents.tryEmit(
                    DinnerBankViewEvent.OpenSortBottomSheet(
                        event.sortData,
                    ),
                )

            is DinnerBankEvent.OnSortSelected ->
                viewModelScope.launch {
                    useCase.changeSort(event.sort)
                }

            is DinnerBankEvent.DismissBottomSheet ->
                viewModelEvents.tryEmit(DinnerBankViewEvent.NoSheet)

            is DinnerBankEvent.PostFeedback ->
                postDinnerFeedback(event.feedback)

            // A manual retry uses the same reload path as login and like changes.
            Retry ->
                viewModelScope.launch {
                    useCase.retry()
                }

            is BlockEvent.AddToCart -> buyableListUseCase.addToCart(event.list)

            is BlockEvent.RemoveFromCart -> buyableListUseCase.removeFromCart(event.list)

            else -> Unit
        }
    }
}
