package com.belretec.messenger.network.entity.event

import com.belretec.messenger.support.AnonymousIdentity
import com.belretec.messenger.support.ClaimState
import com.belretec.messenger.support.CommandErrorCode
import com.belretec.messenger.support.ConversationEndKind
import com.belretec.messenger.support.ConversationEvent
import com.belretec.messenger.support.ConversationEvent.ErrorEvent.SessionError.SessionErrorReason.IdentificationRequired
import com.belretec.messenger.support.IdentifyType
import org.junit.Assert.assertEquals
import org.junit.Test

/** Rules of the websocket event mapping: identities sent, refused commands and conversation ends read. */
class WsEventMapperTest {
    private fun payload(type: IdentifyType) = (ConversationEvent.IdentifyMe(type).toWsEventDto() as WsEventDto.IdentifyMe).payload

    @Test
    fun identitiesGoOutByKind() {
        assertEquals(WsEventDto.IdentifyMe.Payload("anonymous"), payload(AnonymousIdentity))
        assertEquals(WsEventDto.IdentifyMe.Payload("claim", "Kari", "kari@example.com"), payload(IdentifyType.Claimed("Kari", "kari@example.com")))
        assertEquals(WsEventDto.IdentifyMe.Payload("verified-jwe", token = "a.b.c"), payload(IdentifyType.Verified("a.b.c")))
    }

    @Test
    fun refusedCommandsAreConversationOrSessionErrors() {
        fun failed(conversationId: String?, code: String, kind: String?) = WsEventDto.CommandExecutionFailed(
            "e1", WsEventDto.CommandExecutionFailed.Payload(conversationId, code, "c1", "t", kind, null),
        ).toOutgoingEvent()

        assertEquals(
            ConversationEvent.ErrorEvent.ConversationError("conv-1", "t", CommandErrorCode.UNKNOWN, "c1"),
            failed("conv-1", "no-such-code", null),
        )
        assertEquals(
            ConversationEvent.ErrorEvent.SessionError("c1", "t", IdentificationRequired(ClaimState.CLAIMED)),
            failed(null, "identification-required", "CLAIMED"),
        )
    }

    @Test
    fun anUnknownEndKindIsNotTerminal() {
        val ended = WsEventDto.ConversationEnded(kind = "ended-by-user", payload = WsEventDto.ConversationEnded.Payload("conv-1", "t"))
            .toOutgoingEvent() as ConversationEvent.ConversationEnded
        assertEquals(ConversationEndKind.NON_TERMINAL, ended.reason)
    }
}
