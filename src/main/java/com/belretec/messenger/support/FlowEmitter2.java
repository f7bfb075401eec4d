/*
 * emit returns either a value or the coroutine suspension marker, as suspend functions do when
 * seen from Java.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

/** Emits values, suspending; re-entered through {@link FlowCollectorContinuation2}. */
public interface FlowEmitter2 {
    Object emit(Object value, Continuation<?> continuation);
}
