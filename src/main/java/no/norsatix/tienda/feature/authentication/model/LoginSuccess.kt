/*
 * Successful login result with a response string and an optional SmartLockSave.
 */
package no.norsatix.tienda.feature.authentication.model

data class LoginSuccess(
    val successResponse: String,
    val smartLockOperation: SmartLockSave?
): LoginResponse()
