/*
 * Applies tree edits to Compose LayoutNodes. Inserts, moves and removals go to the current node,
 * reset clears the root node, and restore tells the root's owner view that applying changes has
 * ended.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.node.LayoutNode;

import org.jetbrains.annotations.NotNull;

public final class UiTreeApplier extends ValueStack {

    public UiTreeApplier(@NotNull LayoutNode layoutNode) {
        super(layoutNode);
    }

    @Override
    public final void insertNodes(int index, Object inst) {
        LayoutNode layoutNode = (LayoutNode) inst;
        ((LayoutNode) this.current).insertAt(index, layoutNode);
    }

    @Override
    public final void moveNodes(int from, int to, int count) {
        ((LayoutNode) this.current).move(from, to, count);
    }

    @Override
    public final void onReset() {
        ((LayoutNode) this.initialValue).removeAll();
    }

    @Override
    public final void onRestore() {
        // A root with no owner has no view to notify, so nothing happens.
        androidx.compose.ui.platform.AndroidComposeView owner = ((LayoutNode) this.initialValue).owner;
        if (owner != null) {
            owner.onEndApplyChanges();
        }
    }

    @Override
    public final void removeNodes(int from, int to) {
        ((LayoutNode) this.current).removeAt(from, to);
    }

    @Override
    public final void replaceNode(int reference, Object inst) {
        LayoutNode layoutNode = (LayoutNode) inst;
    }

}
