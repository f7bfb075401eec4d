/*
 * Draw callback that draws the node's existing content first and then draws an outline over it
 * with the stored Brush2 and Brush.
 */
package com.belretec.messenger.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DrawBackgroundAction extends Lambda implements Function1 {
    public final Brush2 $background;
    public final Brush $modifier;

    public DrawBackgroundAction(Brush2 brush2, Brush brush) {
        super(1);
        this.$background = brush2;
        this.$modifier = brush;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope2 drawScope2 = (DrawScope2) obj;
        // Drawing the content first is what places the outline on top of it.
        drawScope2.drawContent();
        BackgroundRenderer.drawOutline(drawScope2, this.$background, this.$modifier, 0.0F, null, 60);
        return Unit.INSTANCE;
    }
}
