/*
 * Abstract Interpolator base that also reports its current progress as a float.
 */
package com.belretec.messenger.support;

import android.view.animation.Interpolator;

public abstract class AnimationInterpolator implements Interpolator {

    public abstract float getProgress();

}
