/*
 * Adapts a four-argument list item callback into a call on a three-argument ContentFunction. The
 * scope is cast but not passed on; the item, the composer and a reduced set of change flags are
 * passed on.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ComposableLambda extends Lambda implements ScopeContext {
    public final ContentFunction content;

    public ComposableLambda(ContentFunction content) {
        super(4);
        this.content = content;
    }

    @Override
    public final Object invoke(Object scope, Object item, Object composer, Object changed) {
        ItemScope itemScope = (ItemScope) scope;
        ListItem listItem = (ListItem) item;
        Composer currentComposer = (Composer) composer;
        int changedFlags = ((Number) changed).intValue();
        CompositionLocalKey localKey = LocalKey.CURRENT;
        // Shifts the flags three bits right and keeps only the bits in mask 14; for example
        // changed = 48 gives 48 >> 3 = 6, and 6 & 14 = 6.
        Integer contentFlags = changedFlags >> 3 & 14;
        this.content.invoke(listItem, currentComposer, contentFlags);
        return Unit.INSTANCE;
    }
}
