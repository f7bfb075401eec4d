/*
 * Models the login lifecycle as a sealed set of states with derived flags, where only UserLoggedIn
 * carries a user.
 */
package no.norsatix.tienda.data.repository.user

import no.norsatix.tienda.data.model.config.StoredUser

sealed class LoginState {
    val loggedInUser: StoredUser?
        get() = (this as? UserLoggedIn)?.user

    val isLoggedIn: Boolean
        get() = this is UserLoggedIn

    /**
     * A change counts as new only across the logged-out/logged-in divide or from null: NotLoggedIn
     * to UserLoggedIn is new, while LoggingIn to UserLoggedIn or Initializing to UserLoggedIn is
     * not.
     */
    fun isNewState(old: LoginState?): Boolean {
        return old == null || (old.isNotLoggedOrLoggingOut && this is UserLoggedIn) ||
                (old.isLoggedInOrLoggingIn && this is NotLoggedIn)
    }

    val isNotLoggedOrLoggingOut: Boolean
        get() = this is NotLoggedIn || this is LoggingOut

    val isLoggedInOrLoggingIn: Boolean
        get() = this is LoggingIn || this is UserLoggedIn

    data object Initializing : LoginState()
    data object NotLoggedIn : LoginState()
    data object LoggingOut : LoginState()
    data object LoggingIn : LoginState()
    data class UserLoggedIn(val user: StoredUser) : LoginState()
}
