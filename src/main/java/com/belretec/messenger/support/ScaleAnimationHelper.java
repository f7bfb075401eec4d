/*
 * Shrinks a view during a back gesture and restores it afterwards. applyScaleProgress squeezes the
 * view by fixed dimension amounts as progress rises, pinning its bottom edge and counter-scaling
 * the children of a ViewGroup, and createScaleAnimator builds the animation that returns all of
 * them to scale 1.
 */
package com.belretec.messenger.support;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.motion.MaterialBackAnimationHelper;

public class ScaleAnimationHelper extends MaterialBackAnimationHelper<View> {

    public final float expandX;

    public final float expandY;

    public ScaleAnimationHelper(@NonNull View view) {
        super(view);
        Resources resources = view.getResources();
        // Absolute shrink amounts in pixels, read once from dimension resources and divided by the
        // view size at each progress update.
        this.expandX = resources.getDimension(2131165411);
        this.expandY = resources.getDimension(2131165412);
    }

    public final AnimatorSet createScaleAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        View view = this.view;
        // The view gets X and Y animators back to full size; each child gets only a Y animator
        // because applyScaleProgress changes only the children's Y scale.
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f), ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f));
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                View it = viewGroup.getChildAt(i);
                animatorSet.playTogether(ObjectAnimator.ofFloat(it, View.SCALE_Y, 1.0f));
            }
        }
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        return animatorSet;
    }

    public final void applyScaleProgress(float progress) {
        // Progress is first reshaped by the base class's interpolation.
        float progress2 = interpolateProgress(progress);
        View view = this.view;
        float width = (float) view.getWidth();
        float height = (float) view.getHeight();
        // An unmeasured view with zero width or height is left alone, which also keeps the
        // divisions below from dividing by zero.
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        // Example: expandX of 24 px on a 240 px wide view at full progress gives scaleX 1 - 0.1 =
        // 0.9.
        float f2 = 1 - AnimationUtils.lerp(0.0f, this.expandX / width, progress2);
        float scaleY = 1 - AnimationUtils.lerp(0.0f, this.expandY / height, progress2);
        view.setScaleX(f2);
        // Pivoting at the bottom keeps that edge still while the top moves down.
        view.setPivotY(height);
        view.setScaleY(scaleY);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i2 = 0; i2 < viewGroup.getChildCount(); ++i2) {
                // Each child's pivot is set to minus its top, which in the child's coordinates is
                // the parent's top edge.
                View it = viewGroup.getChildAt(i2);
                // counter-scale children so they keep their proportions
                it.setPivotY(-it.getTop());
                // The child's Y scale is scaleX / scaleY, so after the parent's scaleY its net
                // vertical factor equals scaleX; a zero scaleY falls back to 1 to avoid dividing
                // by zero.
                it.setScaleY(scaleY != 0.0f ? f2 / scaleY : 1.0f);
            }
        }
    }

}
