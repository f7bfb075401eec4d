/*
 * Verifies the user's identity over the socket and reports the outcome through stateFlow.
 * verifyIdentity first picks a stored verification or stored credentials. It then passes the token
 * returned by refreshSessionToken to collect. A null or blank token emits FAILED at once.
 * Otherwise the token is handed to the socket and kept in identityToken, and the socket's combined
 * flow is collected for as long as it runs. Each Connected status drives runVerificationFlow.
 * Depending on the status, that step sends identity data, reports progress, saves the token, or on
 * failure closes the socket and clears the session token.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class IdentityVerifier(
        private val socketComponent: SocketComponent,
        val repository: SessionRepository,
        val dispatchers: CoroutineDispatchers,
) : AuthComponent {
    /**
     * The value starts as CredentialsCleared. It is replaced by setCredentialsState or by stored
     * values in verifyIdentity, and it is what sendIdentity is given.
     */
    var verificationState: AuthState = CredentialsCleared
    private val stateFlow = MutableStateFlow(VerificationResult.NONE)

    var identityToken: String? = null

    /**
     * The messenger's API key from the host app's configuration; the session token is asked for
     * with it.
     */
    var apiKey: String = ""

    fun setCredentialsState(state: AuthState) {
        verificationState = state
    }

    /**
     * This throws ClassCastException unless authStorage is an AuthPreferencesStorage. Android's
     * apply writes the removal asynchronously.
     */
    fun deleteUserIdentification() {
        (repository.authStorage as AuthPreferencesStorage).preferences().edit()
                .remove("user_identification")
                .apply()
    }

    private suspend fun runVerificationFlow(state: VerificationStatus.Connected) {
        when (state.verificationState) {
            VerificationState.NOT_VERIFIED -> {
                Logger.log(3, "Send identity data ...", this::class.java.name, null)
                // There is a one-second pause before identity data goes to an unverified socket.
                delay(1000)
                socketComponent.sendIdentity(verificationState)
            }
            VerificationState.VERIFICATION_IN_PROGRESS -> {
                // A pending claim with Claimed credentials, or a verified claim with Verified
                // credentials, resends identity and returns without emitting IN_PROGRESS.
                if (socketComponent.isClaimPending() && verificationState is AuthState.Claimed) {
                    socketComponent.sendIdentity(verificationState)
                    return
                }
                if (socketComponent.claimState == ClaimState.VERIFIED && verificationState is AuthState.Verified) {
                    socketComponent.sendIdentity(verificationState)
                    return
                }
                stateFlow.emit(VerificationResult.IN_PROGRESS)
            }
            VerificationState.VERIFICATION_SUCCEED -> {
                Logger.log(3, "Verification success!", this::class.java.name, null)
                coroutineScope {
                    withContext(dispatchers.io) {
                        // Saves the token stored by collect, on the io dispatcher.
                        repository.saveIdentityToken(identityToken)
                    }
                }
                stateFlow.emit(VerificationResult.SUCCEED)
            }
            // FAILED is emitted before the socket is closed and the session token is cleared.
            VerificationState.VERIFICATION_FAILED -> {
                Logger.log(6, "Verification failed!", this::class.java.name, null)
                stateFlow.emit(VerificationResult.FAILED)
                socketComponent.closeSocket()
                repository.clearSessionToken()
            }
            else -> {
                /* do nothing */
            }
        }
    }

    suspend fun verifyIdentity() {
        // Precedence is the stored verification, then the stored credentials, and otherwise the
        // current value is kept.
        verificationState = repository.loadUserVerification()
                ?: repository.loadUserCredentials() ?: verificationState

        collect(coroutineScope { refreshSessionToken() })
    }

    private suspend fun collect(version: String?) {
        // A null or blank token reports FAILED and makes no socket call.
        if (version.isNullOrBlank()) {
            stateFlow.emit(VerificationResult.FAILED)
        } else {
            socketComponent.verifySession(version)
            withContext(dispatchers.io) {
                identityToken = version
            }

            // This suspends until the combined flow completes, so verifyIdentity does not return
            // while the socket flow is active. Statuses other than Connected are skipped.
            socketComponent.createCombinedFlow()
                    .collect { state ->
                        when (state.socketVerificationStatus) {
                            is VerificationStatus.Connected -> runVerificationFlow(
                                    state.socketVerificationStatus
                            )
                            else -> {
                                /* do nothing */
                            }
                        }
                    }
        }
    }
}
