/*
 * Passes a password reset use case's flows to the UI unchanged: events, list items, UI state and
 * the retry flow all come straight from the injected use case. When the view model is cleared, it
 * cancels the use case's coroutine context so that its work ends with the screen.
 */
package no.norsatix.tienda.feature.authentication.vm

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.feature.authentication.model.AuthEvent
import no.norsatix.tienda.feature.authentication.model.PasswordResetUiModel

import no.norsatix.tienda.app.navigation.model.PasswordReset
import no.norsatix.tienda.data.usecase.user.PasswordResetUseCase

class PasswordResetViewModel(
    private val args: PasswordReset,
    private val passwordResetUseCase: PasswordResetUseCase,
) : ViewModel() {

    val listEvents: MutableSharedFlow<AuthEvent> = passwordResetUseCase.listEvents
    val listItems: Flow<List<GenericListItem>> = passwordResetUseCase.listItems
    val uiState: SharedFlow<UiModel<PasswordResetUiModel>> = passwordResetUseCase.outputFlow
    val retry: MutableSharedFlow<Unit> = passwordResetUseCase.retry

    public override fun onCleared() {
        super.onCleared()
        // This runs after super.onCleared(). Cancelling the context's job also cancels its child
        // coroutines, so any work the use case launched in this context stops.
        passwordResetUseCase.coroutineContext.cancel()
    }

}
