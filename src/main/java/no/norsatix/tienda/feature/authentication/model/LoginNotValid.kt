/*
 * Invalid-login result with optional email, password and other errors, and a SmartLockDelete that
 * must be passed, even if null.
 */
package no.norsatix.tienda.feature.authentication.model

data class LoginNotValid(
    val emailError: String? = null,
    val passwordError: String? = null,
    val otherError: List<String>? = null,
    val smartLockOperation: SmartLockDelete?
): LoginResponse()
