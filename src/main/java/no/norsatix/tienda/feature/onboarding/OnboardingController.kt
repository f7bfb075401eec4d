/*
 * Passes an onboarding item from the code that triggers it to the destination that shows it.
 * triggerOnboarding puts the item in a channel and emits a navigation event on the shared app
 * event flow. The opened destination then calls getOnboarding, which suspends until an item is
 * waiting and takes it. Each item is received by exactly one call.
 */
package no.norsatix.tienda.feature.onboarding

import com.belretec.messenger.support.OnboardingDialogDestination
import com.belretec.messenger.support.OnboardingScreenDestination
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import no.norsatix.tienda.api.model.blocks.OnboardingDto
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.data.model.event.AppEvent

class OnboardingController(
    private val appEvents: MutableSharedFlow<Any>,
) {
    /**
     * The buffer lets trySend succeed before anyone is receiving, so an item can wait here until
     * the destination opens.
     */
    private val onboardingChannel = Channel<OnboardingDto>(Channel.BUFFERED)

    private val onboardingFlow: Flow<OnboardingDto>
        get() = onboardingChannel.receiveAsFlow()

    /**
     * first() cancels the collection after one element, and receiveAsFlow leaves the channel open,
     * so items sent later stay for later calls.
     */
    suspend fun getOnboarding(): OnboardingDto {
        return onboardingFlow.first()
    }

    fun triggerOnboarding(onboardingDto: OnboardingDto) {

        // The item is queued before navigation is requested, so it is ready when the destination
        // asks for it.
        onboardingChannel.trySend(onboardingDto)
        appEvents.tryEmit(
            AppEvent.Navigate(
                Navigation.Direction(
                    if (onboardingDto.isPopUp) {
                        OnboardingDialogDestination(true)
                    } else {
                        OnboardingScreenDestination(true, true)
                    }
                )
            )
        )
    }
}
