package com.belretec.messenger.support;

import kotlin.jvm.functions.Function0;

/**
 * Runs a task within a scope.
 */
public interface ScopedTask {

    /**
     * @param scope the scope in which the task is run.
     * @param task the task to run.
     * @param continuation the continuation of the suspending call.
     * @return the result of the call.
     */
    Object run(CoordinatorBase scope, Function0 task, ContinuationImpl continuation);
}
