/*
 * Captures a title, offset, count and style. When invoked with a composer and flags, it casts them
 * and forwards everything to CellKListItemKt.invokeListTitleRow, returning that result.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.core.common.ui.compose.components.kolibri.listitem.CellKListItemKt;

public final class CellListItemLambda implements Function2 {
    public final String title;
    public final int offset;
    public final int count;
    public final int style;

    /**
     * Arguments come in a different order from the field declarations, with title last here.
     */
    public CellListItemLambda(int offset, int count, int style, String title) {
        this.title = title;
        this.offset = offset;
        this.count = count;
        this.style = style;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        return CellKListItemKt.invokeListTitleRow(this.title, this.offset,
                this.count, this.style, (ComposeContext) composer, (Integer) flags);
    }
}
