/*
 * Per-frame callback that moves a SpringAnimator forward by one step. From the frame time it works
 * out the play time since the previous frame, scaled by timeScale. It asks the animator's spec for
 * the new value and velocity, going from the current value toward SpringAnimator.target. It stores
 * these along with the frame time and passes the change to onDelta.
 */
package com.belretec.messenger.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SpringAnimationFrame extends Lambda implements Function1 {
    public final float $timeScale;
    public final Function1 $onDelta;
    public final SpringAnimator this$0;

    public SpringAnimationFrame(SpringAnimator springAnimator, float f, Function1 function1) {
        super(1);
        this.this$0 = springAnimator;
        this.$timeScale = f;
        this.$onDelta = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        Vector1D initialValue;
        long frameTime = ((Number) obj).longValue();
        SpringAnimator animator = this.this$0;
        // Long.MIN_VALUE means there was no earlier frame, so the first frame gets a play time of
        // zero.
        if (animator.lastFrameTime == Long.MIN_VALUE) {
            animator.lastFrameTime = frameTime;
        }
        initialValue = new Vector1D(animator.value);
        // Example: frames 16,000,000 apart with a scale of 2.0 give a play time of 8,000,000, in
        // the same unit as the frame time.
        float f = this.$timeScale;
        // A zero time scale jumps straight to the end of the animation
        long playTime = f == 0.0F ? animator.spec.durationOf(new Vector1D(animator.value), SpringAnimator.target, animator.velocity) : MathExtensions.roundToLong((frameTime - animator.lastFrameTime) / f);
        float newValue = ((Vector1D) animator.spec.valueAt(playTime, initialValue, SpringAnimator.target, animator.velocity)).value;
        animator.velocity = (Vector1D) animator.spec.velocityAt(playTime, initialValue, SpringAnimator.target, animator.velocity);
        animator.lastFrameTime = frameTime;
        // Delta is the old value minus the new one, so a value moving from 10 to 7 reports +3.
        float delta = animator.value - newValue;
        animator.value = newValue;
        this.$onDelta.invoke(Float.valueOf(delta));
        return Unit.INSTANCE;
    }
}
