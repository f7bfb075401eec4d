/*
 * Suspendable single-argument lambda that publishes one captured text message through a
 * ChatComponent and returns Unit, with no suspension point in its body.
 */
package com.belretec.messenger.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SuspendStoreLambda extends SuspendLambdaBase implements Function1 {
    public final ChatComponent component;
    public final ConversationEvent.Message2.TextMessage message;

    public SuspendStoreLambda(ChatComponent chatComponent, ConversationEvent.Message2.TextMessage textMessage, CoroutineContinuation continuation) {
        super(1, continuation);
        this.component = chatComponent;
        this.message = textMessage;
    }

    /**
     * Each create makes a fresh copy bound to the given continuation, carrying the same component
     * and message.
     */
    @Override
    public final CoroutineContinuation create(CoroutineContinuation continuation) {
        return new SuspendStoreLambda(this.component, this.message, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // invoke builds that copy and runs its body at once, with Unit as the input.
        return ((SuspendStoreLambda) create((CoroutineContinuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        this.component.publishEvent(this.message);
        return Unit.INSTANCE;
    }
}
