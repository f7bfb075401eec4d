/*
 * Loads the customer support configuration once when the view model is created and publishes it as
 * a success state. The view model reacts to no UI events.
 */
package no.norsatix.tienda.feature.support

import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.UiEvent
import kotlinx.coroutines.launch

import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.data.usecase.support.CustomerSupportConfigUseCase
import no.norsatix.tienda.feature.support.model.CustomerSupportConfig

class CustomerSupportOpenerViewModel(
    customerSupportConfigUseCase: CustomerSupportConfigUseCase,
) : BaseViewModel<CustomerSupportConfig>() {

    override fun onEvent(event: UiEvent) {
        // no events here
    }

    /**
     * The load runs in viewModelScope, so it is cancelled if the view model is cleared before the
     * use case returns.
     */
    init {
        viewModelScope.launch {
            state.emit(UiModel.Success(customerSupportConfigUseCase.getConfig()))
        }
    }
}
