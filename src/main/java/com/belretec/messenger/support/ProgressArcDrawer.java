/*
 * Draws a circular progress indicator. The provider's fraction is scaled to degrees and drawn as
 * an arc starting at 270°, and the rest of the circle is drawn as a background arc with a gap at
 * each end. The gap turns a cap width in dp into an angle, using the circumference of a circle as
 * tall as the draw area.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProgressArcDrawer extends Lambda implements Function1
{
    public final Function0 angleProvider;
    public final long backgroundStroke;
    public final float cap;
    public final int offset;
    public final float paint;
    public final StrokeStyle timeZone;
    public final long trackBackgroundStroke;

    public ProgressArcDrawer(final Function0 angleProvider, final int offset, final float cap, final float paint, final long backgroundStroke, final StrokeStyle timeZone, final long trackBackgroundStroke)
    {
        super(1);
        this.angleProvider = angleProvider;
        this.offset = offset;
        this.cap = cap;
        this.paint = paint;
        this.backgroundStroke = backgroundStroke;
        this.timeZone = timeZone;
        this.trackBackgroundStroke = trackBackgroundStroke;
    }

    @Override
    public final Object invoke(final Object o)
    {
        final ArcDrawScope scope = (ArcDrawScope)o;
        // A fraction of 0.25 gives 90°.
        final float progressAngle = ((Number)this.angleProvider.invoke()).floatValue() * 360.0f;
        CapKind.Companion.getClass();
        float capWidth;
        // If offset equals CapKind value 0, or the area is wider than tall, cap alone is used;
        // otherwise paint is added to it.
        if (CapKind.equalsValue(this.offset,0) || DefaultColorRef.getWidth(scope.getSize()) > DefaultColorRef.getHeight(scope.getSize()))
        {
            capWidth = this.cap;
        }
        else
        {
            capWidth = this.cap + this.paint;
            final TextMetrics e = DensityMetrics.defaultMetrics;
        }
        final float circumference = (float)(scope.toDp(DefaultColorRef.getHeight(scope.getSize())) * 3.141592653589793);
        // Example: a cap width of 4 dp on a 40 dp height gives 4 / 125.66 × 360 ≈ 11.5°.
        final float capAngle = capWidth / circumference * 360.0f;
        // The gap is limited to the progress angle, so at zero progress the background spans a
        // full 360°.
        final float min = Math.min(progressAngle,capAngle);
        // With progress 90° and gap 11.5°, the background starts at 371.5° and sweeps 360 − 90 −
        // 23 = 247°.
        ArcPainter.drawArc(scope,min + (270.0f + progressAngle),360.0f - progressAngle - min * 2,this.backgroundStroke,this.timeZone);
        ArcPainter.drawArc(scope,270.0f,progressAngle,this.trackBackgroundStroke,this.timeZone);
        return Unit.INSTANCE;
    }
}
