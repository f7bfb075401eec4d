/*
 * Wraps an OkHttp websocket. Its listener callbacks decode each text frame into a WsEventDto with
 * Moshi and republish it on a shared flow, and they move a state flow between closed, pending and
 * connected. SessionTokenAction marks the state pending and hands the token to
 * ConnectSocketAction, while SocketAction closes the current connection and forgets it.
 * SendIdentityTask runs over a SocketComponent whose wrapped socket is this class: it subscribes
 * to the events, sends an IdentifyMe event, and records the verdict on the component's
 * verification and claim state.
 */
package com.belretec.messenger.support

import com.belretec.messenger.network.entity.event.WsEventDto
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import kotlin.reflect.KClass

/** Where a socket verification stands once the socket is open. */
enum class VerificationState {
    /**
     * onOpen starts each connection here; SendIdentityTask later sets IN_PROGRESS, then SUCCEED or
     * FAILED.
     */
    NOT_VERIFIED,
    VERIFICATION_IN_PROGRESS,
    VERIFICATION_SUCCEED,
    VERIFICATION_FAILED,
    VERIFICATION_DELAYED
}

/** How far the user's identity is established on the socket. */
enum class ClaimState { ANONYMOUS, CLAIMED, VERIFIED }

/** Connection not yet open: the session token is on its way. */
val PendingState: VerificationStatus = VerificationStatus.Pending

/** One value of [SocketComponent.createCombinedFlow]: the socket state with its verification. */
data class CombinedState(val socketVerificationStatus: VerificationStatus)

/** What the SDK's screens and sessions ask of the socket. */
interface SocketComponent2 {
    fun observeEvent(eventClass: KClass<*>): Flow<Any>

    suspend fun sendIdentity(authState: AuthState?)

    val isClaimed: Boolean

    val hasLifecycleState: Flow<Boolean>

    suspend fun verifySession(sessionToken: String?)

    suspend fun closeSocket()

    /** Waits until the socket's verification reaches one of [statusesWithInitialVerificationRequest], signing in through [urlLoader] first when it has not. */
    suspend fun verifyFrontPageSocketConnection(urlLoader: suspend () -> Unit, statusesWithInitialVerificationRequest: List<VerificationState>)
}

/** The device's network. */
interface NetworkConnection

/** Keeps the socket alive between events. */
interface PingComponent

/** The SDK's websocket. */
interface ServiceB

/**
 * The SDK's websocket to the messenger edge: opens it for a session token, reads and writes
 * [WsEventDto] JSON, and tells its state (closed, pending, connected).
 */
class SocketWrapper(
    val httpClient: OkHttpClient,
    val moshi: Moshi,
    dispatchers: CoroutineDispatchers,
) : WebSocketListener(), ServiceB {
    /**
     * The live connection; onClosed and onFailure ignore callbacks from any other WebSocket.
     */
    var webSocket: WebSocket? = null
    /**
     * SupervisorJob keeps one failed child from cancelling the others.
     */
    val scope: CoroutineScope = CoroutineScope(dispatchers.io + SupervisorJob())
    val state = MutableStateFlow<VerificationStatus>(ClosedState)
    /**
     * There is no replay, so only collectors already subscribed see an event; when all 64 extra
     * slots are full, tryEmit fails and the event is dropped.
     */
    private val events = MutableSharedFlow<Any>(extraBufferCapacity = 64)
    /**
     * Built on first use, so the WsEventDto adapter is resolved only when a frame is first read or
     * written.
     */
    private val adapter by lazy { moshi.adapter(WsEventDto::class.java) }

    /** Runs [action] on the socket's scope, one post after another. */
    fun post(action: () -> Unit) {
        scope.launch { action() }
    }

    /**
     * Each collector sees every event and keeps only the instances of eventClass, so
     * WsEventDto::class passes everything decoded.
     */
    fun observeEvent(eventClass: KClass<*>): Flow<Any> = events.filter { eventClass.isInstance(it) }

    /** Writes a [WsEventDto]. */
    fun send(event: Any) {
        // With no connection the safe call skips the send and no JSON is built; an event that is
        // not a WsEventDto throws ClassCastException.
        webSocket?.send(adapter.toJson(event as WsEventDto))
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        state.value = VerificationStatus.Connected(VerificationState.NOT_VERIFIED)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        try {
            // A frame of JSON null decodes to null and is skipped; malformed text is caught,
            // logged and dropped.
            adapter.fromJson(text)?.let { events.tryEmit(it) }
        } catch (e: Exception) {
            Logger.log(5, "Unreadable socket event", null, e)
        }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        // A close from a replaced socket must not mark the current one closed.
        if (this.webSocket === webSocket) state.value = ClosedState
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        Logger.log(5, "Socket failed", null, t)
        if (this.webSocket === webSocket) state.value = ClosedState
    }
}

/** Opens the socket for a session token (see [ConnectSocketAction]). */
fun SessionTokenAction(socket: SocketWrapper, sessionToken: String?): () -> Unit = {
    socket.state.value = PendingState
    ConnectSocketAction(socket, sessionToken.orEmpty())()
}

/** Closes the socket: kind 1 is the normal closure. */
fun SocketAction(socket: SocketWrapper, @Suppress("UNUSED_PARAMETER") kind: Int): () -> Unit = {
    socket.webSocket?.close(1000, null)
    socket.webSocket = null
    socket.state.value = ClosedState
}

/**
 * Sends the identity for [authState] and waits for the server's verdict (identity verified, or the
 * command failed), which it sets on [SocketComponent.verificationState].
 */
internal suspend fun SendIdentityTask(socket: SocketComponent, authState: AuthState?): VerificationState? {
    socket.verificationState.value = VerificationState.VERIFICATION_IN_PROGRESS
    // Claimed sends its name and email, Verified sends its token, and null or any other state goes
    // anonymous.
    val payload = when (authState) {
        is AuthState.Claimed -> WsEventDto.IdentifyMe.Payload("claim", authState.name, authState.email)
        is AuthState.Verified -> WsEventDto.IdentifyMe.Payload("verified-jwe", token = authState.token)
        else -> WsEventDto.IdentifyMe.Payload("anonymous")
    }
    // Throws ClassCastException when the component wraps any other socket type.
    val wrapped = socket.wrappedSocket as SocketWrapper
    return coroutineScope {
        // UNDISPATCHED subscribes before the send below; events have no replay, so a reply
        // arriving earlier would be lost.
        val verdict = async(start = CoroutineStart.UNDISPATCHED) {
            // Other events are passed over; this suspends until a verdict arrives or the caller is
            // cancelled.
            wrapped.observeEvent(WsEventDto::class)
                .first { it is WsEventDto.IdentityVerified || it is WsEventDto.CommandExecutionFailed }
        }
        wrapped.send(WsEventDto.IdentifyMe(payload = payload))
        val state = if (verdict.await() is WsEventDto.IdentityVerified) {
            // claimState changes only on success, following the same authState cases as the
            // payload.
            socket.claimState = when (authState) {
                is AuthState.Claimed -> ClaimState.CLAIMED
                is AuthState.Verified -> ClaimState.VERIFIED
                else -> ClaimState.ANONYMOUS
            }
            VerificationState.VERIFICATION_SUCCEED
        } else {
            VerificationState.VERIFICATION_FAILED
        }
        socket.verificationState.value = state
        state
    }
}
