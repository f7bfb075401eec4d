/*
 * Marks verification as in progress on the socket, then builds an identify event from the current
 * auth state and sends it through the concrete socket wrapper.
 */
package com.belretec.messenger.support

import com.belretec.messenger.network.entity.event.WsEventDto
import com.belretec.messenger.network.entity.event.WsEventMapper

class ImpressionStateSender(
    private val socket: SocketComponent,
    private val state: AuthState
) {
    suspend fun send() {
        socket.verificationState.emit(VerificationStatus.VERIFICATION_IN_PROGRESS)

        // Cleared credentials identify anonymously; a claimed state sends its name and email, and
        // a verified state sends its token.
        val identifyType: IdentifyType = when (state) {
            CredentialsCleared -> AnonymousIdentity
            is AuthState.Claimed -> IdentifyType.Claimed(state.name, state.email)
            is AuthState.Verified -> IdentifyType.Verified(state.token)
        }

        val identify: WsEventDto = WsEventMapper.toWsEventDto(ConversationEvent.IdentifyMe(identifyType))

        (socket.wrappedSocket as WrappedSocketImpl).send(identify)
    }
}
