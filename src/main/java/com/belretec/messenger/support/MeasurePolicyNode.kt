/*
 * A layout modifier node that measures its single child, then asks measureBlock for an anchor set
 * and a target based on the child's size and the constraints, and pushes both into the
 * ThresholdHandler state. The measured flag limits lookahead recomputation to the first lookahead
 * pass until resetApproach clears it, while non-lookahead passes always recompute. Intrinsic sizes
 * and the final layout are handed to StringFormatter3, the layout together with a
 * MeasurePolicyNodeLayout for the child placeable.
 */
package com.belretec.messenger.support

import androidx.compose.ui.Modifier.Node as FocusNodeBase

import androidx.compose.foundation.layout.LayoutOrientation
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.unit.Constraints

public class MeasurePolicyNode(
    state: ThresholdHandler,
    measureBlock: (Offsets, Constraints) -> Pair<AnchorSet, Any?>,
    constraints: LayoutOrientation,
) : FocusNodeBase(),
    ApproachMeasureBlock {

    public var state: ThresholdHandler = state
    public var measureBlock: (Offsets, Constraints) -> Pair<AnchorSet, Any?> = measureBlock
    public var constraints: LayoutOrientation = constraints

    public var measured: Boolean = false

    public override fun minIntrinsicWidth(
        receiver: NodeCoordinator,
        measurable: IntrinsicMeasurable,
        height: Int,
    ): Int {
        return StringFormatter3.minIntrinsicWidth(this, receiver, measurable, height)
    }

    public override fun minIntrinsicHeight(
        receiver: NodeCoordinator,
        measurable: IntrinsicMeasurable,
        width: Int,
    ): Int {
        return StringFormatter3.minIntrinsicHeight(this, receiver, measurable, width)
    }

    public override fun maxIntrinsicWidth(
        receiver: NodeCoordinator,
        measurable: IntrinsicMeasurable,
        height: Int,
    ): Int {
        return StringFormatter3.maxIntrinsicWidth(this, receiver, measurable, height)
    }

    public override fun maxIntrinsicHeight(
        receiver: NodeCoordinator,
        measurable: IntrinsicMeasurable,
        width: Int,
    ): Int {
        return StringFormatter3.maxIntrinsicHeight(this, receiver, measurable, width)
    }

    public override fun measure(scope: LayoutMeasureScope, measurable: LayoutMeasurable, constraints: Long): LayoutResult {
        // The child is measured with the incoming constraints unchanged, and its width and height
        // become this node's size.
        val placeable = measurable.measure(constraints)

        // Recompute the anchors outside lookahead, or on the first lookahead pass
        if (!scope.isLookingAhead() || !measured) {
            val size = Assertions.intSize(placeable.width, placeable.height)
            val calculation = measureBlock
                .invoke(Offsets(size), Constraints(constraints))
            val state = this.state
            val anchors = calculation.first
            // Anchors are replaced only when they differ, so an equal anchor set leaves the
            // current target alone.
            if (state.anchors() != anchors) {
                state.anchorsState.setValue(anchors)
                val target = calculation.second
                // If trySnapTo returns false, the target is passed to setDragTarget instead.
                if (!state.trySnapTo(target))
                    state.setDragTarget(target)
            }
        }

        // Once a lookahead pass has run, this stays true, and non-lookahead passes never reset it.
        // For example, the first lookahead pass recomputes, a second lookahead pass skips, and a
        // non-lookahead pass recomputes.
        measured = scope.isLookingAhead() || measured

        return StringFormatter3.layout(
            scope,
            placeable.width,
            placeable.height,
            MeasurePolicyNodeLayout(scope, this, placeable),
        )
    }

    public override fun resetApproach() {
        measured = false
    }
}
