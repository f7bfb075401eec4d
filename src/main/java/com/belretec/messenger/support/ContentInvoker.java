/*
 * Captures every argument of one ContentLayout.layout call and replays that call each time it is
 * invoked with a Composer, returning Unit. All captured fields are final, so repeated invocations
 * differ only in the composer passed in. Flag words are recomputed from the stored values on each
 * call rather than cached.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.graphics.Shape;

import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Extends Lambda with arity 2, so it can be passed wherever a two-argument function value is
 * expected.
 */
public final class ContentInvoker extends Lambda implements Function2 {
    public final ContentScope scope;
    public final ModifierChain modifier;
    public final FlingConfig fling;
    public final Function2 firstSlot;
    public final Function2 secondSlot;
    public final ContentFunction firstContent;
    public final Function2 thirdSlot;
    public final int mode;
    public final boolean firstFlag;
    public final ContentFunction secondContent;
    public final boolean secondFlag;
    public final Shape shape;
    public final float elevation;
    /**
     * The five colors are kept as raw longs and reach layout unchanged, in the same order.
     */
    public final long firstColor;
    public final long secondColor;
    public final long thirdColor;
    public final long fourthColor;
    public final long fifthColor;
    public final ComposableContent content;
    /**
     * changed and changed1 are separate flag words, and only changed has bit 0 forced on before
     * updating.
     */
    public final int changed;
    public final int changed1;

    public ContentInvoker(ContentScope contentScope, ModifierChain modifierChain, FlingConfig flingConfig, Function2 function2, Function2 function22, ContentFunction contentFunction, Function2 function23, int mode, boolean firstFlag, ContentFunction contentFunction2, boolean secondFlag, Shape graphicsShape, float elevation, long firstColor, long secondColor, long thirdColor, long fourthColor, long fifthColor, ComposableContent composableContent, int changed, int changed1) {
        super(2);
        this.scope = contentScope;
        this.modifier = modifierChain;
        this.fling = flingConfig;
        this.firstSlot = function2;
        this.secondSlot = function22;
        this.firstContent = contentFunction;
        this.thirdSlot = function23;
        this.mode = mode;
        this.firstFlag = firstFlag;
        this.secondContent = contentFunction2;
        this.secondFlag = secondFlag;
        this.shape = graphicsShape;
        this.elevation = elevation;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.thirdColor = thirdColor;
        this.fourthColor = fourthColor;
        this.fifthColor = fifthColor;
        this.content = composableContent;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer. The second is unboxed and then ignored.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is ORed into changed before the update, while changed1 is updated as is. For
        // example, changed 4 becomes 5 before updateChangedFlags.
        int updatedChanged = BitUtils.updateChangedFlags(this.changed | 1);
        int updatedChanged1 = BitUtils.updateChangedFlags(this.changed1);
        ComposableContent composableContent = this.content;
        ContentScope contentScope = this.scope;
        long thirdColor = this.thirdColor;
        long fourthColor = this.fourthColor;
        // Argument order must match layout's parameter list exactly: the composer comes just
        // before the two updated flag words.
        ContentLayout.layout(contentScope, this.modifier, this.fling, this.firstSlot, this.secondSlot, this.firstContent, this.thirdSlot, this.mode, this.firstFlag, this.secondContent, this.secondFlag, this.shape, this.elevation, this.firstColor, this.secondColor, thirdColor, fourthColor, this.fifthColor, composableContent, composer, updatedChanged, updatedChanged1);
        return Unit.INSTANCE;
    }
}
