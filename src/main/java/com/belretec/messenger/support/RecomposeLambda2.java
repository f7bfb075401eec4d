/*
 * Captures the arguments of IndicatorComposables.indicator so that a composer can invoke the same
 * call again.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.Modifier;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeLambda2 extends Lambda implements Function2 {
   public final Modifier modifier;
   public final long startValue;
   public final float alpha;
   public final long endValue;
   public final int flags;
   public final int changedBits;

   public RecomposeLambda2(Modifier modifier, long startValue, float alpha, long endValue, int flags, int changedBits) {
      // Passes 2 to Lambda, the number of arguments invoke takes.
      super(2);
      this.modifier = modifier;
      this.startValue = startValue;
      this.alpha = alpha;
      this.endValue = endValue;
      this.flags = flags;
      this.changedBits = changedBits;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      ComposerHandle composer = (ComposerHandle)composerArg;
      ((Number)changed).intValue();
      // The changed argument is unboxed but its value is discarded. The flags come only from the
      // captured changedBits with bit 0 set; for example, 6 becomes 7 before
      // BitUtils.updateChangedFlags receives it.
      int i = BitUtils.updateChangedFlags(this.changedBits | 1);
      IndicatorComposables.indicator(this.modifier, this.startValue, this.alpha, this.endValue, this.flags, composer, i);
      return Unit.INSTANCE;
   }
}
