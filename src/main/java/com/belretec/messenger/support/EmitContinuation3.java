/*
 * Coroutine frame that lets GuardedFlowCollector.emit suspend and later resume. invokeSuspend
 * stores the resumed result and sets the top bit of label, keeping its lower bits. It then
 * re-enters emit with a null value and this frame.
 */
package com.belretec.messenger.support;

public final class EmitContinuation3 extends CoroutineFrame {
   public Object result;
   public int label;
   public final GuardedFlowCollector flow;

   public EmitContinuation3(GuardedFlowCollector flow, ResumableCallback completion) {
      super(completion);
      this.flow = flow;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return flow.emit(null, this);
   }
}
