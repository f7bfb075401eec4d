/*
 * Drives the login screen. It keeps the typed credentials and sends each login request as an event
 * on the shared appEvents flow. It then turns the awaited reply into a state on validateLoginFlow,
 * which goes idle, then loading, then success or not-valid, and back to idle through
 * closeErrorDialog. Each result may carry a SmartLock save or delete action, depending on where
 * the credentials came from.
 */
package no.norsatix.tienda.feature.authentication.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import no.norsatix.tienda.data.model.user.UserLogin
import no.norsatix.tienda.data.repository.util.ConsumableSharedFlow
import no.norsatix.tienda.feature.authentication.model.LoginResponse

import no.norsatix.tienda.api.model.user.UserResponse
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.model.event.AuthenticationEvent
import no.norsatix.tienda.data.repository.user.UserRepository
import no.norsatix.tienda.feature.authentication.model.LoginIdle
import no.norsatix.tienda.feature.authentication.model.LoginLoading
import no.norsatix.tienda.feature.authentication.model.LoginNotValid
import no.norsatix.tienda.feature.authentication.model.LoginSuccess
import no.norsatix.tienda.feature.authentication.model.SmartLockDelete
import no.norsatix.tienda.feature.authentication.model.SmartLockSave

class UserLoginViewModel internal constructor(
    userRepository: UserRepository,
    val appEvents: MutableSharedFlow<Any>,
) : ViewModel() {

    /**
     * This is set only by emailChange. login takes its credentials as arguments rather than
     * reading this field or password.
     */
    var userName = ""
        private set

    var password = ""
        private set

    val validateLoginFlow = MutableStateFlow<LoginResponse>(LoginIdle)

    val prefill: SharedFlow<ConsumableSharedFlow.State<UserLogin>> = userRepository.loginPrefill

    fun login(
        retrievedCredentialsFromSmartLock: Boolean,
        username: String,
        password: String,
    ) {
        // This is set on the caller's thread before the coroutine starts, so the UI sees loading
        // at once.
        validateLoginFlow.value = LoginLoading
        viewModelScope.launch(Dispatchers.Default) {
            val event: AppEvent<UserResponse> = AuthenticationEvent.Login(username, password)
            // tryEmit does not suspend and its result is ignored. Some collector of appEvents must
            // complete the event's result, or the await below never returns and the state stays at
            // loading.
            appEvents.tryEmit(event)
            when (val response = event.result.await()) {
                is UserResponse.Failure -> {
                    // Failed credentials that came from SmartLock are marked for deletion. For
                    // example, retrievedCredentialsFromSmartLock = true with a Failure gives
                    // SmartLockDelete(username), while typed credentials give no action.
                    val smartLockDelete =
                        if (retrievedCredentialsFromSmartLock) {
                            SmartLockDelete(username)
                        } else {
                            null
                        }
                    validateLoginFlow.value = (
                        LoginNotValid(
                            response.error.userNameError,
                            response.error.passwordError,
                            response.error.otherError,
                            smartLockDelete,
                        )
                    )
                }
                is UserResponse.Success -> {
                    // This is the opposite rule: only typed credentials that succeed are offered
                    // for saving, so credentials already taken from SmartLock are not saved again.
                    val smartLockSave =
                        if (retrievedCredentialsFromSmartLock.not()) {
                            SmartLockSave(username, password)
                        } else {
                            null
                        }
                    // A null message from the server becomes an empty string in LoginSuccess.
                    validateLoginFlow.value = (
                        LoginSuccess(
                            response.message ?: "",
                            smartLockSave,
                        )
                    )
                }
            }
        }
    }

    fun emailChange(text: String) {
        userName = text
    }

    fun passwordChange(text: String) {
        password = text
    }

    /**
     * Going back to idle clears the last not-valid or success result.
     */
    fun closeErrorDialog() {
        validateLoginFlow.value = LoginIdle
    }
}
