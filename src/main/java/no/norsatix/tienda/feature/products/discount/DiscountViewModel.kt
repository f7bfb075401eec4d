/*
 * Starts the discount use case as soon as the view model is created and passes retry requests back
 * to it, running both on the view model's coroutine scope.
 */
package no.norsatix.tienda.feature.products.discount

import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.AssortmentEvent
import kotlinx.coroutines.launch

import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.feature.products.discount.model.MixAndMatchDiscountUiModel

class DiscountViewModel(
    private val useCase: DiscountUseCase,
) : BaseViewModel<MixAndMatchDiscountUiModel>() {
    init {
        viewModelScope.launch {
            handleUseCase(useCase)
        }
    }

    override fun onEvent(event: AssortmentEvent) {
        when (event) {
            // Only Retry is handled here, and any other event falls through this when without
            // effect.
            Retry -> viewModelScope.launch { useCase.retry() }
        }
    }
}
