/*
 * Pairs a LayoutNode with a Store. The store is wrapped with lazyOf, which is already initialized,
 * so getState returns the same store given to the constructor, with no deferred work.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.node.LayoutNode;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class LazyHolder {
    public final LazyRef stateLazy;
    public final LayoutNode owner;

    public LazyHolder(@NotNull LayoutNode layoutNode, @NotNull Store store) {
        this.owner = layoutNode;
        this.stateLazy = LazyKt.lazyOf(store);
    }

    public final Store getState() {
        return (Store) this.stateLazy.getValue();
    }
}
