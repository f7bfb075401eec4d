/*
 * Connects a screen's UI events to two use cases. On creation it starts the dinners use case.
 * Retry and next-page events go to that use case, and cart events go to the buyable-list use case.
 */
package no.norsatix.tienda.feature.recipe.orderedDinners

import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.AssortmentEvent
import kotlinx.coroutines.launch
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.core.ui.model.blocks.BlockEvent
import no.norsatix.tienda.data.usecase.list.BuyableListUseCase
import no.norsatix.tienda.feature.recipe.orderedDinners.model.OrderedDinnersModel

class OrderedDinnersViewModel(
    private val useCase: OrderedDinnersUseCase,
    private val buyableListUseCase: BuyableListUseCase,
) : BaseViewModel<OrderedDinnersModel>() {

    init {
        viewModelScope.launch {
            // Starts the use case and feeds its results, mapped to UI models, into the state
            handleUseCase(useCase)
        }
    }
    override fun onEvent(event: AssortmentEvent) {
        // Events that match no branch here do nothing.
        when (event) {
            Retry -> {
                // Launched in viewModelScope, so onEvent returns without waiting and the work is
                // cancelled when the ViewModel is cleared.
                viewModelScope.launch {
                    useCase.retry()
                }
            }
            is BlockEvent.FetchNextPage -> {
                viewModelScope.launch {
                    // The event carries the URL of the page to load.
                    useCase.loadMore(event.url)
                }
            }
            is BlockEvent.AddToCart -> {
                // Cart changes are called directly rather than in a coroutine, passing the event's
                // list unchanged.
                buyableListUseCase.addToCart(event.list)
            }
            is BlockEvent.RemoveFromCart -> {
                buyableListUseCase.removeFromCart(event.list)
            }
        }
    }
}
