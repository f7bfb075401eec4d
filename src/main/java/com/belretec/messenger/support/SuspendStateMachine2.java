/*
 * Continuation that holds the locals of FlowMerger.merge across suspension. On resume it stores
 * the result, sets the top bit of labelBits and calls merge again with null arguments, passing
 * itself so merge can recognise the resumed call.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

final public class SuspendStateMachine2 extends ContinuationImpl {
   public Object key;
   public Object state;
   public FlowMerger mapper;
   public final FlowMerger owner;
   public int labelBits;
   public Object result;

   public SuspendStateMachine2(FlowMerger merger, ContinuationImpl completion) {
      super(completion);
      this.owner = merger;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.labelBits |= Integer.MIN_VALUE;
      FlowMerger.Companion companion = FlowMerger.COMPANION;
      return this.owner.merge((Object)null, (Object)null, this);
   }
}
