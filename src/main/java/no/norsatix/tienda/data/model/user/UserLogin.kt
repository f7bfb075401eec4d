/*
 * Open login credentials; isEmailVerified defaults to false when omitted.
 */
package no.norsatix.tienda.data.model.user

open class UserLogin(
        open val email: String,
        open val password: String,
        val isEmailVerified: Boolean = false
)
