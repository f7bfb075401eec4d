/*
 * Captures every argument of one SurfaceContent.draw call so that the same call can be replayed
 * later. The replay runs as a two-argument function that receives a Composer and a change mask and
 * returns Unit.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DrawCallbackLambda extends Lambda implements Function2 {
   public final boolean $checked;

   /**
    * Receiver whose draw method invoke replays.
    */
   public final SurfaceContent this$0;

   public final float $borderWidth;

   public final long $shadowColor;

   public final long $disabledElevation;

   /**
    * Defaults mask, passed unchanged as the last argument of draw.
    */
   public final int $$default;

   public final boolean $clip;

   public final long $contentColor;

   public final Modifier $modifier;

   public final float $pressedElevation;

   public final boolean $enabled;

   public final long $containerColor;

   public final UnavailableItemsState $shape;

   public final float $elevation;

   public final float $focusedElevation;

   public final ArrangementHolder $interactionSource;

   /**
    * Change mask captured from the original call; invoke sets its lowest bit before replaying.
    */
   public final int $$changed;

   public final long $borderColor;

   public final float $tonalElevation;

   /**
    * The parameter order differs from the field order. Each value is stored as given, and changed
    * and defaults become the two mask fields.
    */
   public DrawCallbackLambda(SurfaceContent owner, Modifier modifier, UnavailableItemsState shape, ArrangementHolder interactionSource, long containerColor, long contentColor, long borderColor, float borderWidth, float elevation, float pressedElevation, float focusedElevation, long disabledElevation, boolean enabled, long shadowColor, boolean checked, float tonalElevation, boolean clip, int changed, int defaults) {
      super(2);
      this.this$0 = owner;
      this.$modifier = modifier;
      this.$shape = shape;
      this.$interactionSource = interactionSource;
      this.$containerColor = containerColor;
      this.$contentColor = contentColor;
      this.$borderColor = borderColor;
      this.$borderWidth = borderWidth;
      this.$elevation = elevation;
      this.$pressedElevation = pressedElevation;
      this.$focusedElevation = focusedElevation;
      this.$disabledElevation = disabledElevation;
      this.$enabled = enabled;
      this.$shadowColor = shadowColor;
      this.$checked = checked;
      this.$tonalElevation = tonalElevation;
      this.$clip = clip;
      this.$$changed = changed;
      this.$$default = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Number)changedArg).intValue();
      // Example: a stored mask of 6 becomes 7 and a stored mask of 7 stays 7; no other bits
      // change.
      int changed = this.$$changed | 1;
      // Arguments follow draw's parameter order, with the composer and the adjusted mask inserted
      // after clip and the defaults mask last.
      this.this$0.draw(this.$modifier, this.$shape, this.$interactionSource, this.$containerColor, this.$contentColor, this.$borderColor, this.$borderWidth, this.$elevation, this.$pressedElevation, this.$focusedElevation, this.$disabledElevation, this.$enabled, this.$shadowColor, this.$checked, this.$tonalElevation, this.$clip, composer, changed, this.$$default);
      return Unit.INSTANCE;
   }
}
