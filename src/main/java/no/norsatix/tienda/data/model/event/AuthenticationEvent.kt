/*
 * Defines the authentication requests as one sealed family, where each subtype's type argument
 * sets the result it expects. Login and UpdateUser expect a UserResponse, the password change and
 * reset steps expect DataResult<Boolean>, and the rest expect Boolean.
 */
package no.norsatix.tienda.data.model.event

import no.norsatix.tienda.api.model.user.UserResponse
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.config.StoredUser

sealed class AuthenticationEvent<T> : AppEvent<T>() {
    data class Login(val username: String, val password: String) : AuthenticationEvent<UserResponse>()
    /**
     * Because forced defaults to false, Logout() with no arguments describes an ordinary logout.
     */
    data class Logout(val forced: Boolean = false) : AuthenticationEvent<Boolean>()
    data class SignUp(val response: UserResponse) : AuthenticationEvent<Boolean>()
    /**
     * EnableCookies and UpdateCookies are plain classes, not data classes, so two instances
     * compare equal only if they are the same object.
     */
    class EnableCookies : AuthenticationEvent<Boolean>()
    class UpdateCookies(val sessionId: String) : AuthenticationEvent<Boolean>()
    data class ChangePassword(val newPassword: String, val oldPassword: String) : AuthenticationEvent<DataResult<Boolean>>()
    data class ResetPassword(val email: String) : AuthenticationEvent<DataResult<Boolean>>()
    data class ValidatePasswordReset(val uid: String, val token: String) : AuthenticationEvent<DataResult<Boolean>>()
    /**
     * Carries the same uid and token pair as ValidatePasswordReset, plus the new password.
     */
    data class ConfirmPasswordReset(val uid: String, val token: String, val password: String) : AuthenticationEvent<DataResult<Boolean>>()
    data class UpdateUser(val user: StoredUser) : AuthenticationEvent<UserResponse>()
}
