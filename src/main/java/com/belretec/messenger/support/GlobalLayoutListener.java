/*
 * Forwards every global layout pass of a view tree to the Compose view, which refreshes its cached
 * position and dispatches the change.
 */
package com.belretec.messenger.support;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final AndroidComposeView view;

   public GlobalLayoutListener(AndroidComposeView view) {
      this.view = view;
   }

   @Override
   public final void onGlobalLayout() {
      AndroidComposeView.Companion companion = AndroidComposeView.Companion;
      // Runs on every layout callback, so this work repeats on each pass.
      this.view.updatePositionCacheAndDispatch();
   }
}
