/*
 * Suspend lambda that applies its stored flags to a DensityScope's state in the default update
 * mode. invoke builds a fresh copy through create, which stores the scope in L$0, and then runs
 * invokeSuspend at once. invokeSuspend rethrows any failure carried by the incoming result, reads
 * the scope back, and calls DensityState.applyUpdate with the state's current value. It never
 * suspends and always returns Unit.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DensityUpdateLambda extends SuspendLambdaBase implements Function2 {
    public Object L$0;
    public final long $flags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance for each call keeps L$0 from being shared between invocations.
        DensityUpdateLambda densityUpdateLambda = (DensityUpdateLambda) create((DensityScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        densityUpdateLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DensityUpdateLambda densityUpdateLambda = new DensityUpdateLambda(this.$flags, continuation);
        densityUpdateLambda.L$0 = obj;
        return densityUpdateLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        DensityScope densityScope = (DensityScope) this.L$0;
        UpdateMode.Companion.getClass();
        DensityState.applyUpdate(densityScope.state, densityScope.state.current, this.$flags, UpdateMode.DEFAULT);
        return Unit.INSTANCE;
    }

    public DensityUpdateLambda(long j, Continuation continuation) {
        super(2, continuation);
        this.$flags = j;
    }
}
