/*
 * Each invoke builds a fresh instance for the same target with the given continuation and runs it
 * at once. The body rethrows a failed result, and never suspends, so it always returns Unit. Kind
 * 1 marks the tracker finished, while kind 0 only dereferences the TaskCompletionSource, which
 * throws if the source is null.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Coroutine body shared by two callers; kind 0 expects a TaskCompletionSource target and any other
 * kind a CompletionTracker.
 */
public final class ResumeLambda extends SuspendLambdaBase implements ContentFunction {
    public final Object target;
    public final int kind;
    public ResumeLambda(Object target, Continuation completion, int kind) {
        super(3,completion);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object collector, Object cause, Object continuation) {
        switch(kind) {
            case 0: {
                // The collector and cause arguments are ignored; only the continuation is passed
                // on.
                return new ResumeLambda((TaskCompletionSource) target, (Continuation) continuation, 0).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                // Any nonzero kind is rebuilt as kind 1, which runs the same default branch.
                return new ResumeLambda((CompletionTracker) target, (Continuation) continuation, 1).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object owner = target;
        switch(kind) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure rethrows when obj is a failed Result, so the target is not
                // touched on failure.
                ResultKt.throwOnFailure(obj);
                ((TaskCompletionSource) owner).getClass();
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                ((CompletionTracker) owner).finished = true;
                return Unit.INSTANCE;
            }
        }
    }
}
