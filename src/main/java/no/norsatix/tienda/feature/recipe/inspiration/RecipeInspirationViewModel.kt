/*
 * Loads recipe inspiration content through the use case, forwards cart add and remove events, and
 * runs a two-step onboarding balloon sequence. The UI reports where the two anchors were laid out
 * by sending coordinate events. Those events feed two state flows. Once both flows hold rects,
 * both balloons are built and queued. Each "next" event then emits the following balloon through a
 * replaying shared flow, and a null emission hides the balloon.
 */
package no.norsatix.tienda.feature.recipe.inspiration

import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.UiEvent
import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.OnboardingBalloonData
import no.norsatix.tienda.core.common.ui.compose.components.TailPosition
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.core.ui.model.blocks.BlockEvent
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper
import no.norsatix.tienda.data.usecase.list.BuyableListUseCase
import no.norsatix.tienda.feature.recipe.inspiration.model.RecipeInspirationUiModel
import java.util.LinkedList
import java.util.Queue

class RecipeInspirationViewModel(
    private val useCase: RecipeInspirationUseCase,
    private val sharedPreferenceHelper: SharedPreferenceHelper,
    private val resourceHelper: ResourceHelper,
    private val buyableListUseCase: BuyableListUseCase,
) : BaseViewModel<RecipeInspirationUiModel>() {
    /**
     * Assigned only inside the onboarding collector, so nextOnboarding must not run before both
     * anchor rects have arrived; reading an unassigned lateinit property throws.
     */
    private lateinit var onboardingQueue: Queue<OnboardingBalloonData>
    /**
     * Replay of 1 plus one extra buffer slot lets tryEmit succeed without suspending, and a
     * collector that subscribes late still receives the balloon currently shown.
     */
    private val _onboardingFlow = MutableSharedFlow<OnboardingBalloonData?>(1, 1)
    val onboardingFlow: SharedFlow<OnboardingBalloonData?> = _onboardingFlow.asSharedFlow()

    /**
     * Both anchor flows start null and stay null until the UI reports layout coordinates through
     * onEvent.
     */
    private val tabBarCoordsFlow = MutableStateFlow<Rect?>(null)
    private val entryPointCoordsFlow = MutableStateFlow<Rect?>(null)

    init {
        viewModelScope.launch {
            handleUseCase(useCase)
        }

        // Onboarding starts only while the badge flag is unset; nextOnboarding sets it when the
        // first balloon appears, so a later instance that reads the flag as set skips the
        // sequence.
        if (!sharedPreferenceHelper.isKitchenTabBadgeShown) {
            startOnboarding()
        }
    }

    private fun closeOnboarding() {
        _onboardingFlow.tryEmit(null)
    }

    private fun nextOnboarding() {
        // poll returns null on an empty queue, which hides the balloon: start emits step 1, the
        // first next click emits step 2, and a second click emits null.
        _onboardingFlow.tryEmit(onboardingQueue.poll())
        sharedPreferenceHelper.showKitchenTabBadge()
    }

    /**
     * debounce(200) lets rapid layout updates settle, dropWhile skips pairs with a missing rect,
     * and take(1) builds the balloons from the first complete pair only, which is why the non-null
     * assertions below hold.
     */
    private fun startOnboarding() {
        viewModelScope.launch {
            combine(
                tabBarCoordsFlow,
                entryPointCoordsFlow,
            ) { kitchen, entryPoint -> kitchen to entryPoint }
                .debounce(200L)
                // Wait until both anchors are laid out, then build the onboarding once
                .dropWhile { (kitchen, entryPoint) -> kitchen == null || entryPoint == null }
                .take(1)
                .collect { (kitchen, entryPoint) ->
                    val first = OnboardingBalloonData(
                        title = resourceHelper.getString(R.string.recipe_onboarding_step_1_heading),
                        description = resourceHelper.getString(R.string.recipe_onboarding_step_1_summary),
                        buttonText = resourceHelper.getString(R.string.common_cta_next),
                        destRect = entryPoint!!,
                        tailPosition = TailPosition.BottomCenter,
                        sequenceText = "1/2",
                        showCornerRadius = true,
                    )
                    // The second step points at the tab bar and has square corners. Its tail sits
                    // top right, while the first step's tail sits bottom center above the entry
                    // point.
                    val second = OnboardingBalloonData(
                        title = resourceHelper.getString(R.string.recipe_onboarding_step_2_heading),
                        description = resourceHelper.getString(R.string.recipe_onboarding_step_2_summary),
                        buttonText = resourceHelper.getString(R.string.recipe_onboarding_step_2_cta),
                        destRect = kitchen!!,
                        tailPosition = TailPosition.TopRight,
                        sequenceText = "2/2",
                        showCornerRadius = false,
                    )
                    // Step 1 is polled right away by nextOnboarding, leaving only step 2 queued
                    // for the next click.
                    onboardingQueue = LinkedList(listOf(first, second))
                    nextOnboarding()
                }
        }
    }

    override fun onEvent(event: UiEvent) {
        when (event) {
            Retry -> viewModelScope.launch {
                useCase.retry()
            }

            is BlockEvent.AddToCart -> buyableListUseCase.addToCart(event.list)

            is BlockEvent.RemoveFromCart -> buyableListUseCase.removeFromCart(event.list)

            is InspirationEvent -> when (event) {
                // Only hides the balloon; any remaining queued step stays in the queue.
                InspirationEvent.OnboardingCloseClicked -> closeOnboarding()

                // Also calls showKitchenTabBadge again, which has no further visible effect here
                // because init has already read the flag.
                InspirationEvent.OnboardingNextClicked -> nextOnboarding()

                is InspirationEvent.EntryPointCoordsSet -> entryPointCoordsFlow.value = event.rect
                is InspirationEvent.TabBarCoordsSet -> tabBarCoordsFlow.value = event.rect
            }
        }
    }
}
