/*
 * Updates the owner's v view on each animator frame from the animated float. Alpha, X scale, Y
 * scale and an image-matrix value are each computed through Rd from values captured at
 * construction. The captured fields feed the calls by position: fabTranslationX and
 * fabTranslationZ go to the X and Y scale, with fabTranslationY as the second argument of both.
 * The same Matrix instance is reused on every frame.
 */
package com.belretec.messenger.support;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

public final class FabAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Jn0 owner;
    public final float fab;
    public final float fab2;
    public final float fabTranslationX;
    public final float fabTranslationY;
    public final float fabTranslationZ;
    public final float startMatrixScale;
    public final float endMatrixScale;
    public final Matrix matrix;

    public FabAnimatorUpdateListener(Jn0 jn0, float f, float f2, float f3, float f4, float f5, float f6, float f7, Matrix matrix) {
        this.owner = jn0;
        this.fab = f;
        this.fab2 = f2;
        this.fabTranslationX = f3;
        this.fabTranslationY = f4;
        this.fabTranslationZ = f5;
        this.startMatrixScale = f6;
        this.endMatrixScale = f7;
        this.matrix = matrix;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, or the cast throws.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // Alpha passes the extra bounds 0.0 and 0.2 to Rd.b along with the animated value.
        this.owner.v.setAlpha(Rd.b(this.fab, this.fab2, 0.0f, 0.2f, floatValue));
        this.owner.v.setScaleX(Rd.a(this.fabTranslationX, this.fabTranslationY, floatValue));
        this.owner.v.setScaleY(Rd.a(this.fabTranslationZ, this.fabTranslationY, floatValue));
        Jn0 jn0 = this.owner;
        // The same value is stored in owner.p and passed to owner.a together with the shared
        // matrix. That matrix is then set on v, so a runs before setImageMatrix.
        jn0.p = Rd.a(this.startMatrixScale, this.endMatrixScale, floatValue);
        float a = Rd.a(this.startMatrixScale, this.endMatrixScale, floatValue);
        Matrix matrix2 = this.matrix;
        jn0.a(a, matrix2);
        this.owner.v.setImageMatrix(matrix2);
    }
}
