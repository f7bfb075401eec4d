/*
 * Controls a messenger socket and its identity verification, posting actions to a SocketWrapper
 * and reading the wrapper's state. It keeps connectionState, which is set to pending when a
 * session token is sent and to closed when the socket closes. It also keeps verificationState,
 * which is reset to NOT_VERIFIED at both of those points. createCombinedFlow joins the wrapper's
 * state with verificationState, and hasLifecycleState reduces that to whether a connected socket
 * is verified.
 */
package com.belretec.messenger.support

import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withTimeoutOrNull

class SocketComponent(
    val networkConnection: NetworkConnection,
    val wrappedSocket: ServiceB,
    val messengerVisibilityObserver: LifecycleBinder,
    val pingComponent: PingComponent,
    val dispatchers: CoroutineDispatchers
) : SocketComponent2 {
    val verificationState = MutableStateFlow(VerificationState.NOT_VERIFIED)
    val connectionState: MutableStateFlow<VerificationStatus> = MutableStateFlow(ClosedState)
    var claimState: ClaimState = ClaimState.ANONYMOUS
    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling the others in this scope.
     */
    val scope: CoroutineScope = CoroutineScope(dispatchers.background.plus(SupervisorJob()))
    var job: Job? = null

    override fun observeEvent(eventClass: KClass<*>): Flow<Any> {
        return (wrappedSocket as SocketWrapper).observeEvent(eventClass)
    }

    override suspend fun sendIdentity(authState: AuthState?) {
        // Identity is only sent over a connected socket; in any other state the call logs a
        // warning and returns without closing anything.
        if ((wrappedSocket as SocketWrapper).state.value !is VerificationStatus.Connected) {
            Logger.log(3, "Tried sending identity when not connected!", "SocketComponent", null)
            return
        }
        // withTimeoutOrNull gives null if the 10000 ms limit passes before the block completes.
        val identity = withTimeoutOrNull(10000L) { SendIdentityTask(this@SocketComponent, authState) }
        // The socket stays open if a result came back, or if verification is marked as delayed.
        // Only a timeout without a delay leads to the close below.
        if (identity != null || verificationState.value == VerificationState.VERIFICATION_DELAYED) {
            return
        }
        // no identity arrived in time and verification was not delayed
        closeSocket()
    }

    override val isClaimed: Boolean get() = claimState == ClaimState.CLAIMED

    /**
     * Emits true only while the socket is connected and verification has succeeded.
     * distinctUntilChanged drops repeats, so collectors see changes only.
     */
    override val hasLifecycleState: Flow<Boolean> get() = createCombinedFlow()
        .map { (it.socketVerificationStatus as? VerificationStatus.Connected)?.verificationState == VerificationState.VERIFICATION_SUCCEED }
        .distinctUntilChanged()

    /**
     * A pending claim: the user gave name and email that the socket has not taken yet.
     */
    fun isClaimPending(): Boolean = claimState == ClaimState.ANONYMOUS

    override suspend fun verifySession(sessionToken: String?) {
        val previousState = connectionState.value
        // States are reset before the token is posted, so the new session never appears paired
        // with the previous verification result.
        connectionState.value = PendingState
        verificationState.value = VerificationState.NOT_VERIFIED
        if (previousState is VerificationStatus.Connected) {
            // Replacing a connected session waits 1000 ms before posting the new token; from any
            // other state the token is posted at once.
            delay(1000)
        }
        val socket = wrappedSocket as SocketWrapper
        socket.post(SessionTokenAction(socket, sessionToken))
    }

    /**
     * The socket's state, with the verification state in place while it is connected.
     */
    fun createCombinedFlow(): Flow<CombinedState> = combine(
        (wrappedSocket as SocketWrapper).state,
        verificationState
    ) { socketState, verification ->
        CombinedState(if (socketState is VerificationStatus.Connected) VerificationStatus.Connected(verification) else socketState)
    }

    override suspend fun verifyFrontPageSocketConnection(urlLoader: suspend () -> Unit, statusesWithInitialVerificationRequest: List<VerificationState>) {
        // The URL loader runs only if verification is not already in one of the given states.
        // Either way, the call then suspends until verificationState holds one of them, and
        // returns at once if it already does.
        if (verificationState.value !in statusesWithInitialVerificationRequest) urlLoader()
        verificationState.first { it in statusesWithInitialVerificationRequest }
    }

    override suspend fun closeSocket() {
        connectionState.value = ClosedState
        verificationState.value = VerificationState.NOT_VERIFIED
        val socket = wrappedSocket as SocketWrapper
        Logger.info("Close socket")
        // State is reset before the close action is posted, and then the held job, if there is
        // one, is cancelled.
        socket.post(SocketAction(socket, 1))
        job?.cancel(null)
    }
}
