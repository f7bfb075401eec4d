package no.norsatix.tienda.feature.authentication.vm

import com.belretec.messenger.support.Bj1
import com.belretec.messenger.support.F52
import com.belretec.messenger.support.LC2
import com.belretec.messenger.support.NC2
import com.belretec.messenger.support.YL
import com.belretec.messenger.support.md2
import com.belretec.messenger.support.nd2
import com.belretec.messenger.support.oY2
import kotlinx.coroutines.flow.MutableSharedFlow
import com.belretec.messenger.support.yZ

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

class UserLoginViewModel(
    userRepository: UserRepository,
    val appEvents: MutableSharedFlow<Any>,
) : LC2() {

    /**
     * The typed username and password are kept here but never passed to login, which takes its own
     * arguments.
     */
    var userName = ""
        private set

    var password = ""
        private set

    val validateLoginFlow: Bj1 = nd2.a(LoginIdle)

    val prefill: F52 = userRepository.getLoginPrefill()

    fun login(
        retrievedCredentialsFromSmartLock: Boolean,
        username: String,
        password: String,
    ) {
        (validateLoginFlow as md2).k(LoginLoading)
        oY2.F(NC2.a(this), yZ.d, null, {
            val event: AppEvent<UserResponse> = AuthenticationEvent.Login(username, password)
            appEvents.tryEmit(event)
            // The login result is read only after the event has been dispatched; the cast assumes
            // the handler filled it with a UserResponse.
            when (val response = (event.result as YL).G() as UserResponse) {
                is UserResponse.Failure -> {
                    // Credentials that came from Smart Lock and failed are flagged for deletion so
                    // the stale entry is not offered again.
                    val smartLockDelete =
                        if (retrievedCredentialsFromSmartLock) {
                            SmartLockDelete(username)
                        } else {
                            null
                        }
                    (validateLoginFlow as md2).l(
                        null,
                        LoginNotValid(
                            response.error.userNameError,
                            response.error.passwordError,
                            response.error.otherError,
                            smartLockDelete,
                        ),
                    )
                }
                is UserResponse.Success -> {
                    // Only credentials the user typed are offered for saving, since Smart Lock
                    // ones are already stored.
                    val smartLockSave =
                        if (retrievedCredentialsFromSmartLock.not()) {
                            SmartLockSave(username, password)
                        } else {
                            null
                        }
                    (validateLoginFlow as md2).l(
                        null,
                        LoginSuccess(
                            response.message ?: "",
                            smartLockSave,
                        ),
                    )
                }
            }
        }, 2)
    }

    fun emailChange(text: String) {
        userName = text
    }

    fun passwordChange(text: String) {
        password = text
    }

    /**
     * Returns the state to idle so a dismissed error is not shown again.
     */
    fun closeErrorDialog() {
        (validateLoginFlow as md2).k(LoginIdle)
    }
}
