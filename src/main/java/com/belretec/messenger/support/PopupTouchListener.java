/*
 * Lets a drag that starts on an anchor view carry on into a popup. Once the active pointer leaves
 * the view's bounds plus the touch slop, the listener shows the popup and from then on forwards
 * each touch event to the popup's content view. While not dragging, it posts tap and long-press
 * timeout runnables on the anchor and removes them on up, on cancel, or when a drag starts.
 * Subclasses supply the popup through getPopup and may override showPopup and dismissPopup. With
 * the base versions, which return true, a showing popup is dismissed as soon as forwarding stops.
 */
package com.belretec.messenger.support;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class PopupTouchListener implements View.OnTouchListener, View.OnAttachStateChangeListener {
   public boolean isDragging;
   public final View anchorView;
   public int activePointerId;
   public final float touchSlop;
   public final int tapTimeout;
   /**
    * Midway between the tap timeout and the system long-press timeout; for example, 100 ms and 500
    * ms give 300 ms.
    */
   public final int longPressTimeout;
   /**
    * Created on the first ACTION_DOWN and reused for later touches; either stays null until then.
    */
   public TouchTimeoutRunnable pendingTapRunnable;
   public TouchTimeoutRunnable pendingLongPressRunnable;
   /**
    * Reused screen-location buffer, so forwarding allocates no array per event.
    */
   public final int[] locationBuffer = new int[2];

   
   public PopupTouchListener(View anchorView) {
      this.anchorView = anchorView;
      anchorView.setLongClickable(true);
      // Registers itself for attach-state changes so that detaching the view resets the drag
      // state.
      anchorView.addOnAttachStateChangeListener(this);
      this.touchSlop = (float)ViewConfiguration.get(anchorView.getContext()).getScaledTouchSlop();
      this.tapTimeout = ViewConfiguration.getTapTimeout();
      this.longPressTimeout = (ViewConfiguration.getLongPressTimeout() + this.tapTimeout) / 2;
   }

   
   public abstract DialogController getPopup();

   
   /**
    * Returning true tells onTouch the drag has started; an override that returns false keeps the
    * listener out of drag mode.
    */
   public boolean showPopup() {
      DialogController popup = this.getPopup();
      if(popup != null && !popup.isShowing()) {
         popup.show();
      }

      return true;
   }

   
   /**
    * Always returns true here, and onTouch negates that to end the drag.
    */
   public boolean dismissPopup() {
      DialogController popup = this.getPopup();
      if(popup != null && popup.isShowing()) {
         popup.dismiss();
      }

      return true;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      boolean wasDragging = this.isDragging;
      View anchorView = this.anchorView;
      boolean dragging;
      if(wasDragging) {
         DialogController popup = this.getPopup();
         if(popup != null && popup.isShowing()) {
            PopupListView contentView = popup.getContentView();
            if(contentView != null && contentView.isShown()) {
               // Forward the event to the popup's content in its own coordinates.
               MotionEvent forwardedEvent = MotionEvent.obtainNoHistory(event);
               int[] location = this.locationBuffer;
               anchorView.getLocationOnScreen(location);
               // Converts anchor-local coordinates to screen coordinates and then to content-local
               // ones. For example, an event at (10,20) with the anchor at (100,200) and the
               // content at (50,300) arrives as (60,-80).
               forwardedEvent.offsetLocation((float)location[0], (float)location[1]);
               contentView.getLocationOnScreen(location);
               forwardedEvent.offsetLocation((float)(-location[0]), (float)(-location[1]));
               boolean handled = contentView.onForwardedEvent(forwardedEvent, this.activePointerId);
               forwardedEvent.recycle();
               int actionMasked = event.getActionMasked();
               // Actions 1 and 3 are ACTION_UP and ACTION_CANCEL; they end forwarding even when
               // the content handled them.
               if(handled && actionMasked != 1 && actionMasked != 3) {
                  this.isDragging = true;
                  return true;
               }
            }
         }

         // Reached when the popup is gone, its content is hidden, or forwarding ended; the popup
         // is dismissed and dragging becomes false.
         dragging = !this.dismissPopup();
      } else {
         dragging = false;
         if(anchorView.isEnabled()) {
            switch(event.getActionMasked()) {
            // ACTION_DOWN records which pointer to track and starts both timeouts.
            case 0:
               this.activePointerId = event.getPointerId(0);
               if(this.pendingTapRunnable == null) {
                  this.pendingTapRunnable = new TouchTimeoutRunnable(this, 0);
               }

               anchorView.postDelayed(this.pendingTapRunnable, (long)this.tapTimeout);
               if(this.pendingLongPressRunnable == null) {
                  this.pendingLongPressRunnable = new TouchTimeoutRunnable(this, 1);
               }

               anchorView.postDelayed(this.pendingLongPressRunnable, (long)this.longPressTimeout);
               break;
            // ACTION_UP and ACTION_CANCEL drop both timeouts.
            case 1:
            case 3:
               this.cancelPendingCallbacks();
               break;
            case 2:
               // ACTION_MOVE tracks only the pointer that went down; if that pointer is gone,
               // findPointerIndex returns -1 and the move is ignored.
               int pointerIndex = event.findPointerIndex(this.activePointerId);
               if(pointerIndex >= 0) {
                  float x = event.getX(pointerIndex);
                  float y = event.getY(pointerIndex);
                  float slop = this.touchSlop;
                  // With a view width of 200 and a slop of 8, x from -8 up to just below 208
                  // counts as inside, and x of 210 starts the drag.
                  float negativeSlop = -slop;
                  // Start dragging once the pointer leaves the view's bounds plus the touch slop.
                  if(!(x >= negativeSlop) || !(y >= negativeSlop) || !(x < (float)(anchorView.getRight() - anchorView.getLeft()) + slop)
                        || !(y < (float)(anchorView.getBottom() - anchorView.getTop()) + slop)) {
                     this.cancelPendingCallbacks();
                     // Stops the parent from intercepting the rest of the gesture once the popup
                     // takes over.
                     anchorView.getParent().requestDisallowInterceptTouchEvent(true);
                     if(this.showPopup()) {
                        dragging = true;
                     }
                  }
               }
               break;
            default:
               break;
            }
         }

         // A synthetic ACTION_CANCEL (action 3) ends the anchor's own press handling once the drag
         // begins.
         if(dragging) {
            long now = SystemClock.uptimeMillis();
            MotionEvent cancelEvent = MotionEvent.obtain(now, now, 3, 0.0F, 0.0F, 0);
            anchorView.onTouchEvent(cancelEvent);
            cancelEvent.recycle();
         }
      }

      this.isDragging = dragging;
      // Consumes the event if a drag is active now or was active before it, so the event that ends
      // a drag is consumed too.
      return dragging || wasDragging;
   }

   @Override
   public final void onViewAttachedToWindow(View view) {
   }

   @Override
   public final void onViewDetachedFromWindow(View view) {
      this.isDragging = false;
      this.activePointerId = -1;
      TouchTimeoutRunnable tapRunnable = this.pendingTapRunnable;
      if(tapRunnable != null) {
         this.anchorView.removeCallbacks(tapRunnable);
      }

   }

   /**
    * Removes both timeout runnables, skipping any that has not been created yet.
    */
   public final void cancelPendingCallbacks() {
      TouchTimeoutRunnable runnable = this.pendingLongPressRunnable;
      View view = this.anchorView;
      if(runnable != null) {
         view.removeCallbacks(runnable);
      }

      runnable = this.pendingTapRunnable;
      if(runnable != null) {
         view.removeCallbacks(runnable);
      }

   }
}
