package com.belretec.messenger.support

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/**
 * Drives socket identity verification for one session and reports the outcome on stateFlow as
 * NONE, IN_PROGRESS, SUCCEED or FAILED.
 */
class IdentityVerifier(
        private val socketComponent: SocketComponent,
        private val repository: SessionRepository,
        private val dispatchers: CoroutineDispatchers,
) : AuthComponent {
    /**
     * Starts as CredentialsCleared and is replaced in verifyIdentity only when the repository
     * returns stored verification or credentials.
     */
    private var verificationState: AuthState = CredentialsCleared
    private val stateFlow = MutableStateFlow(VerificationResult.NONE)

    var identityToken: String? = null

    /**
     * Acts only on connected statuses; any state outside the four handled ones is ignored.
     */
    private suspend fun runVerificationFlow(state: VerificationStatus.Connected) {
        when (state.verificationState) {
            VerificationStatus.Connected.State.IDENTIFY -> {
                AssertionsLog.debug("Send identity data ...", this::class.java.name)
                // Waits one second before sending identity, so each IDENTIFY status adds that
                // delay ahead of the send.
                delay(1000)
                socketComponent.sendIdentity(verificationState)
            }
            VerificationStatus.Connected.State.CLAIM -> {
                // A pending claim resends the Claimed state and returns, so IN_PROGRESS is not
                // emitted for this update.
                if (socketComponent.isClaimPending() && verificationState is AuthState.Claimed) {
                    socketComponent.sendIdentity(verificationState)
                    return
                }
                if (socketComponent.claimState == ClaimState.VERIFIED && verificationState is AuthState.Verified) {
                    socketComponent.sendIdentity(verificationState)
                    return
                }
                // Reached only when neither resend applies, so IN_PROGRESS means the claim is
                // still unresolved.
                stateFlow.emit(VerificationResult.IN_PROGRESS)
            }
            VerificationStatus.Connected.State.SUCCESS -> {
                AssertionsLog.debug("Verification success!", this::class.java.name)
                coroutineScope {
                    withContext(dispatchers.io) {
                        // The token is stored before SUCCEED is emitted, so collectors that see
                        // SUCCEED find it already saved.
                        repository.saveIdentityToken(identityToken)
                    }
                }
                stateFlow.emit(VerificationResult.SUCCEED)
            }
            VerificationStatus.Connected.State.FAILURE -> {
                ErrorLogger.error("Verification failed!", this::class.java.name)
                // FAILED is emitted before the socket is closed and the session token cleared.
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
        // Stored verification wins over stored credentials; if both are null the current state is
        // kept.
        verificationState = repository.loadUserVerification()
                ?: repository.loadUserCredentials() ?: verificationState

        collect(coroutineScope { repository.loadIdentityToken() })
    }

    /**
     * A null or blank token emits FAILED and never opens the verification flow.
     */
    private suspend fun collect(version: String?) {
        if (version.isNullOrBlank()) {
            stateFlow.emit(VerificationResult.FAILED)
        } else {
            socketComponent.verifySession(version)
            withContext(dispatchers.io) {
                // identityToken is set before collection starts, so a SUCCESS status saves this
                // value.
                identityToken = version
            }

            // collect suspends for as long as the combined flow runs, so verifyIdentity returns
            // only when that flow completes.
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
