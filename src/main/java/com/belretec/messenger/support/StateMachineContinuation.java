/*
 * Continuation that, on resumption, re-enters fetchSettings on its owner repository and passes
 * itself back so the call can continue.
 */
package com.belretec.messenger.support;

public final class StateMachineContinuation extends ContinuationImpl {
   public KnowledgeBaseRepository repository;
   public Object caller;
   public int result;
   public final KnowledgeBaseRepository owner;

   public StateMachineContinuation(KnowledgeBaseRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      this.caller = outcome;
      // Setting the sign bit of result flags this re-entry before fetchSettings runs again.
      this.result |= Integer.MIN_VALUE;
      return this.owner.fetchSettings(this);
   }
}
