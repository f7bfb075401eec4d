/*
 * Models three password-reset modes and maps PasswordReset navigation arguments to one of them
 * through fromArgs.
 */
package no.norsatix.tienda.feature.authentication.model

import no.norsatix.tienda.app.navigation.model.PasswordReset

sealed class PasswordResetData {

    data object Change : PasswordResetData() {
        override fun toString(): String {
            return "Change"
        }
    }

    data object Request : PasswordResetData() {
        override fun toString(): String {
            return "Request"
        }
    }

    data class ConfirmRequest(val uid: String, val token: String) : PasswordResetData()

    companion object {

        fun fromArgs(param: PasswordReset): PasswordResetData {

            // isChange is checked first. Otherwise ConfirmRequest needs both token and uuid to be
            // non-empty, with uuid passed as uid. For example, a token with an empty uuid falls
            // back to Request.
            return if (param.isChange) Change else if (!param.token.isNullOrEmpty() && !param.uuid.isNullOrEmpty()) ConfirmRequest(param.uuid!!, param.token!!)
            else Request

        }
    }
}
