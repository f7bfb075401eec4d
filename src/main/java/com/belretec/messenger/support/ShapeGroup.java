/*
 * Composite drawer that forwards a draw call to each shape in its list, in list order.
 */
package com.belretec.messenger.support;

import com.google.android.material.shadow.ShadowRenderer;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.Iterator;

public final class ShapeGroup extends ShapeDrawer {
    public final ArrayList shapes;
    public final Matrix transform;

    public ShapeGroup(ArrayList arrayList, Matrix matrix) {
        this.shapes = arrayList;
        this.transform = matrix;
    }

    @Override // com.belretec.messenger.support.ShapeDrawer
    public final void draw(Matrix matrix, ShadowRenderer drawContext, int i, Canvas canvas) {
        Iterator it = this.shapes.iterator();
        while (it.hasNext()) {
            ((ShapeDrawer) it.next()).draw(this.transform, drawContext, i, canvas);
        }
    }
}
