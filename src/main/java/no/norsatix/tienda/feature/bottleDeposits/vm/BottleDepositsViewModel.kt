/*
 * Connects the bottle deposits screen to its use case by passing the use case to BaseViewModel's
 * handleUseCase at construction.
 */
package no.norsatix.tienda.feature.bottleDeposits.vm

import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.AssortmentEvent
import kotlinx.coroutines.launch

import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.data.usecase.bottledeposits.BottleDepositsUseCase
import no.norsatix.tienda.feature.bottleDeposits.model.BottleDepositDataModel

class BottleDepositsViewModel(
    private val bottleDepositsUseCase: BottleDepositsUseCase,
) : BaseViewModel<BottleDepositDataModel>() {

    override fun onEvent(event: AssortmentEvent) {
        when (event) {
            // Retry is the only event handled; any other event falls through and does nothing.
            Retry -> {
                // Launching in viewModelScope cancels a pending retry when the view model is
                // cleared.
                viewModelScope.launch {
                    bottleDepositsUseCase.retry()
                }
            }
        }
    }

    init {
        handleUseCase(bottleDepositsUseCase)
    }
}
