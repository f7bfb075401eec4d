/*
 * Kotlin suspend lambda that hands a captured unread-message count to the static unread-count
 * listener, if one is registered. invoke builds a fresh copy bound to the new continuation and
 * runs it at once. Because the body never suspends, it completes in a single step.
 */
package com.belretec.messenger;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UnreadCountNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $unreadCount;

    public UnreadCountNotifier(int unreadCount, Continuation continuation) {
        // Arity 2 matches Function2: the coroutine scope and the continuation.
        super(2, continuation);
        this.$unreadCount = unreadCount;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UnreadCountNotifier(this.$unreadCount, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UnreadCountNotifier) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failure result, before the listener is touched.
        ResultKt.throwOnFailure(obj);
        // Reading the static field once into a local means a concurrent unset between the null
        // check and the call cannot cause a NullPointerException.
        DixaMessenger.UnreadMessagesCountListener unreadMessagesCountListener = DixaMessenger.unreadCountListener;
        if (unreadMessagesCountListener != null) {
            unreadMessagesCountListener.unreadMessagesCountChanged(this.$unreadCount);
        }
        return Unit.INSTANCE;
    }
}
