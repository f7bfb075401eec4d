/*
 * Holds the state of an animated circle: a task scope and consent flow passed in, a derived
 * progress value, a visibility flag that starts false, four float states and a lock handle made
 * for each instance. The start and end values come from the constructor, while the current value
 * and the angle start at zero.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.FloatState;

import org.jetbrains.annotations.NotNull;

public final class AnimatedCircleState
{
    public final TaskScope theme;
    public final ConsentStateFlow colors;
    public final DerivedValue progress;
    public final LazyRef visible;
    public final FloatState currentValue;
    public final FloatState animatedAngle;
    public final FloatState endValue;
    public final FloatState startValue;
    public final LockHandle mutex;

    public AnimatedCircleState(@NotNull final TaskScope theme, @NotNull final ConsentStateFlow colors, final float start, final float value)
    {
        this.theme = theme;
        this.colors = colors;
        // The lambda is given this instance and selector 1; getProgress reads this derived value
        // and unboxes it as a float.
        this.progress = StateFactory.derived(new CircleStateLambda(this,1));
        this.visible = StateFactory.mutable(Boolean.FALSE);
        this.currentValue = RectHelper.mutableFloat(0.0f);
        this.animatedAngle = RectHelper.mutableFloat(0.0f);
        this.endValue = RectHelper.mutableFloat(value);
        this.startValue = RectHelper.mutableFloat(start);
        this.mutex = new LockHandle();
    }

    public final float getProgress()
    {
        return ((Number)this.progress.getValue()).floatValue();
    }

    public final boolean isVisible()
    {
        return (boolean)(Boolean)this.visible.getValue();
    }
}
