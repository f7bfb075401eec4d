/*
 * Kotlin suspend lambda that logs a failed remote-config fetch at error level, including the
 * message it was given. invoke builds a fresh instance through create, which stores the message,
 * and then runs invokeSuspend on it. invokeSuspend finishes without suspending and always returns
 * Unit.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConfigFetchErrorLogger extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public Object message;

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ConfigFetchErrorLogger l = new ConfigFetchErrorLogger(2, continuation);
        l.message = obj;
        return l;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object o, Object o1) {
        // The first argument must be a String, or the cast fails before anything is logged.
        return ((ConfigFetchErrorLogger) create((String) o, (kotlin.coroutines.Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumed result is rethrown here, so nothing is logged in that case.
        ResultKt.throwOnFailure(obj);
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + ((String) this.message));
        return Unit.INSTANCE;
    }

    public ConfigFetchErrorLogger(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }
}
