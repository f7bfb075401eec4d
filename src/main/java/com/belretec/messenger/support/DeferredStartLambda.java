/*
 * A coroutine body that starts a ScopedController's work only once. Each invoke builds a fresh
 * instance bound to the same controller through create and runs it. The body stores a ResultSlot
 * in startResult and launches StartBlock in the controller's scope when colors is set, so later
 * runs see a non-null startResult and do nothing.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeferredStartLambda extends SuspendLambdaBase implements Function2 {
    public final ScopedController owner;

    public DeferredStartLambda(ScopedController controller, Continuation continuation) {
        super(2, continuation);
        this.owner = controller;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeferredStartLambda(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeferredStartLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        ScopedController controller = this.owner;
        if (controller.startResult == null) {
            ResultSlot result = new ResultSlot();
            TextFieldColors textFieldColors = controller.colors;
            if (textFieldColors != null) {
                // The two nulls with mask 3 leave launch's context and start arguments at their
                // defaults.
                BuildersKt.launch(controller.getScope(), null, null, new StartBlock(textFieldColors, result, null), 3);
            }
            // startResult is set even when colors is null, so no later run launches StartBlock.
            controller.startResult = result;
        }
        return Unit.INSTANCE;
    }
}
