/*
 * Captures every argument of one DialogContent.render call so the call can be replayed later. The
 * constructor stores the arguments, and invoke forwards them with the composer it receives. Arity
 * 2 matches the composer and the change-flag int. The four long fields keep the constructor's
 * animFrom, animTo, animDuration and animDelay values in that order and pass them to render in the
 * same order.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.Modifier;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonContentLambda extends Lambda implements Function2 {
    public final Function0 onClick;
    public final Modifier scope;
    public final Function2 leadingContent;
    /**
     * Set from the constructor's repeatCount. It becomes the first flags argument to render, with
     * bit 0 forced on.
     */
    public final int flagsA;
    public final Function2 trailingContent;
    /**
     * Set from the constructor's endListener. It goes through BitUtils.updateFlags with no bits
     * changed first.
     */
    public final int flagsB;
    public final Function2 onLongClick;
    public final Function2 iconContent;
    public final Function2 labelContent;
    public final DialogShape colors;
    /**
     * startWidth through endHeight hold animFrom, animTo, animDuration and animDelay respectively.
     * They are read back into locals in that order.
     */
    public final long startWidth;
    public final long endWidth;
    public final long startHeight;
    public final long endHeight;
    public final float elevation;
    public final FlagSettings shape;

    public ButtonContentLambda(Function0 onClick, Function2 onLongClick, Modifier scope, Function2 leadingContent, Function2 trailingContent, Function2 iconContent, Function2 labelContent, DialogShape colors, long animFrom, long animTo, long animDuration, long animDelay, float animScale, FlagSettings animLoader, int repeatCount, int endListener) {
        super(2);
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.scope = scope;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.iconContent = iconContent;
        this.labelContent = labelContent;
        this.colors = colors;
        this.startWidth = animFrom;
        this.endWidth = animTo;
        this.startHeight = animDuration;
        this.endHeight = animDelay;
        this.elevation = animScale;
        this.shape = animLoader;
        this.flagsA = repeatCount;
        this.flagsB = endListener;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final ComposerHandle composer = (ComposerHandle) p1;
        ((Number) p2).intValue();
        long animFrom = this.startWidth;
        long endWidth = this.endWidth;
        long animTime = this.startHeight;
        long endHeight = this.endHeight;
        float scale = this.elevation;
        FlagSettings flags = this.shape;
        final int flagsA = this.flagsA;
        final int flagsB = this.flagsB;
        var onClick = this.onClick;
        var onLongClick = this.onLongClick;
        var modifier = this.scope;
        var leadingContent = this.leadingContent;
        var trailingContent = this.trailingContent;
        var iconContent = this.iconContent;
        var labelContent = this.labelContent;
        var colors = this.colors;
        // flagsA is ORed with 1 before it reaches updateFlags, so the value given there always has
        // bit 0 set (for example, 4 becomes 5). flagsB is passed to updateFlags as it is.
        DialogContent.render(onClick, onLongClick, modifier, leadingContent, trailingContent, iconContent, labelContent, colors, animFrom, endWidth, animTime, endHeight, scale, flags, composer, BitUtils.updateFlags(flagsA | 1), BitUtils.updateFlags(flagsB));
        // Rendering is the only effect, so Unit is returned.
        return Unit.INSTANCE;
    }
}
