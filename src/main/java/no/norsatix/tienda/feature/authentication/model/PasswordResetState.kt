/*
 * Closed set of password reset states. The form states carry input and an error message, and
 * setError lets a caller attach an error to any state without checking which kind it is.
 */
package no.norsatix.tienda.feature.authentication.model

sealed class PasswordResetState {
    /**
     * Setting an error here returns the old state with the error, so the result is no longer
     * Loading; with no old state, this Loading comes back unchanged.
     */
    data class Loading(val old: PasswordResetState? = null): PasswordResetState() {
        // Puts the error on the state that was shown before loading, if there is one
        override fun setError(error: String?) = old?.setError(error) ?: super.setError(error)
    }

    data class RequestNew(
        val error: String? = null,
        val email: String? = null,
    ): PasswordResetState() {
        override fun setError(error: String?) = this.copy(error = error)
    }

    data object RequestSent: PasswordResetState()
    data object RequestInvalid: PasswordResetState()

    data class ConfirmRequest(
        val error: String? = null,
        val password: String? = null,
    ): PasswordResetState() {
        override fun setError(error: String?) = this.copy(error = error)
    }

    data class ChangeRequest(
        val error: String? = null,
        val oldPassword: String? = null,
        val password: String? = null,
        val authError: AuthError? = null,
        val isFinished: Boolean = false,
    ): PasswordResetState() {
        override fun setError(error: String?) = this.copy(error = error)
    }

    data object Finished: PasswordResetState()

    /**
     * The default returns the same instance, so the data objects drop any error given to them.
     */
    open fun setError(error: String?) = this
}
