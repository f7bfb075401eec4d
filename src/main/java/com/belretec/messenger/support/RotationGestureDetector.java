/*
 * Two-pointer detector that sums the vertical movement of the midpoint between the first two
 * tracked pointers into rotation. handleMove adds each step to the total and forwards steps to the
 * listener once started. Before that, it starts only when canHandleAction and the listener's
 * onRotationStart both agree.
 */
package com.belretec.messenger.support;

import android.content.Context;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashSet;

public class RotationGestureDetector extends MultiTouchDetector {
    public static final HashSet SUPPORTED_ACTIONS = new HashSet();
    public float angleThreshold;
    public float minAngleDelta;
    public float rotation;

    static {
        SUPPORTED_ACTIONS.add(3);
    }

    public RotationGestureDetector(Context context, GestureManager gestureManager) {
        super(context, gestureManager);
    }

    @Override
    public final boolean canHandleAction(int i) {
        // The argument is ignored and the base is always asked about action 3. The accumulated
        // total must also reach minAngleDelta in absolute size.
        return Math.abs(this.rotation) >= this.minAngleDelta && super.canHandleAction(3);
    }

    @Override
    public final boolean handleMove() {
        MotionEvent motionEvent = this.currentEvent;
        ArrayList arrayList = this.pointerIds;
        // Needs at least two pointer ids, each present in both the current and previous event.
        float currentY = motionEvent.getY(motionEvent.findPointerIndex(((Integer) arrayList.get(0)).intValue()));
        float currentY2 = this.currentEvent.getY(this.currentEvent.findPointerIndex(((Integer) arrayList.get(1)).intValue()));
        float f2 = (currentY + currentY2) / 2.0f;
        float previousY = this.previousEvent.getY(this.previousEvent.findPointerIndex(((Integer) arrayList.get(0)).intValue()));
        float previousY2 = this.previousEvent.getY(this.previousEvent.findPointerIndex(((Integer) arrayList.get(1)).intValue()));
        // Vertical shift of the two-pointer midpoint, previous minus current
        float f3 = (previousY + previousY2) / 2.0f - f2;
        // Example: previous Ys 100 and 120 give a midpoint of 110, and current Ys 90 and 110 give
        // 100, so the step is +10. Upward movement on screen therefore adds positive steps.
        this.rotation += f3;
        if (this.started && f3 != 0.0f) {
            return ((RotationListener) this.rotationListener).onRotate(this, f3);
        }
        if (!canHandleAction(3) || !((RotationListener) this.rotationListener).onRotationStart(this)) {
            return false;
        }
        startGesture();
        return true;
    }

    @Override
    public final boolean isInRotationRange() {
        if (super.isInRotationRange()) {
            return true;
        }
        // Assumes pointerVectors holds an entry for this ordered pair. A missing entry gives null
        // and a NullPointerException on the next line.
        PointerVector pointerVector = (PointerVector) this.pointerVectors.get(new PointerPair((Integer) this.pointerIds.get(0), (Integer) this.pointerIds.get(1)));
        double degrees = Math.toDegrees(Math.abs(Math.atan2(pointerVector.dy, pointerVector.dx)));
        // True only when the pair's direction is more than angleThreshold degrees from both
        // horizontal directions. With a threshold of 30, a 45-degree vector passes, while a
        // 5-degree or 175-degree vector fails.
        return !(degrees <= ((double) this.angleThreshold) || 180.0d - degrees <= ((double) this.angleThreshold));
    }

    @Override
    public final void resetState() {
        // Clearing the total makes canHandleAction measure against minAngleDelta from zero again.
        this.rotation = 0.0f;
    }

    @Override
    public final void onRotationEnd() {
        super.onRotationEnd();
        ((RotationListener) this.rotationListener).onRotationEnd(this);
    }

    @Override
    public final HashSet getRequiredActions() {
        return SUPPORTED_ACTIONS;
    }

    /**
     * Defaults: starting is allowed, onRotate returns false and the end is ignored.
     */
    public static class RotationListenerAdapter implements RotationListener {
        @Override
        public void onRotationEnd(RotationGestureDetector rotationGestureDetector) {
        }

        @Override
        public boolean onRotate(RotationGestureDetector rotationGestureDetector, float f) {
            return false;
        }

        @Override
        public boolean onRotationStart(RotationGestureDetector rotationGestureDetector) {
            return true;
        }
    }
}
