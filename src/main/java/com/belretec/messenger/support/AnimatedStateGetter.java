/*
 * Computes values derived from a single anchored-draggable state object and returns them through a
 * no-argument function, so callers can read them lazily. The kind value fixed at construction
 * picks the computation: the anchor set, the anchors paired with the settled value, the value the
 * drag currently points at, the progress between the current and target anchors, or a target
 * computed from the offset.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class AnimatedStateGetter extends Lambda implements Function0 {
   public final SuspendFunction $anchoredDraggableState;

   /**
    * Selects the branch in invoke: 0 to 3 pick fixed cases, and any other value takes the default
    * branch.
    */
   public final int kind;

   public AnimatedStateGetter(SuspendFunction state, int kind) {
      super(0);
      this.kind = kind;
      this.$anchoredDraggableState = state;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return this.$anchoredDraggableState.getAnchors();
         case 1: {
            SuspendFunction state = this.$anchoredDraggableState;
            AnchorSet anchors = state.getAnchors();
            Object value = state.settledValueState.getValue();
            return new Pair<>(anchors, value);
         }
         case 2: {
            SuspendFunction state = this.$anchoredDraggableState;
            Object value = state.dragTargetState.getValue();
            // A non-null drag target is returned as is; a value is derived from the offset only
            // when the drag target is null.
            if (value == null) {
               float offset = state.offsetState.floatValue();
               boolean naN = Float.isNaN(offset);
               ValueState current = state.currentValueState;
               // A NaN offset gives no usable position, so the current value is returned
               // unchanged.
               if (!naN) {
                  value = current.getValue();
                  MapAnchorSet anchors = (MapAnchorSet) state.getAnchors();
                  float position = anchors.positionOf(value);
                  // The current value stands if its anchor already sits at the offset or has no
                  // position; otherwise the code searches for the anchor nearest the offset.
                  if (position != offset && !Float.isNaN(position)) {
                     Object closest;
                     // When the current anchor lies below the offset the search passes true,
                     // otherwise false; a null result keeps the current value.
                     if (position < offset) {
                        closest = anchors.closestAnchor(offset, true);
                        if (closest != null) {
                           value = closest;
                        }
                     } else {
                        closest = anchors.closestAnchor(offset, false);
                        if (closest != null) {
                           value = closest;
                        }
                     }
                  }
               } else {
                  value = current.getValue();
               }
            }
            return value;
         }
         case 3: {
            // Fraction of the way from the current anchor to the target anchor, clamped to [0, 1].
            SuspendFunction state = this.$anchoredDraggableState;
            AnchorSet anchors = state.getAnchors();
            Object currentValue = state.currentValueState.getValue();
            float start = ((MapAnchorSet) anchors).positionOf(currentValue);
            AnchorSet targetAnchors = state.getAnchors();
            Object targetValue = state.targetValueState.getValue();
            float distance = ((MapAnchorSet) targetAnchors).positionOf(targetValue) - start;
            float abs = Math.abs(distance);
            boolean naN = Float.isNaN(abs);
            float progress = 1.0F;
            // Example: start 0, target 100 and offset 25 give 0.25. Offset 100 gives 1.0, which is
            // above 0.999999, so progress stays 1. Offset -10 gives -0.1, which is below 1e-6, so
            // progress is 0. A zero or NaN distance leaves progress at 1.
            if (!naN && abs > 1.0E-6F) {
               float fraction = (state.requireOffset() - start) / distance;
               if (fraction < 1.0E-6F) {
                  progress = 0.0F;
               } else if (!(fraction > 0.999999F)) {
                  progress = fraction;
               }
            }
            return progress;
         }
         default: {
            SuspendFunction state = this.$anchoredDraggableState;
            Object value = state.dragTargetState.getValue();
            if (value == null) {
               float offset = state.offsetState.floatValue();
               boolean naN = Float.isNaN(offset);
               ValueState current = state.currentValueState;
               // Calls computeTarget with the offset, 0.0F and the current value, unless the
               // offset is NaN.
               value = !naN ? state.computeTarget(offset, 0.0F, current.getValue()) : current.getValue();
            }
            return value;
         }
      }
   }
}
