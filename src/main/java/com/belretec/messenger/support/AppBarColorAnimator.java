/*
 * Runs as a ValueAnimator update listener that, on each frame, blends the default colors of two
 * ColorStateLists by the animated fraction and uses the result in two places. The blended color
 * becomes a single-color fill on the FillDrawable. It also tints the app bar's x0 drawable, but
 * only when x0 is present and y0 equals colorKey.
 */
package com.belretec.messenger.support;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

public final class AppBarColorAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout appBarLayout;
    public final ColorStateList endColor;
    public final Integer colorKey;
    public final FillDrawable tintTarget;
    public final ColorStateList startColor;

    public AppBarColorAnimator(AppBarLayout appBarLayout, ColorStateList startColor, ColorStateList endColor, FillDrawable tintTarget, Integer num) {
        this.appBarLayout = appBarLayout;
        this.startColor = startColor;
        this.endColor = endColor;
        this.tintTarget = tintTarget;
        this.colorKey = num;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        AppBarLayout appBarLayout = this.appBarLayout;
        int intValue = AppBarLayout.B0;

        // The animator must emit Float values or this cast throws. Only each list's default color
        // is blended, so per-state colors in startColor and endColor are ignored.
        int blended = BundleUtils.blendColors(((Float) valueAnimator.getAnimatedValue()).floatValue(), this.startColor.getDefaultColor(), this.endColor.getDefaultColor());
        ColorStateList valueOf = ColorStateList.valueOf(blended);
        FillDrawable tintTarget = this.tintTarget;
        tintTarget.setFillColor(valueOf);
        if (appBarLayout.x0 != null) {
            Integer num = appBarLayout.y0;
            // equals is called on y0, not on colorKey, so a null colorKey never matches and the
            // tint is skipped.
            if (num != null && num.equals(this.colorKey)) {
                appBarLayout.x0.setTint(blended);
            }
        }
        ArrayList arrayList = appBarLayout.t0;
        if (!arrayList.isEmpty()) {
            for (Object listener : arrayList) {
                // any non-null entry fails the cast
                if (listener != null) {
                    throw new ClassCastException();
                }
                if (tintTarget.state.fillColor != null) {
                    throw new NullPointerException();
                }
            }
        }
    }


}
