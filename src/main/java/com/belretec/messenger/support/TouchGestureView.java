/*
 * Feeds a view's touch events into a gesture detector that is wired back to the view through a
 * GestureEventBridge. The nested SimpleOnGestureListener gives a no-op default for every gesture
 * callback, so subclasses override only the ones they need. The view passes its GestureManager to
 * the base class, and the detector is created once in the constructor.
 */
package com.belretec.messenger.support;

import android.content.Context;
import android.view.MotionEvent;

public class TouchGestureView extends BaseTouchGesture {
    public final GestureDetectorHolder gestureDetector;

    /**
     * Every boolean callback answers false, meaning the gesture is not consumed, except onDown.
     */
    public static class SimpleOnGestureListener implements TouchGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            // Only listeners of this kind claim the down event
            return this instanceof GestureHandlers.ConsumingHandler;
        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return false;
        }
    }

    public TouchGestureView(Context context, GestureManager gestureManager) {
        super(context, gestureManager);
        GestureEventBridge listener = new GestureEventBridge(this);
        this.gestureDetector = new GestureDetectorHolder(context, listener);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Whether the event counts as handled is decided only by the detector; the base class's
        // own onTouchEvent is not called.
        return this.gestureDetector.detector.onTouchEvent(motionEvent);
    }
}
