/*
 * Tests whether a point lies inside a clip shape. Plain rectangles are checked by comparing
 * bounds, and rounded rectangles by bounds plus an ellipse check in the corner areas. Any other
 * path is checked by intersecting a tiny square around the point with the shape's path. The
 * optional Marker4 arguments let callers supply scratch paths for that path route; when they are
 * null, fresh paths are created.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.graphics.PathOperation;

import kotlin.NoWhenBranchMatchedException;

public abstract class ShapeHitTester {
    public static final boolean containsPoint(ClipPath clipPath, float f, float f2, Marker4 marker4, Marker4 marker42) {
        Marker4 marker43;
        if (clipPath instanceof ClipPath.RectClip) {
            Rect2 rect2 = ((ClipPath.RectClip) clipPath).rect;
            // Bounds are half-open: the left and top edges count as inside, the right and bottom
            // edges do not.
            return rect2.left <= f && f < rect2.right && rect2.top <= f2 && f2 < rect2.bottom;
        } else if (clipPath instanceof ClipPath.RoundRectClip) {
            RoundRect roundRect = ((ClipPath.RoundRectClip) clipPath).roundRect;
            float f3 = roundRect.left;
            if (f < f3 || f >= roundRect.right) {
                return false;
            }
            float f4 = roundRect.top;
            if (f2 < f4 || f2 >= roundRect.bottom) {
                return false;
            }
            long j = roundRect.topLeft;
            float x = CornerRadiusUtils.getX(j);
            long j2 = roundRect.topRight;
            // The direct corner test runs only when the radii of neighbouring corners fit along
            // each side. For example, on a box 20 wide, top x radii of 12 and 10 sum to 22, so the
            // point goes to the path test instead.
            if (x + CornerRadiusUtils.getX(j2) <= roundRect.getWidth()) {
                long j3 = roundRect.bottomLeft;
                float x2 = CornerRadiusUtils.getX(j3);
                long j4 = roundRect.bottomRight;
                if (x2 + CornerRadiusUtils.getX(j4) <= roundRect.getWidth()) {
                    float y = CornerRadiusUtils.getY(j);
                    if (CornerRadiusUtils.getY(j3) + y <= roundRect.getHeight()) {
                        float y2 = CornerRadiusUtils.getY(j2);
                        if (CornerRadiusUtils.getY(j4) + y2 <= roundRect.getHeight()) {
                            // Each corner's ellipse centre lies its radius inward from the box
                            // edge on both axes.
                            float x3 = CornerRadiusUtils.getX(j) + f3;
                            float y3 = CornerRadiusUtils.getY(j) + f4;
                            float x4 = roundRect.right - CornerRadiusUtils.getX(j2);
                            float y4 = CornerRadiusUtils.getY(j2) + f4;
                            float x5 = roundRect.right - CornerRadiusUtils.getX(j4);
                            float y5 = roundRect.bottom - CornerRadiusUtils.getY(j4);
                            float y6 = roundRect.bottom - CornerRadiusUtils.getY(j3);
                            float x6 = CornerRadiusUtils.getX(j3) + f3;
                            // A point inside a corner's radius box is tested against that corner's
                            // ellipse, checked in the order top-left, bottom-left, top-right,
                            // bottom-right. A point outside every corner box is in the
                            // straight-edged body and counts as inside.
                            if (f < x3 && f2 < y3) {
                                return isInsideEllipse(f, f2, roundRect.topLeft, x3, y3);
                            }
                            if (f < x6 && f2 > y6) {
                                return isInsideEllipse(f, f2, roundRect.bottomLeft, x6, y6);
                            }
                            if (f > x4 && f2 < y4) {
                                return isInsideEllipse(f, f2, roundRect.topRight, x4, y4);
                            }
                            if (f > x5 && f2 > y5) {
                                return isInsideEllipse(f, f2, roundRect.bottomRight, x5, y5);
                            }
                            return true;
                        }
                    }
                }
            }
            // When the radii are too large for the direct test, the rounded rect is added to a
            // path and handed to the path test.
            if (marker42 == null) {
                marker43 = DimensionResources.createPath();
            } else {
                marker43 = marker42;
            }
            ComposerUtils.addRoundRect(marker43, roundRect);
            return intersectsRegion(marker43, f, f2, marker4, marker42);
        } else if (clipPath instanceof ClipPath.PathClip) {
            return intersectsRegion(((ClipPath.PathClip) clipPath).path, f, f2, marker4, marker42);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    public static final boolean intersectsRegion(Marker4 marker4, float f, float f2, Marker4 marker42, Marker4 marker43) {
        // The point is widened to a 0.01-wide square centred on it, because path intersection
        // needs an area; a non-empty intersection counts as a hit.
        Rect2 rect2 = new Rect2(f - 0.005f, f2 - 0.005f, f + 0.005f, f2 + 0.005f);
        if (marker42 == null) {
            marker42 = DimensionResources.createPath();
        }
        ComposerUtils.addRect(marker42, rect2);
        if (marker43 == null) {
            marker43 = DimensionResources.createPath();
        }
        PathOperation.Companion.getClass();
        int intersect = PathOperation.INTERSECT;
        Brush2 brush2 = (Brush2) marker43;
        // Intersects the shape with the square into marker43, which is cast to Brush2, so a path
        // of any other type throws ClassCastException.
        brush2.op(marker4, marker42, intersect);
        boolean isEmpty = brush2.path.isEmpty();
        // Both scratch paths are reset before returning so that paths supplied by the caller can
        // be reused.
        brush2.reset();
        ((Brush2) marker42).reset();
        return !isEmpty;
    }

    public static final boolean isInsideEllipse(float f, float f2, long j, float f3, float f4) {
        // Ellipse equation using the corner's x and y radii. For example, with radii 10 and 10 and
        // centre (10,10), point (3,3) gives 49/100 + 49/100 = 0.98, which is at most 1, so it is
        // inside; point (2,2) gives 1.28 and is outside.
        return ((f2 - f4) * (f2 - f4)) / (CornerRadiusUtils.getY(j) * CornerRadiusUtils.getY(j)) + ((f - f3) * (f - f3)) / (CornerRadiusUtils.getX(j) * CornerRadiusUtils.getX(j)) <= 1.0f;
    }
}
