/*
 * One execute method that takes any argument and a continuation and returns an untyped result.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

/** A suspending operation run as a state machine, re-entered through {@link OperationContinuation}. */
public interface SuspendingOperation {
    Object execute(Object argument, Continuation<?> continuation);
}
