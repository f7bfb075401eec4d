/*
 * Animator update listener that, on every frame, sets a sibling margin interpolated from
 * startMargin towards 0 by the animated fraction and asks the view for a new layout.
 */
package com.belretec.messenger.support;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final SideSheetBehavior behavior;
    public final ViewGroup.MarginLayoutParams marginParams;
    public final int startMargin;
    public final View view;

    public SideSheetAnimatorListener(SideSheetBehavior sideSheetBehavior, ViewGroup.MarginLayoutParams marginLayoutParams, int i, View view) {
        this.behavior = sideSheetBehavior;
        this.marginParams = marginLayoutParams;
        this.startMargin = i;
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated fraction, startMargin and 0 go into AnimationMath.interpolate. The result
        // is written into the same MarginLayoutParams on every frame.
        this.behavior.d.updateSiblingMargin(this.marginParams, AnimationMath.interpolate(valueAnimator.getAnimatedFraction(), this.startMargin, 0));
        // Changing layout params does not re-measure the view by itself, so requestLayout is
        // needed for the new margin to take effect.
        this.view.requestLayout();
    }
}
