/*
 * Frame for resuming a suspended flow collection: it stores the resume result and calls the
 * collector's emit again with null and itself.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectContinuation3 extends ContinuationImpl {
   public int label;
   public final FlowCollector collector;
   public Object result;

   public FlowCollectContinuation3(FlowCollector collector, Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Compiled Kotlin coroutines use this high bit to mark a frame as being resumed; the lower
      // bits still hold the state.
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit(null, this);
   }
}
