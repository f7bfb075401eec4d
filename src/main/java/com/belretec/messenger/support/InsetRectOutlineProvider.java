package com.belretec.messenger.support;

import androidx.compose.ui.graphics.Shape;

import androidx.compose.ui.unit.LayoutDirection;

public final class InsetRectOutlineProvider implements Shape {
    @Override
    public final ClipPath createOutline_Pq9zytI(long j, LayoutDirection layoutDirection, DensityProvider densityProvider) {
        // Widen the rectangle by the inset on the left and the right.
        float inset = densityProvider.toPx(OutlineInsets.horizontal);
        return new ClipPath.Rectangle(new RectBounds(-inset, 0.0F, PackedSize.getWidth(j) + inset, PackedSize.getHeight(j)));
    }
}
