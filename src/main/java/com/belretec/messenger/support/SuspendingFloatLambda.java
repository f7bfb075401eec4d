/*
 * Three-argument suspend lambda that launches a coroutine carrying a float in a given scope and
 * then returns Unit. invoke builds a fresh instance bound to the completion, stores the scope and
 * value on it, and calls invokeSuspend directly. Mode 0 pairs a ThresholdHandler target with
 * ThresholdCoroutine; any other mode pairs a SuspendFunction target with FloatSuspendCoroutine.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.jvm.internal.SuspendFunction;

import kotlin.Unit;

public final class SuspendingFloatLambda extends SuspendLambdaBase implements ContentFunction {
   public float value;
   public LaunchScope scope;
   public final int mode;
   public final Object target;

   public SuspendingFloatLambda(Object handler, CompletionHandle continuation, int mode) {
      // Arity 3 matches invoke's scope, float and continuation arguments.
      super(3, continuation);
      this.mode = mode;
      this.target = handler;
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3) {
      int flags = this.mode;
      SuspendingFloatLambda invoke = null;
      LaunchScope coroutineScope = (LaunchScope) p1;
      // Any boxed Number is accepted and narrowed with floatValue.
      float st = ((Number) p2).floatValue();
      CompletionHandle completion = (CompletionHandle) p3;

         switch (flags) {
            case 0:
               // Each call gets its own instance, so the scope and value of concurrent invocations
               // never share the fields of this lambda.
               invoke = new SuspendingFloatLambda((ThresholdHandler) target, completion, 0);
               invoke.scope = coroutineScope;
               invoke.value = st;
               return invoke.invokeSuspend(Unit.INSTANCE);
            default:
               invoke = new SuspendingFloatLambda((SuspendFunction) target, completion, 1);
               invoke.scope = coroutineScope;
               invoke.value = st;
               return invoke.invokeSuspend(Unit.INSTANCE);
         }
   }

   @Override
   public final Object invokeSuspend(Object p1) {
      Object target = this.target;
      switch (this.mode) {
         case 0: {
            SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
            // The incoming result is checked by ResultUtils.throwIfFailure before anything is
            // launched.
            ResultUtils.throwIfFailure(p1);
            // The launch result is discarded and Unit is returned, so this body never returns the
            // unused COROUTINE_SUSPENDED marker.
            CoroutineLaunchers.launch(this.scope, null, null, new ThresholdCoroutine((ThresholdHandler) target, this.value, null), 3);
            return Unit.INSTANCE;
         }
         default: {
            SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
            ResultUtils.throwIfFailure(p1);
            CoroutineLaunchers.launch(this.scope, null, null, new FloatSuspendCoroutine((SuspendFunction) target, this.value, null), 3);
            return Unit.INSTANCE;
         }
      }
   }
}
