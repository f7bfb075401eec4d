/*
 * Composable-content lambda that captures the sixteen arguments of a flow view. Each time it is
 * invoked with a Composer and change flags, it renders the view by passing all of those arguments
 * unchanged to FlowViewKt.flowViewWrapper. The values sit in final fields, so every invocation
 * repeats the same call with identical inputs.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.feature.recurringSlotReservation.components.FlowViewKt;

public final class ReservationFlowFunction implements Function2 {
   public final String reservationId;
   public final Function0 onConfirm;
   public final UiContext slot;
   public final boolean isEnabled;
   public final boolean allowCancel;
   public final boolean showLabel;
   public final String label;
   public final boolean isSelected;
   public final String subtitle;
   public final long timeoutMillis;
   public final Function0 onRetry;
   public final ResourceHelper resourceHelper;
   public final Function2 content;
   public final int width;
   public final int paddingHorizontal;
   public final int paddingVertical;

   /**
    * Stores each argument exactly as given, with no validation; nulls are passed on to the
    * wrapper.
    */
   public ReservationFlowFunction(String reservationId, Function0 onConfirm, UiContext slot, boolean isEnabled, boolean allowCancel, boolean showLabel, String label, boolean isSelected, String subtitle, long timeoutMillis, Function0 onRetry, ResourceHelper resourceHelper, Function2 content, int width, int paddingHorizontal, int paddingVertical) {
      this.reservationId = reservationId;
      this.onConfirm = onConfirm;
      this.slot = slot;
      this.isEnabled = isEnabled;
      this.allowCancel = allowCancel;
      this.showLabel = showLabel;
      this.label = label;
      this.isSelected = isSelected;
      this.subtitle = subtitle;
      this.timeoutMillis = timeoutMillis;
      this.onRetry = onRetry;
      this.resourceHelper = resourceHelper;
      this.content = content;
      this.width = width;
      this.paddingHorizontal = paddingHorizontal;
      this.paddingVertical = paddingVertical;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      int changed = (Integer) changedArg;
      // The order must match flowViewWrapper's parameters. Several neighbouring values share a
      // type (booleans, Strings, ints, Function0s), so a swap would still compile but would reach
      // the wrong parameter.
      return FlowViewKt.flowViewWrapper(this.reservationId, this.onConfirm, this.slot, this.isEnabled, this.allowCancel, this.showLabel, this.label, this.isSelected, this.subtitle, this.timeoutMillis, this.onRetry, this.resourceHelper, this.content, this.width, this.paddingHorizontal, this.paddingVertical, composer, changed);
   }
}
