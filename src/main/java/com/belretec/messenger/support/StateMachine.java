/*
 * Declares one step method that takes a continuation and returns an untyped result.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

/** Advances step by step, suspending between steps; re-entered through {@link StateContinuation}. */
public interface StateMachine {
    Object advance(Continuation<?> continuation);
}
