/*
 * Animator update listener whose kind, fixed at construction, decides both how target is cast and
 * what the current animated value drives. Kind 0 sets a bottom sheet's shape interpolation, 1 only
 * invalidates a view, and 2 fades a fast scroller's thumb and track. Any other kind sets a text
 * input layout's collapsing-text expansion fraction.
 */
package com.belretec.messenger.support;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.recyclerview.widget.FastScroller;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public ValueUpdateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (kind) {
            case 0:
                // The animator must produce Float values, otherwise the cast throws.
                float fraction = (float) animator.getAnimatedValue();
                SheetShapeDrawable shapeDrawable = ((BottomSheetBehavior) target).materialShapeDrawable;
                // Without a shape drawable the update is skipped.
                if (shapeDrawable != null) {
                    shapeDrawable.setInterpolation(fraction);
                }

                return;
            case 1:
                ((View) target).invalidate();
                return;

            case 2:
                // The fraction is scaled to an alpha between 0 and 255 and truncated; for example,
                // 0.5 gives 127.5, which becomes 127.
                int alpha = (int) ((float) animator.getAnimatedValue() * 255.0F);
                FastScroller scroller = (FastScroller) target;
                scroller.mVerticalThumbDrawable.setAlpha(alpha);
                scroller.mVerticalTrackDrawable.setAlpha(alpha);
                // Invalidating the RecyclerView makes it redraw with the new alpha.
                scroller.mRecyclerView.invalidate();
                return;

            default:
                ((TextInputLayout) target).collapsingTextHelper.setExpansionFraction((float) animator.getAnimatedValue());
                return;
        }
    }
}
