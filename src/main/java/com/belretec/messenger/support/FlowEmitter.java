/*
 * Collects flow values in one of two ways chosen by mode. In mode 0 each value must be a Boolean,
 * its content is ignored and the owner's action is run, with a suspension passed back to the
 * caller. In any other mode the value is cast to ConversationEvent and handed to the owner's
 * target as a ConversationStore2.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class FlowEmitter implements FlowCollector2 {
    public final int mode;

    public final ActionOwner owner;

    public FlowEmitter(ActionOwner actionOwner, int mode) {
        this.mode = mode;
        this.owner = actionOwner;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                ((Boolean) obj).booleanValue();

                Object result = this.owner.runAction(continuation);
                // The suspension marker is returned unchanged so the caller suspends too; any
                // other result becomes Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            default:
                ConversationEvent conversationEvent = (ConversationEvent) obj;

                // Assumes the owner's target is a ConversationStore2; any other type throws a
                // ClassCastException.
                ConversationStore2 conversationStore2 = (ConversationStore2) this.owner.target;
                conversationStore2.handleWsEvent(conversationEvent);

                return Unit.INSTANCE;
        }
    }
}
