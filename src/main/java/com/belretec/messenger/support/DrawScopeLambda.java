/*
 * A draw callback that shifts the canvas by offset, draws painter's content through
 * DrawScopeDefaults.drawImage with the stored long value and tint, and then shifts the canvas
 * back.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.graphics.drawscope.CanvasDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawTransform;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DrawScopeLambda extends Lambda implements Function1 {
    public final long duration;
    public final IconTint scope;
    public final FloatOffset offset;
    public final ConditionData painter;

    public DrawScopeLambda(FloatOffset floatOffset, ConditionData conditionData, long durationValue, IconTint iconTint) {
        super(1);
        this.offset = floatOffset;
        this.painter = conditionData;
        this.duration = durationValue;
        this.scope = iconTint;
    }

    @Override
    public final Object invoke(Object obj) {
        FloatOffset floatOffset;
        ConditionData conditionData;
        long durationValue;
        IconTint iconTint;
        // The argument is cast through DrawContext to DrawScope2, and prepare is called on it
        // before canvasDrawScope is read.
        DrawScope2 drawScope2 = (DrawScope2) ((DrawContext) obj);
        drawScope2.prepare();
        floatOffset = this.offset;
        conditionData = this.painter;
        durationValue = this.duration;
        iconTint = this.scope;
        CanvasDrawScope canvasScope = drawScope2.canvasDrawScope;
        DrawTransform transform = canvasScope.drawContext.transform;
        float dx = floatOffset.x;
        // dx and dy are held in locals so that the reverse translation in finally uses exactly the
        // values applied here.
        float dy = floatOffset.y;
        transform.translate(dx, dy);
        try {
            // content must be a SizeCalculator. The remaining arguments are fixed constants passed
            // as they are.
            DrawScopeDefaults.drawImage(drawScope2, (SizeCalculator) conditionData.content, 0, durationValue, 0, 0.0f, iconTint, 0, 890);
            return Unit.INSTANCE;
        } finally {
            // Runs even if drawing throws, so later drawing is never left shifted. For example, an
            // offset of (10, 4) is undone with (-10, -4).
            DrawTransform restoreTransform = canvasScope.drawContext.transform;
            restoreTransform.translate(-dx, -dy);
        }
    }
}
