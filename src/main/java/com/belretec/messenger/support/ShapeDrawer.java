/*
 * Abstract drawing step given a matrix, a ShadowRenderer and a canvas; each instance owns a
 * Matrix, while IDENTITY is shared.
 */
package com.belretec.messenger.support;

import com.google.android.material.shadow.ShadowRenderer;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class ShapeDrawer {
    public static final Matrix IDENTITY = new Matrix();
    public final Matrix matrix = new Matrix();

    public abstract void draw(Matrix matrix, ShadowRenderer shape, int lineIfLarger, Canvas canvas);
}
