/*
 * Two execute overloads, one with an int argument, each taking a continuation and returning an
 * untyped result.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

/** A suspending operation run as a state machine, resumed through its continuation frame. */
public interface SuspendOperation {
    Object execute(int argument, Continuation<?> continuation);

    Object execute(Continuation<?> continuation);
}
