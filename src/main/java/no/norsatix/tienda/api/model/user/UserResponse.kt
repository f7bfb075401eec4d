/*
 * Carries either a successful login with an optional message, or an authentication error.
 */
package no.norsatix.tienda.api.model.user

import no.norsatix.tienda.data.model.user.UserLogin
import no.norsatix.tienda.feature.authentication.model.AuthError

/**
 * Sealed, so an exhaustive when needs no else branch.
 */
sealed class UserResponse {
    data class Success(val message: String? = null, val login: UserLogin) : UserResponse()

    data class Failure(val error: AuthError) : UserResponse()
}
