package no.norsatix.tienda.feature.authentication.vm

import com.belretec.messenger.support.CN0
import com.belretec.messenger.support.LC2
import com.belretec.messenger.support.Sn0
import kotlinx.coroutines.flow.MutableSharedFlow

import no.norsatix.tienda.app.navigation.model.PasswordReset
import no.norsatix.tienda.data.usecase.user.PasswordResetUseCase

/**
 * Holds no state of its own; every exposed stream comes straight from the use case, so the use
 * case is the single source of truth for the screen.
 */
class PasswordResetViewModel(
    private val args: PasswordReset,
    private val passwordResetUseCase: PasswordResetUseCase,
) : LC2() {

    val listEvents: MutableSharedFlow<Any> = passwordResetUseCase.listEvents
    val listItems: Sn0 = passwordResetUseCase.listItems
    val uiState: Sn0 = passwordResetUseCase.outputFlow
    val retry: MutableSharedFlow<Any> = passwordResetUseCase.retry

    public override fun onCleared() {
        super.onCleared()
        // Cancels the use case's coroutine context on teardown so its work does not outlive this
        // view model.
        CN0.k(passwordResetUseCase.coroutineContext)
    }

}
