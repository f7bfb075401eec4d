/*
 * Loads delivery options into a list screen state when the view model is created, and saves the
 * user's choice when the primary button is clicked. handleUseCase maps each DataResult from the
 * use case to a UiModel. listItems exposes the items from that state as a shared flow. A
 * successful save or a secondary click emits a go-home event on the shared appEvents flow.
 */
package no.norsatix.tienda.feature.address.viewmodel

import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import com.belretec.messenger.support.AssortmentEvent
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.common.viewmodel.getAccessibilityAnnouncementString
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.helper.goHome
import no.norsatix.tienda.core.ui.model.GenericListUi
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.usecase.address.DeliveryOptionsUseCase
import no.norsatix.tienda.data.usecase.base.showLoading
import no.norsatix.tienda.feature.authentication.model.AuthEvent

class DeliveryOptionsViewModel(
    private val deliveryOptionsUseCase: DeliveryOptionsUseCase,
    private val appEvents: MutableSharedFlow<Any>,
    private val resourceHelper: ResourceHelper,
) : BaseViewModel<GenericListUi>() {

    /**
     * Eager sharing with a replay of one starts collecting at creation, so a late collector still
     * gets the latest list at once.
     */
    val listItems: SharedFlow<List<GenericListItem>> = listItems { it.listItems }
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    init {
        handleUseCase(deliveryOptionsUseCase) { result ->
            when (result) {
                is DataResult.Success -> UiModel.Success(
                    GenericListUi(
                        listItems = result.data.listItems,
                        accessibilityAnnouncement = result.data.listItems.getAccessibilityAnnouncementString(),
                    ),
                )
                is DataResult.Error -> UiModel.Failed(message = result.description)
                DataResult.Loading -> state.value.loading
            }
        }
    }

    override fun onEvent(event: AssortmentEvent) {
        // Events other than the two button clicks fall through and are ignored.
        when (event) {
            is AuthEvent.PrimaryButtonClick -> {
                // The loading state is set before the suspending save starts, so the screen shows
                // progress while it runs.
                state.showLoading()

                viewModelScope.launch {
                    when (val saveResult = deliveryOptionsUseCase.saveDeliveryOptions(event.input)) {
                        is DataResult.Error -> {
                            // Uses the error description first, then the exception message, then a
                            // generic failure string, so the failure state always gets a non-null
                            // message.
                            val description = saveResult.description
                                ?: saveResult.exception?.message
                                ?: resourceHelper.getString(R.string.data_status_generic_fail)

                            state.value = UiModel.Failed(message = description)
                        }

                        // A Loading result from the save puts the screen back into a fresh loading
                        // state.
                        DataResult.Loading -> state.value = UiModel.Loading()
                        is DataResult.Success -> appEvents.goHome()
                    }
                }
            }

            is AuthEvent.SecondaryButtonClick -> appEvents.goHome()
        }
    }
}
