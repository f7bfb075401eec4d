/*
 * Holds LastOrderUiModel state fed by LastOrderUseCase through handleUseCase, and turns incoming
 * AssortmentEvents into calls on that same use case.
 */
package no.norsatix.tienda.feature.lastorder

import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.AssortmentEvent
import kotlinx.coroutines.launch
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.data.usecase.lastorder.LastOrderUseCase
import no.norsatix.tienda.feature.lastorder.model.LastOrderUiModel

class LastOrderViewModel(
    private val lastOrderUseCase: LastOrderUseCase,
) : BaseViewModel<LastOrderUiModel>() {
    init {
        // Starts the use case and maps its results into the screen state
        handleUseCase(lastOrderUseCase)
    }

    override fun onEvent(event: AssortmentEvent) {
        // Events of any type not listed here match no branch and are ignored.
        when (event) {
            // Retry is matched by equality, not type; its call runs in viewModelScope and stops
            // when the ViewModel is cleared, while the other branches call directly.
            Retry -> viewModelScope.launch { lastOrderUseCase.retry() }
            is AddOrderToCart -> lastOrderUseCase.addOrderToCart(event.orderNumber)
            is AccordionExpanding -> lastOrderUseCase.setAccordionState(event.item)
        }
    }
}
