/*
 * A suspend lambda that publishes the model's current count into its counter state and finishes
 * without suspending. invoke builds a fresh instance through create, bound to the same model, and
 * runs its body with Unit.
 */
package com.belretec.messenger.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SuspendCounterLambda extends SuspendLambdaBase implements Function2 {
    public final CounterModel this$0;

    public SuspendCounterLambda(CounterModel counterModel, SuspendContinuation continuation) {
        super(2, continuation);
        this.this$0 = counterModel;
    }

    @Override
    public final SuspendContinuation create(Object obj, SuspendContinuation continuation) {
        return new SuspendCounterLambda(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SuspendCounterLambda) create((FlowCollector2) obj, (SuspendContinuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        // A resumption with a failure result is rethrown here, before the model is touched.
        ResultUtils.throwOnFailure(obj);
        CounterModel counterModel = this.this$0;
        StateHolder counterState = counterModel.counterState;
        int count = counterModel.count;
        // count is read when the body runs, so the state receives whatever value count holds at
        // that moment.
        counterState.update(new Integer(count));
        return Unit.INSTANCE;
    }
}
