/*
 * Packs one int and a ConsentStateFlow into a Function1 whose invoke picks one of two UI callbacks
 * by caseIndex, passing both stored values along with the scope it receives as its argument.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.feature.recipe.dinnerBuilder.ui.DescriptionExpandableTextInputKt;
import no.norsatix.tienda.feature.shoplist.cell.ShoplistEmptyCellKt;

public final class BoundLambda1 implements Function1 {
    public final int caseIndex;
    public final int argument;
    public final ConsentStateFlow target;

    /**
     * Parameters come in a different order from the fields, with caseIndex last.
     */
    public BoundLambda1(int argument, ConsentStateFlow target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.argument = argument;
        this.target = target;
    }

    @Override
    public final Object invoke(Object argp) {
        // Index 0 needs target to also be a ComposeNode and argp a ComposeScope; any other index
        // needs a GraphicsLayerScope, so a wrong argument type fails with ClassCastException.
        switch (this.caseIndex) {
            case 0:
                ComposeScope composeScope = (ComposeScope) argp;
                return DescriptionExpandableTextInputKt.onCoordinatesChanged(argument, (ComposeNode) target, composeScope);
            default:
                GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope) argp;
                return ShoplistEmptyCellKt.applyAlternatingRotation(argument, target, graphicsLayerScope);
        }
    }
}
