/*
 * Detects scale gestures in two modes: a pinch across several pointers, and a quick scale whose
 * span is measured around focusPoint. onTouchEvent feeds each event to both the base detector and
 * a GestureDetector. The base class calls back into updateScale, shouldAbort, reset and
 * finishScale, which share the span fields and the quickScaling flag. A scale begins only after
 * the span has moved at least spanSlop from where it started, and the listener then receives
 * onScaleBegin, onScale and onScaleEnd.
 */
package com.belretec.messenger.support;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashSet;

public class MultiTouchScaleDetector extends BaseScaleDetector {

    /**
     * The two action ids updateScale asks about: 15 while quick scaling, 1 otherwise.
     */
    public static final HashSet<Integer> SCALE_ACTIONS;
    public float sumDeltaX;
    public float sumDeltaY;
    public float previousSpan;
    public float spanDelta;
    public float spanSlop;
    public boolean isScaling;
    public float scaleFactor;
    public boolean quickScaling;
    public PointF focusPoint;
    public float initialSpan;
    public float currentSpan;
    public final GestureDetectorHolder detector;

    /**
     * No-op listener: onScaleBegin accepts every gesture and onScale reports nothing consumed.
     */
    public static class SimpleScaleListener implements ScaleCallback {
        @Override
        public boolean onScaleBegin(MultiTouchScaleDetector multiTouchScaleDetector) {
            return true;
        }

        @Override
        public boolean onScale(MultiTouchScaleDetector multiTouchScaleDetector) {
            return false;
        }

        @Override
        public void onScaleEnd(MultiTouchScaleDetector multiTouchScaleDetector, float f, float f2) {
        }
    }

    public MultiTouchScaleDetector(Context context, ScaleListener scaleListener) {
        super(context, scaleListener);
        this.detector = new GestureDetectorHolder(context, new ScaleDetectorAdapter(this, 0));
    }

    static {
        HashSet<Integer> hashSet = new HashSet<>();
        hashSet.add(1);
        hashSet.add(15);
        SCALE_ACTIONS = hashSet;
    }

    /**
     * Returns true if either the base detector or the gesture detector consumed the event.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        boolean z;
        int actionMasked = motionEvent.getActionMasked();
        if (this.quickScaling) {
            // While quick scaling, a second pointer going down (5) or a cancel (3) ends the quick
            // scale. A scale in progress is flagged to finish, otherwise the mode is simply
            // cleared; an up event (1) before any scale started also clears it.
            if (actionMasked != 5 && actionMasked != 3) {
                if (!this.inProgress && actionMasked == 1) {
                    this.quickScaling = false;
                }
            } else if (this.inProgress) {
                this.pendingFinish = true;
            } else {
                this.quickScaling = false;
            }
        }
        // The base detector runs first and the gesture detector runs regardless of its result, so
        // both see every event.
        boolean zOnTouchEvent = super.onTouchEvent(motionEvent);
        if (this.detector.gestureDetector.onTouchEvent(motionEvent)) {
            z = true;
        } else {
            z = zOnTouchEvent;
        }
        return false | z;
    }

    /**
     * Returns whether the listener accepted this step.
     */
    @Override
    public final boolean updateScale() {
        boolean z = this.inProgress;
        ArrayList arrayList = this.pointers;
        // A quick scale stops as soon as a second pointer appears.
        if (z && this.quickScaling && arrayList.size() > 1) {
            finishScale();
            return false;
        }
        MotionEvent motionEvent = this.event;
        PointF pointF = this.quickScaling ? this.focusPoint : this.defaultFocus;
        this.sumDeltaX = 0.0f;
        this.sumDeltaY = 0.0f;
        int i = 0;
        // Pointer indices run up to pointers.size(), so the current event must hold at least that
        // many pointers. The doubled sums act as a diameter: two pointers at x = 100 and x = 300
        // around a focus at x = 200 give (100 + 100) × 2 = 400.
        while (i < arrayList.size()) {
            this.sumDeltaX = Math.abs(motionEvent.getX(i) - pointF.x) + this.sumDeltaX;
            this.sumDeltaY = Math.abs(motionEvent.getY(i) - pointF.y) + this.sumDeltaY;
            i++;
        }
        this.sumDeltaX *= 2.0f;
        float f = this.sumDeltaY * 2.0f;
        this.sumDeltaY = f;
        // A quick scale measures only vertical distance; a pinch uses the diagonal of both sums.
        if (this.quickScaling) {
            this.currentSpan = f;
        } else {
            this.currentSpan = (float) Math.hypot(this.sumDeltaX, f);
        }
        // initialSpan is zero only after reset, so the first measurement of a gesture becomes the
        // reference for spanDelta.
        if (this.initialSpan == 0.0f) {
            this.initialSpan = this.currentSpan;
        }
        this.spanDelta = Math.abs(this.initialSpan - this.currentSpan);
        float f3 = 1.0f;
        // The factor grows when the pointer is above the focus and the span shrinks, or below it
        // and the span grows, and otherwise shrinks. For example, a previous span of 100 and a
        // current one of 120 below the focus give 1 + |1 − 1.2| × 0.5 = 1.1.
        if (this.quickScaling) {
            boolean z2 = true;
            boolean z3 = motionEvent.getY() < this.focusPoint.y && this.currentSpan < this.previousSpan;
            if (motionEvent.getY() <= this.focusPoint.y || this.currentSpan <= this.previousSpan) {
                z2 = false;
            }
            float fAbs = Math.abs(1.0f - (this.currentSpan / this.previousSpan)) * 0.5f;
            // With no previous span the factor stays 1.0, so the division above is never used.
            if (!(this.previousSpan <= 0.0f)) {
                f3 = (z3 || z2) ? fAbs + 1.0f : 1.0f - fAbs;
            }
        } else {
            // A pinch uses the plain ratio, for example 200 to 250 gives 1.25; with no previous
            // span the factor stays 1.0.
            float f4 = this.previousSpan;
            if (f4 > 0.0f) {
                f3 = this.currentSpan / f4;
            }
        }
        this.scaleFactor = f3;
        // Set true exactly when the factor is below 1.
        this.isScaling = f3 < 1.0f;
        boolean zIsActionAllowed = false;
        // During a scale each step goes to onScale; otherwise the gesture starts only when its
        // action id is allowed and the span has moved at least spanSlop.
        if (this.inProgress && this.currentSpan > 0.0f) {
            zIsActionAllowed = ((ScaleCallback) this.listener).onScale(this);
        } else if (isActionAllowed(this.quickScaling ? 15 : 1) && this.spanDelta >= this.spanSlop) {
            zIsActionAllowed = ((ScaleCallback) this.listener).onScaleBegin(this);
            if (zIsActionAllowed) {
                notifyScaleStarted();
            }
        }
        // Saving the span last makes the next call's factor relative to this step.
        this.previousSpan = this.currentSpan;
        return zIsActionAllowed;
    }

    @Override
    public final int getTouchMode() {
        // Reports 2 only for a pinch in progress, and 1 in every other case.
        return (!this.inProgress || this.quickScaling) ? 1 : 2;
    }

    @Override
    public final boolean shouldAbort() {
        // A pinch needs at least two pointers to continue, while a quick scale continues with one.
        if (super.shouldAbort() || (!this.quickScaling && this.pointers.size() < 2)) {
            return true;
        }
        return false;
    }

    /**
     * quickScaling and focusPoint are left untouched, so the mode survives a reset.
     */
    @Override
    public final void reset() {
        this.initialSpan = 0.0f;
        this.spanDelta = 0.0f;
        this.currentSpan = 0.0f;
        this.previousSpan = 0.0f;
        this.scaleFactor = 1.0f;
    }

    @Override
    public final void finishScale() {
        // onScaleEnd runs before quickScaling is cleared, so the listener still sees the mode that
        // ended.
        super.finishScale();
        ((ScaleCallback) this.listener).onScaleEnd(this, this.focusX, this.focusY);
        this.quickScaling = false;
    }

    @Override
    public final HashSet<Integer> getScaleActions() {
        return SCALE_ACTIONS;
    }
}
