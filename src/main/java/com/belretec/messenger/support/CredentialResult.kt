/*
 * The class is sealed, so a when over a result must handle every outcome; only Success carries
 * data.
 */
package com.belretec.messenger.support

/** Outcome of saving a name and email as the user's credentials. */
sealed class CredentialResult {
    data class Success(val claimed: AuthState.Claimed) : CredentialResult()

    object AlreadyClaimed : CredentialResult()

    object NotProvided : CredentialResult()

    /** A verified user can't go back to plain credentials. */
    object Downgrade : CredentialResult()
}
