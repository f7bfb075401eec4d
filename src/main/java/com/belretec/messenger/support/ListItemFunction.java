/*
 * Packs the arguments for one of two list-item composables into a two-argument function that is
 * called with a Composer and an Integer. Each constructor fixes kind. The GraphicsShape-and-action
 * constructor sets 1, which routes to invokeSwipeAction. The ComposeState-and-ListItemType
 * constructor sets 0, which routes to invokeImageBlock.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.core.common.ui.compose.components.kolibri.listitem.CellKListItemKt;
import no.norsatix.tienda.core.ui.model.product.ListItemType;

public final class ListItemFunction implements Function2 {
    public final int kind;
    public final String text;
    public final long color;
    /**
     * Holds the GraphicsShape for kind 1 or the ComposeState for kind 0. invoke casts content and
     * extra by kind, so each must stay paired with the constructor that set it.
     */
    public final Object content;
    public final Object extra;
    public final int changed;
    public final int defaults;

    public ListItemFunction(String text, long color, GraphicsShape shape, Function0 action, int changed, int defaults) {
        this.kind = 1;
        this.text = text;
        this.color = color;
        this.content = shape;
        this.extra = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return CellKListItemKt.invokeImageBlock(this.text, (ComposeState) this.content, (ListItemType) this.extra, this.color, this.changed, this.defaults, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return CellKListItemKt.invokeSwipeAction(this.text, this.color, (GraphicsShape) this.content, (Function0) this.extra, this.changed, this.defaults, composer2, intValue2);
        }
    }

    public ListItemFunction(String text, ComposeState state, ListItemType type, long color, int changed, int defaults) {
        this.kind = 0;
        this.text = text;
        this.content = state;
        this.extra = type;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }
}
