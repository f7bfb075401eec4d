/*
 * Detects a two-finger sideways shove, in which both pointers move horizontally while the line
 * between them stays near vertical. Each move adds the change of the pointers' horizontal midpoint
 * to accumulatedDelta. Once the total reaches minDistance and the base allows type 14, the
 * listener's begin callback may start the gesture, and after that each nonzero move is reported.
 * reset clears the total, and stopping calls the listener's end callback.
 */
package com.belretec.messenger.support;

import android.content.Context;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashSet;

public class RotationGestureDetector2 extends GestureDetectorBase {
    /**
     * Holds only type 14 and is returned by getHandledTypes.
     */
    public static final HashSet SUPPORTED_TYPES;
    /**
     * Largest allowed deviation, in degrees, of the pointer line from vertical.
     */
    public float maxAngleDeviation;
    /**
     * Smallest absolute accumulated horizontal travel, in getX units, before the gesture may
     * begin.
     */
    public float minDistance;
    /**
     * Running sum of previous midpoint minus current midpoint, so it is positive for leftward
     * motion.
     */
    public float accumulatedDelta;

    static {
        HashSet types = new HashSet();
        SUPPORTED_TYPES = types;
        types.add(14);
    }

    public RotationGestureDetector2(Context context, GestureManager manager) {
        super(context, manager);
    }

    @Override  // com.belretec.messenger.support.GestureDetectorBase
    public final boolean canExecute(int gestureType) {
        // Ignores gestureType and always checks type 14 in the base. Example: with minDistance 20,
        // a total of -25 passes because its absolute value is 25.
        return Math.abs(this.accumulatedDelta) >= this.minDistance && super.canExecute(14);
    }

    @Override  // com.belretec.messenger.support.GestureDetectorBase
    public final boolean analyzeMovement() {
        MotionEvent current = this.currentEvent;
        ArrayList pointerIds = this.pointerIds;
        // pointerIds must hold at least two ids that are present in both the current and previous
        // events.
        float currentX = current.getX(current.findPointerIndex(((int)(((Integer)pointerIds.get(0))))));
        MotionEvent current1 = this.currentEvent;
        float currentMid = (current1.getX(current1.findPointerIndex(((int)(((Integer)pointerIds.get(1)))))) + currentX) / 2.0f;
        MotionEvent previous = this.previousEvent;
        float previousX = previous.getX(previous.findPointerIndex(((int)(((Integer)pointerIds.get(0))))));
        MotionEvent previous1 = this.previousEvent;
        // Example: a previous midpoint of 100 and a current one of 110 give a delta of -10.
        float delta = (previous1.getX(previous1.findPointerIndex(((int)(((Integer)pointerIds.get(1)))))) + previousX) / 2.0f - currentMid;
        this.accumulatedDelta += delta;
        // While the gesture runs, each nonzero move returns onSidewaysShove's answer; a zero move
        // falls through to the begin check below.
        if(this.isInProgress && delta != 0.0f) {
            return ((SidewaysShoveListener)this.listener).onSidewaysShove(this, delta, this.accumulatedDelta);
        }
        if(this.canExecute(14) && ((SidewaysShoveListener)this.listener).onSidewaysShoveBegin(this)) {
            this.gestureStarted();
            return true;
        }
        return false;
    }

    @Override  // com.belretec.messenger.support.GestureDetectorBase
    public final boolean isSloppyGesture() {
        boolean sloppy = super.isSloppyGesture();
        boolean result = true;
        if(!sloppy) {
            ArrayList pointerIds = this.pointerIds;
            PointerVector vector = (PointerVector)this.pointerDistances.get(new PointerPair(((Integer)pointerIds.get(0)), ((Integer)pointerIds.get(1))));
            // atan2 gives the pointer line's angle, and abs with toDegrees folds it into 0 to 180.
            // The gesture counts as not sloppy only within maxAngleDeviation of 90. Example: dx 10
            // and dy 100 give about 84.3 degrees, a deviation of 5.7.
            if(Math.abs(Math.toDegrees(Math.abs(Math.atan2(vector.dy, vector.dx))) - 90.0) <= this.maxAngleDeviation) {
                result = false;
            }
        }
        return result;
    }

    @Override  // com.belretec.messenger.support.GestureDetectorBase
    public final void reset() {
        // Only the running total is cleared here.
        this.accumulatedDelta = 0.0f;
    }

    @Override  // com.belretec.messenger.support.GestureDetectorBase
    public final void onGestureStopped() {
        // Base stop handling runs before the listener's end callback.
        super.onGestureStopped();
        ((SidewaysShoveListener)this.listener).onSidewaysShoveEnd(this);
    }

    @Override  // com.belretec.messenger.support.GestureDetectorBase
    public final HashSet getHandledTypes() {
        return RotationGestureDetector2.SUPPORTED_TYPES;
    }
}
