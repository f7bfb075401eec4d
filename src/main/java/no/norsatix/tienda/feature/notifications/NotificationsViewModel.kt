/*
 * Drives the notifications list screen. At init it maps the use case's results into loading,
 * success or failure screen states. It also forwards the use case's secondary errors to a snackbar
 * stream. onEvent runs each user or lifecycle event in a coroutine that either saves a preference
 * or asks the use case to retry.
 */
package no.norsatix.tienda.feature.notifications

import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.AssortmentEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSnackBarUiModel
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.GenericListUi
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.usecase.notifications.NotificationsUseCase

class NotificationsViewModel(
    private val notificationsUseCase: NotificationsUseCase,
    private val resourceHelper: ResourceHelper,
) : BaseViewModel<GenericListUi>() {

    /**
     * One buffered slot lets tryEmit succeed without suspending; with no replay, a message sent
     * while nobody collects is not shown later.
     */
    private val _snackBarFlow = MutableSharedFlow<TiendaSnackBarUiModel>(extraBufferCapacity = 1)
    val snackBarFlow = _snackBarFlow.asSharedFlow()

    init {
        // Maps the use case's results into the screen state
        handleUseCase(notificationsUseCase) {
            when (it) {
                is DataResult.Error -> UiModel.Failed(it.description)
                is DataResult.Success -> UiModel.Success(GenericListUi(listItems = it.data))
                DataResult.Loading -> UiModel.Loading()
            }
        }

        handleSecondaryErrors()
    }

    private fun handleSecondaryErrors() {
        viewModelScope.launch {
            notificationsUseCase.secondaryErrors.collect {
                _snackBarFlow.tryEmit(
                    TiendaSnackBarUiModel.Regular(
                        it ?: resourceHelper.getString(R.string.common_error_dialog_title)
                    )
                )
            }
        }
    }

    override fun onEvent(event: AssortmentEvent) {
        viewModelScope.launch {
            // A subject-less when lets type checks and equality mix; events matching neither
            // branch are ignored.
            when {
                event is NotificationListEvents.NotificationStatusChange -> {
                    notificationsUseCase.saveNotificationPreference(event)
                }

                event is NotificationListEvents.Refresh ||
                        event == NotificationListEvents.ScreenResumed -> {
                    notificationsUseCase.retry()
                }
            }
        }
    }
}
