/*
 * Abstract shape drawable that keeps its geometry in a ShapeState; mutate swaps in a fresh state,
 * and setRectBounds redraws only when the bounds change.
 */
package com.belretec.messenger.support;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public abstract class BorderedDrawable extends BaseShapeDrawable {
    public static final int DEFAULT_FLAGS = 0;
    public ShapeState shapeState;

    public BorderedDrawable(BaseShapeDrawable.DrawableState state) {
        super(state);
    }

    @Override
    public final Drawable mutate() {
        // Swaps in a new ShapeState built from the current one, so later setRectBounds calls write
        // to that object.
        this.shapeState = new ShapeState(this.shapeState);
        return this;
    }

    public final void setRectBounds(float f, float f2, float f3, float f4) {
        ShapeState state = this.shapeState;
        RectF rectF = state.bounds;
        // Arguments are left, top, right, bottom; equal values skip both the write and
        // invalidateSelf.
        if (f != rectF.left || f2 != rectF.top || f3 != rectF.right || f4 != rectF.bottom) {
            state.bounds.set(f, f2, f3, f4);
            invalidateSelf();
        }
    }
}
