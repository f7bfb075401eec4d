/*
 * Continuation for a suspended ProgressCallback.update that, when resumed, re-enters update with
 * itself.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state of a suspended {@link ProgressCallback} call.
 */
public final class ProgressContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final ProgressCallback progress$delegate;

  public ProgressContinuation(ProgressCallback progressDelegate, ContinuationImpl continuation) {
    super(continuation);
    this.progress$delegate = progressDelegate;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Sets the sign bit of label, keeping its lower bits, then calls update with null, 0.0F and
    // this object.
    this.label |= Integer.MIN_VALUE;
    return progress$delegate.update(null, 0.0F, this);
  }
}
