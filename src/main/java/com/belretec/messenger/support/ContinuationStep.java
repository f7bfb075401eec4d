package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Kotlin's {@code ContinuationImpl} under a project name: the base of a suspend function's continuation frame. */
public abstract class ContinuationStep extends ContinuationImpl {
    public ContinuationStep(Continuation<Object> completion) {
        super(completion);
    }
}
