/*
 * Models an identification outcome: a verified auth state, already verified, or not provided.
 */
package com.belretec.messenger.support

sealed class IdentificationResult {
    class Success(val identification: AuthState.Verified) : IdentificationResult() {
        /**
         * Hashes only the token, while equality compares the whole verified state.
         */
        override fun hashCode(): Int = this.identification.token.hashCode()

        override fun toString(): String = "Success(identification=${this.identification})"

        override fun equals(other: Any?): Boolean =
            this === other || other is Success && this.identification == other.identification

    }

    object AlreadyVerified : IdentificationResult()

    object NotProvided : IdentificationResult()
}
