/*
 * Combines three values into a ToolbarLogoState through a suspend function that takes three
 * arguments plus a continuation. invoke creates a fresh instance with the same variant, stores the
 * arguments in first, second and third, and runs invokeSuspend at once. invokeSuspend rethrows a
 * failed result and then builds the state from the stored values. Variant 0 expects StateSnapshot
 * values; any other variant expects ComponentState values.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class CombineSuspendLambda extends SuspendLambdaBase implements QuadFunction {
    public Object first;
    public Object second;
    public Object third;
    /**
     * 0 selects StateSnapshot arguments and any other value selects ComponentState; the copies
     * made by invoke keep this value.
     */
    public final int variant;

    public CombineSuspendLambda(int i, int i2, Continuation continuation) {
        super(i, continuation);
        this.variant = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.variant) {
            case 0:
                StateSnapshot snapshot = (StateSnapshot) obj;
                StateSnapshot snapshot2 = (StateSnapshot) obj2;
                StateSnapshot snapshot3 = (StateSnapshot) obj3;
                Continuation continuation = (Continuation) obj4;
                // Each call gets its own instance, so the stored arguments of one combination are
                // never shared with another.
                CombineSuspendLambda combineSuspendLambda = new CombineSuspendLambda(4, 0, continuation);
                combineSuspendLambda.first = snapshot;
                combineSuspendLambda.second = snapshot2;
                combineSuspendLambda.third = snapshot3;
                return combineSuspendLambda.invokeSuspend(Unit.INSTANCE);
            default:
                ComponentState state = (ComponentState) obj;
                ComponentState state2 = (ComponentState) obj2;
                ComponentState state3 = (ComponentState) obj3;
                Continuation continuation2 = (Continuation) obj4;
                CombineSuspendLambda combineSuspendLambda2 = new CombineSuspendLambda(4, 1, continuation2);
                combineSuspendLambda2.first = state;
                combineSuspendLambda2.second = state2;
                combineSuspendLambda2.third = state3;
                return combineSuspendLambda2.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed result is rethrown before any field is read, so no state is built from
                // a failed step.
                ResultUtils.throwOnFailure(obj);
                StateSnapshot snapshot = (StateSnapshot) this.first;
                StateSnapshot snapshot2 = (StateSnapshot) this.second;
                StateSnapshot snapshot3 = (StateSnapshot) this.third;
                return new ToolbarLogoState(snapshot, snapshot2, snapshot3);
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                ComponentState state = (ComponentState) this.first;
                ComponentState state2 = (ComponentState) this.second;
                ComponentState state3 = (ComponentState) this.third;
                return new ToolbarLogoState(state, state2, state3);
        }
    }
}
