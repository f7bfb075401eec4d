/*
 * Transition listener that calls ColorResolver2.setLayoutSuppressed on its container as the
 * transition starts, pauses, resumes and ends. Start, pause and end pass false; resume passes
 * true. The flag is set on pause and cleared on resume, and it decides whether onTransitionEnd
 * makes its own call. The listener then removes itself from the transition.
 */
package com.belretec.messenger.support;

import android.view.ViewGroup;

public final class SuppressLayoutListener extends TransitionCallbacks {
   /**
    * Is true while the transition is paused, and then stops onTransitionEnd from un-suppressing
    * layout again.
    */
   public boolean layoutSuppressed = false;
   public final ViewGroup container;

   public SuppressLayoutListener(ViewGroup container) {
      this.container = container;
   }

   @Override
   public final void onTransitionStart() {
      ColorResolver2.setLayoutSuppressed(this.container, false);
   }

   @Override
   public final void onTransitionResume() {
      ColorResolver2.setLayoutSuppressed(this.container, true);
      this.layoutSuppressed = false;
   }

   @Override
   public final void onTransitionEnd(TransitionHandle transition) {
      if (!this.layoutSuppressed) {
         ColorResolver2.setLayoutSuppressed(this.container, false);
      }

      // Runs whether or not the flag was set.
      transition.removeListener(this);
   }

   @Override
   public final void onTransitionPause(TransitionHandle transition) {
      ColorResolver2.setLayoutSuppressed(this.container, false);
      this.layoutSuppressed = true;
   }
}
