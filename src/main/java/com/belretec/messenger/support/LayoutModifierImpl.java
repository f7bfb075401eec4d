/*
 * Compose modifier node whose measure step is a stored three-argument function. measure passes it
 * the scope, the measurable and the constraints, wrapped in a Constraints object. Each of the four
 * intrinsic size queries is answered by a StringFormatter3 helper that receives this node along
 * with the query's arguments.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.Modifier.Node;

import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.NodeCoordinator;
import androidx.compose.ui.unit.Constraints;

import org.jetbrains.annotations.NotNull;

public final class LayoutModifierImpl extends Node implements ApproachMeasureBlock {
    /**
     * Mutable, so the node can be given a new block in place; each measure call reads the current
     * value.
     */
    public ContentFunction measureBlock;

    public LayoutModifierImpl(@NotNull ContentFunction contentFunction) {
        this.measureBlock = contentFunction;
    }

    @Override
    public final int maxIntrinsicHeight(NodeCoordinator nodeCoordinator, IntrinsicMeasurable measurable, int i) {
        // The helper receives this node along with the coordinator, the measurable and the size
        // bound i.
        return StringFormatter3.maxHeightOf(this, nodeCoordinator, measurable, i);
    }

    @Override
    public final int maxIntrinsicWidth(NodeCoordinator nodeCoordinator, IntrinsicMeasurable measurable, int i) {
        return StringFormatter3.maxWidthOf(this, nodeCoordinator, measurable, i);
    }

    @Override
    public final int minIntrinsicHeight(NodeCoordinator nodeCoordinator, IntrinsicMeasurable measurable, int i) {
        return StringFormatter3.minHeightOf(this, nodeCoordinator, measurable, i);
    }

    @Override
    public final int minIntrinsicWidth(NodeCoordinator nodeCoordinator, IntrinsicMeasurable measurable, int i) {
        return StringFormatter3.minWidthOf(this, nodeCoordinator, measurable, i);
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, Placeable placeable, long j) {
        // The raw long is wrapped in Constraints before the call; the block must return a
        // MeasureResult or the cast fails.
        return (MeasureResult) this.measureBlock.invoke(measureScope, placeable, new Constraints(j));
    }

    @Override
    public final String toString() {
        // Shows the current block, so replacing it changes this text.
        return "LayoutModifierImpl(measureBlock=" + this.measureBlock + ")";
    }
}
