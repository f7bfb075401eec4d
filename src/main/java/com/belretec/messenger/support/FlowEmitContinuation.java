/*
 * Continuation that holds the state of a suspended ThresholdCollector.emit call and re-enters emit
 * when resumed.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final ThresholdCollector owner;

   
   public FlowEmitContinuation(ThresholdCollector owner, SuspendContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label to flag a resumption, then passes itself back into emit with a
      // null value.
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit((Object)null, this);
   }
}
