/*
 * Builds the polymorphic JSON mapping for WebSocket events: a LabelledTypeFactory over WsEventDto
 * that reads the "type" key and maps each label to one event subclass.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import com.belretec.messenger.network.entity.event.WsEventDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class WsEventRegistry extends Lambda implements Function0 {
    /**
     * A shared zero-arity instance, where each invoke builds a new factory.
     */
    public static final WsEventRegistry INSTANCE = new WsEventRegistry(0);

    public WsEventRegistry(int i) {
        super(i);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {

        // Seeds the factory with "ping" mapped to Ping. Labels and classes are held in two
        // parallel lists, so matching indexes pair a label with its class.
        Class clz = WsEventDto.Ping.class;
        List emptyList = Collections.emptyList();
        List emptyList2 = Collections.emptyList();
        String label = "ping";
        if (emptyList.contains(label)) {
            throw new IllegalArgumentException("Labels must be unique.");
        }

        ArrayList arrayList = new ArrayList(emptyList);
        arrayList.add(label);
        ArrayList arrayList2 = new ArrayList(emptyList2);
        arrayList2.add(clz);
        // Each withLabel adds another label and class pair, so "agent-assigned" maps to
        // AgentAssigned. TypingStarted uses "message-typing-started", and the ban events use
        // "banned" and "unbanned", so incoming JSON must use exactly these strings. withDelegate
        // with a LabelTypeKey on "type" is applied last.
        return new LabelledTypeFactory(WsEventDto.class, "type", arrayList, arrayList2, null).withLabel(WsEventDto.Pong.class, "pong").withLabel(WsEventDto.IdentifyMe.class, "identify-me").withLabel(WsEventDto.IdentityVerified.class, "identity-verified").withLabel(WsEventDto.StartConversation.class, "start-conversation").withLabel(WsEventDto.EndConversation.class, "end-conversation").withLabel(WsEventDto.ConversationStarted.class, "conversation-started").withLabel(WsEventDto.ConversationEnded.class, "conversation-ended").withLabel(WsEventDto.MessagingAllowed.class, "messaging-allowed").withLabel(WsEventDto.MessagingDisallowed.class, "messaging-disallowed").withLabel(WsEventDto.AgentAssignmentRequested.class, "agent-assignment-requested").withLabel(WsEventDto.AgentAssigned.class, "agent-assigned").withLabel(WsEventDto.AgentUnassigned.class, "agent-unassigned").withLabel(WsEventDto.DeliverMessage.class, "deliver-message").withLabel(WsEventDto.MessageDelivered.class, "message-delivered").withLabel(WsEventDto.MessageSent.class, "message-sent").withLabel(WsEventDto.MessageSeen.class, "message-seen").withLabel(WsEventDto.CommandExecutionFailed.class, "command-execution-failed").withLabel(WsEventDto.SenderJoined.class, "sender-joined").withLabel(WsEventDto.TypingStarted.class, "message-typing-started").withLabel(WsEventDto.UserBanned.class, "banned").withLabel(WsEventDto.UserUnbanned.class, "unbanned").withLabel(WsEventDto.FormSubmissionSuccessful.class, "form-submission-successful").withDelegate(new LabelTypeKey("type"));
    }
}
