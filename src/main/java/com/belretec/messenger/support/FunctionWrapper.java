/*
 * Adapts a plain Function0 into a one-argument suspend lambda. invoke takes the continuation,
 * makes a fresh copy bound to it and runs invokeSuspend with Unit.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FunctionWrapper extends SuspendLambdaBase implements Function1<Object, Object> {
    public final Function0 function;

    public FunctionWrapper(Function0 function, Continuation continuation) {
        super(1, continuation);
        this.function = function;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new FunctionWrapper(this.function, continuation);
    }

    @Override
    public final Object invoke(Object value) {
        return ((FunctionWrapper) create((Continuation) value)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here. Otherwise the function runs synchronously and
        // its value is returned, so this never suspends.
        ResultKt.throwOnFailure(result);
        return this.function.invoke();
    }
}
