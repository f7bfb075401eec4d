/*
 * Suspend lambda with four variants, picked by the arity field, each taking a receiver, an
 * argument and a continuation. invoke casts the receiver and argument to the types its variant
 * expects. It then creates a fresh instance of the same variant with the given continuation and
 * runs its body at once. The body only checks the resumed result, so a variant either throws from
 * that check or finishes with Unit.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class ResultSuspendLambda2 extends SuspendLambdaBase implements ContentFunction {
   public final int arity;

   /**
    * lambdaArity goes to the base class, while arity only chooses the variant.
    */
   public ResultSuspendLambda2(int lambdaArity, int arity, Continuation completion) {
      super(lambdaArity, completion);
      this.arity = arity;
   }

   @Override
   public final Object invoke(Object receiver, Object argument, Object continuation) {
      // Values 0, 1 and 2 have their own cases, and any other value takes the PressScope branch.
      // Each case passes 3 as the base-class arity.
      switch (this.arity) {
         case 0: {
            FlowCollector2 collector = (FlowCollector2) receiver;
            Throwable cause = (Throwable) argument;
            Continuation completion = (Continuation) continuation;
            return new ResultSuspendLambda2(3, 0, completion).invokeSuspend(Unit.INSTANCE);
         }
         case 1: {
            CoroutineScope scope = (CoroutineScope) receiver;
            long position = ((Size2) argument).packedValue;
            Continuation completion = (Continuation) continuation;
            return new ResultSuspendLambda2(3, 1, completion).invokeSuspend(Unit.INSTANCE);
         }
         case 2: {
            CoroutineScope scope = (CoroutineScope) receiver;
            ((Number) argument).floatValue();
            Continuation completion = (Continuation) continuation;
            return new ResultSuspendLambda2(3, 2, completion).invokeSuspend(Unit.INSTANCE);
         }
         default: {
            PressScope pressScope = (PressScope) receiver;
            long position = ((Size2) argument).packedValue;
            Continuation completion = (Continuation) continuation;
            return new ResultSuspendLambda2(3, 3, completion).invokeSuspend(Unit.INSTANCE);
         }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch (this.arity) {
         case 0:
         case 1:
         case 2:
         default:
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // If throwOnFailure throws for this result, the exception leaves the lambda and Unit
            // is not returned.
            ResultUtils.throwOnFailure(result);
            return Unit.INSTANCE;
      }
   }
}
