/*
 * A coroutine body that sets a StateHolder's enabled flag to the visible value and then runs the
 * holder's onChanged callback if one is set. create copies the captured holder and flag into a
 * fresh instance for each run, and invoke starts that instance with Unit.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StateUpdateCoroutine extends SuspendLambda implements Function2 {
    public final StateHolder state;
    public final boolean visible;

    public StateUpdateCoroutine(StateHolder stateHolder, boolean z, Continuation continuation) {
        super(2, continuation);
        this.state = stateHolder;
        this.visible = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StateUpdateCoroutine(state, visible, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StateUpdateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        StateHolder state = this.state;
        boolean z = visible;
        // The back handler is cancelled only when hiding a holder that is not disposed and is
        // currently enabled; showing, or hiding an already disabled holder, leaves it alone.
        if (!z && !state.disposed && state.enabled) {
            BackCallbackHandler backCallbackHandler = state.backHandler;
            if (backCallbackHandler != null) {
                backCallbackHandler.cancel();
            }
        }
        // enabled is written after the check above, which depends on its old value.
        state.enabled = z;
        FunctionReferenceImpl functionReferenceBase = state.onChanged;
        if (functionReferenceBase != null) {
            ((Function0) functionReferenceBase).invoke();
        }
        return Unit.INSTANCE;
    }
}
