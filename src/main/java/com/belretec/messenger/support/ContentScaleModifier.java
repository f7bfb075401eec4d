/*
 * Compose modifier node that sizes, aligns and draws a painter inside its layout. Measurement
 * narrows the incoming constraints toward the painter's intrinsic size after the content-scale
 * strategy is applied, and the four intrinsic measurements scale it the same way. Drawing scales
 * the painter to the canvas, aligns it and draws it, then draws the wrapped content on top. The
 * painter, alignment, scale, alpha and color filter fields are mutable and are read again on each
 * pass.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.Modifier.Node;

import androidx.core.math.MathUtils;


import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.IntSize;

import org.jetbrains.annotations.NotNull;

public final class ContentScaleModifier extends Node implements SessionListener, ApproachMeasureBlock {
    public ArrangementHolder alignment;
    public float alpha;
    public IconDefaults colorFilter;
    public ScaleStrategy contentScale;
    public ScreenHost painter;

    public ContentScaleModifier(@NotNull ScreenHost painter, @NotNull ArrangementHolder alignment, @NotNull ScaleStrategy contentScale, float f, IconDefaults colorFilter) {
        this.painter = painter;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = f;
        this.colorFilter = colorFilter;
    }

    @Override
    public final boolean isAutoInvalidating() {
        return false;
    }

    @Override
    public final void register(DrawScope2 drawScope2) {
        CanvasScope canvasScope = drawScope2.canvasScope;
        // The painter is scaled against the full canvas; e.g. an intrinsic 100x50 with a factor of
        // 2 yields 200x100.
        long scaleSize = scaleSize(canvasScope.getSize());
        ArrangementHolder arrangementHolder = this.alignment;
        PixelSizeCompanion pixelSizeCompanion = PixelSize.Companion;
        // Both the scaled size and the canvas size are rounded to whole pixels and packed, because
        // the alignment works on integer sizes.
        long scaledSize = Assertions.pack(MathUtils.roundToInt(Size2.getWidth(scaleSize)), MathUtils.roundToInt(Size2.getHeight(scaleSize)));
        long canvasSize = canvasScope.getSize();
        long a = arrangementHolder.align(scaledSize, Assertions.pack(MathUtils.roundToInt(Size2.getWidth(canvasSize)), MathUtils.roundToInt(Size2.getHeight(canvasSize))), drawScope2.getLayoutDirection());
        OffsetCompanion offsetCompanion = Offset.Companion;
        // The packed offset holds x in the high 32 bits and y in the low 32 bits; each half is
        // cast to int first, so the low half is read as a signed value.
        float f = (int) (a >> 32);
        float f2 = (int) (4294967295L & a);
        // The translation is undone right after the painter draws, so the wrapped content drawn
        // next is not shifted.
        canvasScope.drawContext.transform.translate(f, f2);
        this.painter.draw(drawScope2, scaleSize, this.alpha, this.colorFilter);
        canvasScope.drawContext.transform.translate(-f, -f2);
        drawScope2.drawContent();
    }

    @Override
    public final int minIntrinsicHeight(GraphNode id, MeasureHelper wh, int i) {
        long h = this.painter.getIntrinsicSize();
        Size2.Companion.getClass();
        // Without an intrinsic painter size the child's answer is used as it is. Otherwise
        // constraints are built from width i and narrowed, the child is asked at the resulting max
        // width, and the larger of that height and the scaled painter height wins.
        if (h != Size2.UNSPECIFIED) {
            int b = wh.minIntrinsicHeight(Constraints.getMaxWidth(constrainConstraints(ResultUtils.createConstraints(i, 0, 13))));
            return Math.max(MathUtils.roundToInt(Size2.getHeight(scaleSize(ColorResolver2.packFloats(i, b)))), b);
        }
        return wh.minIntrinsicHeight(i);
    }

    @Override
    public final int maxIntrinsicHeight(GraphNode id, MeasureHelper wh, int i) {
        long h = this.painter.getIntrinsicSize();
        Size2.Companion.getClass();
        // Same steps as minIntrinsicHeight, using the child's max intrinsic height.
        if (h != Size2.UNSPECIFIED) {
            int R = wh.maxIntrinsicHeight(Constraints.getMaxWidth(constrainConstraints(ResultUtils.createConstraints(i, 0, 13))));
            return Math.max(MathUtils.roundToInt(Size2.getHeight(scaleSize(ColorResolver2.packFloats(i, R)))), R);
        }
        return wh.maxIntrinsicHeight(i);
    }

    @Override
    public final int minIntrinsicWidth(GraphNode id, MeasureHelper wh, int i) {
        long h = this.painter.getIntrinsicSize();
        Size2.Companion.getClass();
        // The width variants swap the axes: i is the height, the child is asked at the narrowed
        // max height, and the larger of that width and the scaled painter width wins.
        if (h != Size2.UNSPECIFIED) {
            int s = wh.minIntrinsicWidth(Constraints.getMaxHeight(constrainConstraints(ResultUtils.createConstraints(0, i, 7))));
            return Math.max(MathUtils.roundToInt(Size2.getWidth(scaleSize(ColorResolver2.packFloats(s, i)))), s);
        }
        return wh.minIntrinsicWidth(i);
    }

    @Override
    public final int maxIntrinsicWidth(GraphNode id, MeasureHelper wh, int i) {
        long h = this.painter.getIntrinsicSize();
        Size2.Companion.getClass();
        // Same steps as minIntrinsicWidth, using the child's max intrinsic width.
        if (h != Size2.UNSPECIFIED) {
            int u = wh.maxIntrinsicWidth(Constraints.getMaxHeight(constrainConstraints(ResultUtils.createConstraints(0, i, 7))));
            return Math.max(MathUtils.roundToInt(Size2.getWidth(scaleSize(ColorResolver2.packFloats(u, i)))), u);
        }
        return wh.maxIntrinsicWidth(i);
    }

    @Override
    public final IntSize measure(MeasureScope measure, Placeable measurable, long j) {
        // The child is measured under the narrowed constraints, and the child's width and height
        // are reported as this layout's size.
        LayoutNode2 b = measurable.measure(constrainConstraints(j));
        return StringFormatter3.layout(measure, b.width, b.height, new PlaceAction(b, 1));
    }

    public final long scaleSize(long j) {
        // An empty destination returns 0L, whose two float halves both read as zero, so the size
        // is 0x0.
        if (Size2.isEmpty(j)) {
            Size2.Companion.getClass();
            return 0L;
        }
        long h = this.painter.getIntrinsicSize();
        Size2.Companion.getClass();
        // With no intrinsic size the destination is returned unchanged.
        if (h == Size2.UNSPECIFIED) {
            return j;
        }
        float d = Size2.getWidth(h);
        // A non-finite intrinsic dimension takes the destination's value instead; e.g. an
        // intrinsic 40 by infinity inside 200x100 is treated as 40x100.
        if (Float.isInfinite(d) || Float.isNaN(d)) {
            d = Size2.getWidth(j);
        }
        float b = Size2.getHeight(h);
        if (Float.isInfinite(b) || Float.isNaN(b)) {
            b = Size2.getHeight(j);
        }
        long a = ColorResolver2.packFloats(d, b);
        long scaleFactor = this.contentScale.computeScaleFactor(a, j);
        long j2 = ScaleFactors.UNSPECIFIED;
        // An unspecified factor is an error and is reported through throwIllegalState.
        if (scaleFactor == j2) {
            IteratorsD.throwIllegalState("ScaleFactor is unspecified");
            throw null;
        }
        // Both factors are float bits, x in the high half and y in the low half. If either is
        // infinite or NaN the destination is returned unscaled.
        float intBitsToFloat = Float.intBitsToFloat((int) (scaleFactor >> 32));
        if (!Float.isInfinite(intBitsToFloat) && !Float.isNaN(intBitsToFloat)) {
            if (scaleFactor != j2) {
                float intBitsToFloat2 = Float.intBitsToFloat((int) (scaleFactor & 4294967295L));
                if (!Float.isInfinite(intBitsToFloat2) && !Float.isNaN(intBitsToFloat2)) {
                    return KoinHolder.times(a, scaleFactor);
                }
            } else {
                IteratorsD.throwIllegalState("ScaleFactor is unspecified");
                throw null;
            }
        }
        return j;
    }

    public final long constrainConstraints(long j) {
        boolean g = Constraints.hasFixedWidth(j);
        boolean f3 = Constraints.hasFixedHeight(j);
        // Constraints fixed on both axes leave nothing to choose, so they are returned as they
        // are.
        if (g && f3) {
            return j;
        }
        boolean z = Constraints.hasBoundedWidth(j) && Constraints.hasBoundedHeight(j);
        long h2 = this.painter.getIntrinsicSize();
        Size2.Companion.getClass();
        if (h2 == Size2.UNSPECIFIED) {
            // Without an intrinsic size, bounded constraints are copied using their max width and
            // height, and unbounded ones pass through unchanged.
            return z ? Constraints.copy(j, Constraints.getMaxWidth(j), 0, Constraints.getMaxHeight(j), 0, 10) : j;
        }
        float f;
        float f2;
        // When both axes are bounded and one of them is fixed, the full max box is the target that
        // gets scaled.
        if (z && (g || f3)) {
            f = Constraints.getMaxWidth(j);
            f2 = Constraints.getMaxHeight(j);
        } else {
            // Otherwise each finite intrinsic dimension is clamped into its min..max range, and a
            // non-finite one falls back to the minimum; e.g. width 500 under 0..300 becomes 300.
            float d = Size2.getWidth(h2);
            float b = Size2.getHeight(h2);
            if (!Float.isInfinite(d) && !Float.isNaN(d)) {
                PixelSizeCompanion pixelSizeCompanion = PixelSize.Companion;
                f = kotlin.ranges.RangesKt.coerceIn(d, Constraints.getMinWidth(j), Constraints.getMaxWidth(j));
            } else {
                f = Constraints.getMinWidth(j);
            }
            if (!Float.isInfinite(b) && !Float.isNaN(b)) {
                PixelSizeCompanion pixelSizeCompanion = PixelSize.Companion;
                f2 = kotlin.ranges.RangesKt.coerceIn(b, Constraints.getMinHeight(j), Constraints.getMaxHeight(j));
            } else {
                f2 = Constraints.getMinHeight(j);
            }
        }
        // The target is scaled with the same strategy used for drawing, then rounded and clamped
        // back into the incoming constraints.
        long scaleSize = scaleSize(ColorResolver2.packFloats(f, f2));
        float d2 = Size2.getWidth(scaleSize);
        float b2 = Size2.getHeight(scaleSize);
        return Constraints.copy(j, ResultUtils.constrainWidth(MathUtils.roundToInt(d2), j), 0, ResultUtils.constrainHeight(MathUtils.roundToInt(b2), j), 0, 10);
    }

    @Override
    public final void clear() {
    }
}
