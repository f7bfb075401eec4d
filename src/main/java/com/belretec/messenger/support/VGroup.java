/*
 * A vector group node that holds children, a transform built from translation, pivot, rotation and
 * scale, and an optional clip path. Drawing rebuilds the matrix and path lazily through dirty
 * flags, saves the canvas, applies both, draws the children in order, and passes the saved size to
 * resetAndSetValue on both exits. Inserting a child hooks it to the invalidate callback and folds
 * its colours into fillColor.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.graphics.vector.VNode;
import androidx.constraintlayout.widget.Group;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class VGroup extends VNode {
    public Brush2 cachedPaint;
    public List clipPathData = Emptiness.EMPTY_LIST;
    public Lambda invalidateListener;
    public float[] matrix;
    public float pivotX;
    public float pivotY;
    public float rotation;
    public float translationX;
    public float translationY;
    public long fillColor = Color2.UNSPECIFIED;
    /**
     * fillColor and fillOpaque track the merged child colour. Nothing here sets fillOpaque back to
     * true once it turns false.
     */
    public boolean fillOpaque = true;
    public final ArrayList children = new ArrayList<>();
    /**
     * Both dirty flags start true, so the first draw builds the matrix and the path.
     */
    public boolean pathDirty = true;
    public final Callback5 invalidateCallback = new Callback5(this, 2);
    public String name = "";
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public boolean transformDirty = true;

    public VGroup() {
        super(null);
    }

    @Override // com.belretec.messenger.support.VNode
    public final Function1 getInvalidateListener() {
        return (Function1) this.invalidateListener;
    }

    @Override // com.belretec.messenger.support.VNode
    public final void setInvalidateListener(Callback5 callback) {
        this.invalidateListener = callback;
    }

    @Override // com.belretec.messenger.support.VNode
    public final void draw(DrawScope3 drawScope) {
        if (this.transformDirty) {
            // The matrix array is created once and reset on later rebuilds instead of being
            // reallocated.
            float[] transform = this.matrix;
            if (transform == null) {
                transform = Matrix2.create();
                this.matrix = transform;
            } else {
                Matrix2.reset(transform);
            }
            float tx = this.translationX;
            float px = this.pivotX;
            float ty = this.translationY;
            float py = this.pivotY;
            // Translating by translation plus pivot, then rotating, scaling and translating back
            // by the pivot turns and scales around the pivot. For example, with pivot (10,10),
            // scale 2 and no translation, point (10,10) maps to (0,0), stays (0,0) through the
            // scale, and returns to (10,10).
            Matrix2.translate(transform, tx + px, ty + py, 0.0f);
            Matrix2.rotateZ(this.rotation, transform);
            Matrix2.scale(transform, this.scaleX, this.scaleY, 1.0f);
            Matrix2.translate(transform, -px, -py, 0.0f);
            this.transformDirty = false;
        }
        if (this.pathDirty) {
            // The path is rebuilt only when clip data exists, but pathDirty is cleared either way.
            if (!this.clipPathData.isEmpty()) {
                Brush2 path = this.cachedPaint;
                if (path == null) {
                    path = FlowOps.createPath();
                    this.cachedPaint = path;
                }
                Paths.toPath(this.clipPathData, path);
            }
            this.pathDirty = false;
        }
        Canvas2 drawContext = drawScope.getDrawContext();
        // The size is kept so that resetAndSetValue gets it on both the normal and the throwing
        // exit.
        long size = drawContext.getSize();
        drawContext.getCanvas().save();
        try {
            Drawable2 drawable = drawContext.drawable;
            float[] transform = this.matrix;
            Canvas2 canvas = (Canvas2) drawable.target;
            if (transform != null) {
                canvas.getCanvas().concat(transform);
            }
            Brush2 path = this.cachedPaint;
            // Clipping needs both non-empty clip data and a cached path.
            if (!this.clipPathData.isEmpty() && path != null) {
                ActionConstants.Companion.getClass();
                int clipFlag = ActionConstants.DEFAULT_FLAG;
                canvas.getCanvas().clipPath(path, clipFlag);
            }
            ArrayList list = this.children;
            int count = list.size();
            for (int i = 0; i < count; i++) {
                ((VNode) list.get(i)).draw(drawScope);
            }
        } catch (Throwable th) {
            ComposerUpdater.resetAndSetValue(drawContext, size);
            throw th;
        }
        ComposerUpdater.resetAndSetValue(drawContext, size);
    }

    /**
     * For a Group child, the fill brush and then the stroke brush are merged: a Solid adds its
     * colour through updateFillColor, and any other brush clears fillOpaque. A VGroup child's
     * colour is merged only while both groups are still opaque.
     */
    public final void updateFromChild(VNode child) {
        if (child instanceof Group) {
            Group group = (Group) child;
            Brush brush = group.fill;
            if (this.fillOpaque && brush != null) {
                if (brush instanceof Solid) {
                    updateFillColor(((Solid) brush).color);
                } else {
                    this.fillOpaque = false;
                    Color2.Companion.getClass();
                    this.fillColor = Color2.UNSPECIFIED;
                }
            }
            Brush brush2 = group.stroke;
            if (this.fillOpaque && brush2 != null) {
                if (brush2 instanceof Solid) {
                    updateFillColor(((Solid) brush2).color);
                    return;
                } else {
                    this.fillOpaque = false;
                    Color2.Companion.getClass();
                    this.fillColor = Color2.UNSPECIFIED;
                    return;
                }
            }
            return;
        }
        if (child instanceof VGroup) {
            VGroup vGroup = (VGroup) child;
            if (vGroup.fillOpaque && this.fillOpaque) {
                updateFillColor(vGroup.fillColor);
            } else {
                this.fillOpaque = false;
                Color2.Companion.getClass();
                this.fillColor = Color2.UNSPECIFIED;
            }
        }
    }

    public final void updateFillColor(long color) {
        if (this.fillOpaque) {
            // A colour equal to 16 is ignored, and a current colour equal to 16 is simply replaced
            // by the new one.
            if (color != 16) {
                long current = this.fillColor;
                if (current == 16) {
                    this.fillColor = color;
                    return;
                }
                EmptyList2 emptyList = Emptiness.EMPTY_LIST;
                // Only red, green and blue are compared, so colours that differ only in alpha keep
                // the group opaque.
                if (Color2.red(current) != Color2.red(color) || Color2.green(current) != Color2.green(color) || Color2.blue(current) != Color2.blue(color)) {
                    this.fillOpaque = false;
                    Color2.Companion.getClass();
                    this.fillColor = Color2.UNSPECIFIED;
                }
            }
        }
    }

    public final void insertChild(int i, VNode child) {
        ArrayList list = this.children;
        // An index below the size replaces that child, and any other index appends, so i = 5 with
        // two children adds the child at position 2.
        if (i < list.size()) {
            list.set(i, child);
        } else {
            list.add(child);
        }
        updateFromChild(child);
        child.setInvalidateListener(this.invalidateCallback);
        invalidate();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("VGroup: ");
        sb.append(this.name);
        ArrayList list = this.children;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            VNode child = (VNode) list.get(i);
            sb.append("\t");
            sb.append(child.toString());
            sb.append("\n");
        }
        return sb.toString();
    }
}
