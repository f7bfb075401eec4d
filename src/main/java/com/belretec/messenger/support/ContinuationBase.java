/*
 * Abstract base of suspend-function state frames; the constructor only forwards completion, the
 * continuation that receives the frame's result.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Kotlin's {@code ContinuationImpl} under a project name: the base of the suspend functions' continuation frames. */
public abstract class ContinuationBase extends ContinuationImpl {
    public ContinuationBase(Continuation<Object> completion) {
        super(completion);
    }
}
