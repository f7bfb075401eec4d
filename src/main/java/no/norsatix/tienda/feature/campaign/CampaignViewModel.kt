/*
 * Handles the campaign screen's events and passes most of them on as app-wide events. Navigation
 * directions and product amount changes are pushed onto the shared appEvents flow, and retries go
 * back to the use case. The use case is hooked up once in init through handleUseCase, so work
 * starts as soon as the view model is built.
 */
package no.norsatix.tienda.feature.campaign

import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.UiEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.model.event.CartEvent
import no.norsatix.tienda.data.usecase.campaign.CampaignUseCase
import no.norsatix.tienda.feature.products.events.ProductAmountChanged

class CampaignViewModel(
    val campaignUseCase: CampaignUseCase,
    private val appEvents: MutableSharedFlow<Any>,
) : BaseViewModel<Unit>() {

    init {
        // Runs the use case and maps its results into the screen state
        handleUseCase(campaignUseCase)
    }

    override fun onEvent(event: UiEvent) {
        when (event) {
            is Retry -> viewModelScope.launch {
                // Runs in viewModelScope, so a pending retry is cancelled when the view model is
                // cleared.
                campaignUseCase.retry()
            }

            is Navigate -> {
                val navigation = event.navigation
                // Only Direction navigations are forwarded; any other Navigation kind is dropped
                // without notice.
                if (navigation is Navigation.Direction) {
                    // tryEmit never suspends; when the flow cannot take the event without
                    // suspending, it returns false and the event is lost.
                    appEvents.tryEmit(AppEvent.Navigate(navigation))
                }
            }

            is ProductAmountChanged -> appEvents.tryEmit(CartEvent.AmountChange(event))
            else -> {}
        }
    }
}
