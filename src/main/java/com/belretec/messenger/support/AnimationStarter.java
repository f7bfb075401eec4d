/*
 * Starts one of two banner animations, chosen by kind. Kind 0 builds the owner's enter animation.
 * Any other kind first pushes the view down by its own height and then builds the slide animation.
 * Each branch attaches an end listener tagged with that branch's number (0 or 2) before starting
 * the set, so the listener can tell which animation ended.
 */
package com.belretec.messenger.support;

import android.animation.AnimatorSet;
import android.view.View;

public final class AnimationStarter implements Runnable {
    public final int kind;
    public final BannerAnimator owner;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                BannerAnimator animator = this.owner;
                AnimatorSet animatorSet = animator.buildEnterAnimator(true);
                animatorSet.addListener(new AnimationEndListener(animator, 0));
                animatorSet.start();
                return;
            }
            default: {
                BannerAnimator animator = this.owner;
                View view = animator.view;
                // The starting offset equals the view's height, so the slide begins fully below
                // the view's resting place. A view not yet laid out has height 0 and starts in
                // place.
                view.setTranslationY(view.getHeight());
                AnimatorSet animatorSet = animator.buildSlideAnimator(true);
                animatorSet.addListener(new AnimationEndListener(animator, 2));
                animatorSet.start();
                return;
            }
        }
    }

    public AnimationStarter(BannerAnimator animator, int i4) {
        this.kind = i4;
        this.owner = animator;
    }
}
