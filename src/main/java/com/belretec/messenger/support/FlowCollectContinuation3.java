package com.belretec.messenger.support;

public final class FlowCollectContinuation3 extends ContinuationImpl {
   public int label;
   public final StateApplier collector;
   public Object result;

   public FlowCollectContinuation3(StateApplier collector, Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit(null, this);
   }
}
