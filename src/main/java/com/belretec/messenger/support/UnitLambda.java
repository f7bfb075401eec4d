/*
 * Kotlin one-argument function that ignores its argument and always returns Unit.INSTANCE; the
 * constructor passes its arity to Lambda.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UnitLambda extends Lambda implements Function1 {
   public static final int DEFAULT_ID;

   static {
      DEFAULT_ID = 0;
      // The instance is created but not kept.
      new UnitLambda(1);
   }

   @Override
   public final Object invoke(Object value) {
      return Unit.INSTANCE;
   }

   public UnitLambda(int arity) {
      super(arity);
   }
}
