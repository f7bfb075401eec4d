/*
 * Continuation for FlowEmitter2.emit: it carries fields for emit to read once it is resumed, and
 * on resumption it hands itself back to emit.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state of a suspended {@link FlowEmitter2} emit call.
 */
public final class FlowCollectorContinuation2 extends ContinuationImpl {
  public Object X$0;
  public Object X$1;
  public Object X$2;
  public Object X$3;
  public Object X$4;
  public TransitionValues2 tmp0_stack;
  public FlowEmitter2 this$0;
  public int label;
  public Object result;

  public final FlowEmitter2 flow;

  public FlowCollectorContinuation2(FlowEmitter2 flow, Continuation continuation) {
    super(continuation);
    this.flow = flow;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sets the sign bit of label, keeping its lower bits, then re-enters emit with a null value
    // and this same object.
    this.label |= Integer.MIN_VALUE;
    return this.flow.emit(null, this);
  }
}
