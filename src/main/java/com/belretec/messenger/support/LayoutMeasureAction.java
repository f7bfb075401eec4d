/*
 * Holds the inputs of one text measurement and, given an int, hands them to MeasureHelper.measure.
 * The layout direction is read from the scope's context at call time, not captured, so it follows
 * the scope's current direction. The variant tag picks a branch, and both branches pass
 * Orientation.Horizontal along with the stored style, size, spacing, wrap and line-limit values.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class LayoutMeasureAction extends Lambda implements Function1 {
    /**
     * Set by the caller, and any value other than 0 takes the default branch.
     */
    public final int variant;
    public final LayoutScope $constraints;
    public final long $resolvedStyle;
    public final MeasureStyle $style;
    public final long $size;
    public final Alignments.CrossAxis $fontFamilyResolver;
    public final LayoutSpacing $density;
    public final boolean $softWrap;
    public final int $maxLines;

    public LayoutMeasureAction(LayoutScope layoutScope, long resolvedStyle, MeasureStyle style, long size, Alignments.CrossAxis fontFamilyResolver, LayoutSpacing density, boolean softWrap, int maxLines, int variant) {
        // Arity 1 matches the invoke(Object) override.
        super(1);
        this.variant = variant;
        this.$constraints = layoutScope;
        this.$resolvedStyle = resolvedStyle;
        this.$style = style;
        this.$size = size;
        this.$fontFamilyResolver = fontFamilyResolver;
        this.$density = density;
        this.$softWrap = softWrap;
        this.$maxLines = maxLines;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // both variants measure the same way
        switch (this.variant) {
            case 0: {
                // The argument must be a Number, and intValue narrows it, so a Long or Double
                // loses high bits or its fraction, for example 3.9 gives 3.
                int intValue = ((Number) obj).intValue();
                LayoutScope layoutScope = this.$constraints;
                // The captured scope must be a LayoutScopeImpl, or a ClassCastException is thrown
                // before any measuring happens.
                LayoutDirection layoutDirection = ((LayoutScopeImpl) layoutScope).context.getLayoutDirection();
                return MeasureHelper.measure(layoutScope, intValue, this.$resolvedStyle, this.$style, this.$size, Orientation.Horizontal, this.$fontFamilyResolver, this.$density, layoutDirection, this.$softWrap, this.$maxLines);
            }
            default: {
                int intValue = ((Number) obj).intValue();
                LayoutScope layoutScope = this.$constraints;
                LayoutDirection layoutDirection = ((LayoutScopeImpl) layoutScope).context.getLayoutDirection();
                return MeasureHelper.measure(layoutScope, intValue, this.$resolvedStyle, this.$style, this.$size, Orientation.Horizontal, this.$fontFamilyResolver, this.$density, layoutDirection, this.$softWrap, this.$maxLines);
            }
        }
    }
}
