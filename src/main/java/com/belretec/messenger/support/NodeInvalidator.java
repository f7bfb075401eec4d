/*
 * Collects nodes that need layout, draw, focus or semantics work in separate ElementMaps. When the
 * first pending node appears, it asks the host through onInvalidate to schedule invalidateNodes.
 * hasPendingChanges reports whether layout, focus or draw work remains.
 */
package com.belretec.messenger.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class NodeInvalidator {
    public final Function1 onInvalidate;
    public final Function0 invalidateCallback;
    public final ElementMap layoutTracker = ElementMaps.create();
    public final ElementMap drawTracker = ElementMaps.create();
    public final ElementMap focusTracker = ElementMaps.create();
    public final ElementMap semanticsTracker = ElementMaps.create();

    public NodeInvalidator(@NotNull Function1<? super Function0<Unit>, Unit> function1, @NotNull Function0<Unit> function0) {
        this.onInvalidate = function1;
        this.invalidateCallback = function0;
    }

    public final boolean hasPendingChanges() {
        return layoutTracker.isNotEmpty() || focusTracker.isNotEmpty() || drawTracker.isNotEmpty();
    }

    public final void onStateChanged(ElementMap map, Object node) {
        // Schedule an invalidation only when the first pending node is added
        if (map.add(node) && layoutTracker.size + drawTracker.size + focusTracker.size == 1) {
            // The method reference lets onInvalidate run invalidateNodes later; the trigger sum
            // counts only layout, draw and focus entries.
            MethodReferenceAdapter reference = new MethodReferenceAdapter(0, this, NodeInvalidator.class, "invalidateNodes", "invalidateNodes()V", 0, 3);
            onInvalidate.invoke(reference);
        }
    }
}
