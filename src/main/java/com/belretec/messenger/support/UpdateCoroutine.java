/*
 * One-shot suspend block that publishes a captured form-response event through a chat component.
 * create copies the captured component and event onto a new continuation, and invoke builds that
 * copy and runs it. The body finishes without suspending.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UpdateCoroutine extends SuspendLambdaBase implements Function1 {
    public final ChatComponent presenter;
    public final ConversationEvent.Message2.FormResponse node;

    public UpdateCoroutine(ChatComponent chatComponent, ConversationEvent.Message2.FormResponse formResponse, Continuation continuation) {
        super(1, continuation);
        this.presenter = chatComponent;
        this.node = formResponse;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new UpdateCoroutine(this.presenter, this.node, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ((UpdateCoroutine) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown before anything is published.
        ResultUtils.throwOnFailure(obj);
        this.presenter.publishEvent2(this.node);
        return Unit.INSTANCE;
    }
}
