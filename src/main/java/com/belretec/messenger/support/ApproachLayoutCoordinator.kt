/*
 * Wraps another coordinator and sends its measuring, intrinsic sizing and placement of children
 * through measureBlock, passing the wrapped coordinator along. An inner LookaheadDelegate does the
 * same against the wrapped coordinator's lookahead coordinator, stores its own measure result and
 * caches alignment-line values. The outer calculateAlignmentLine reads those cached values back
 * whenever a delegate exists. Each placement call first positions this coordinator and then lets
 * placeIfNeeded place the children.
 */
package com.belretec.messenger.support

import androidx.compose.ui.Modifier.Node as FocusNodeBase

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset

/**
 * Coordinator that measures, places and draws its wrapped coordinator through an [ApproachMeasureBlock].
 */
class ApproachLayoutCoordinator(
    layoutNode: LayoutNode,
    measureBlock: ApproachMeasureBlock
) : CoordinatorBase(layoutNode) {
    /**
     * Non-null only when the node had a parent at construction or ensureLookaheadDelegate has run.
     */
    override val lookaheadCoordinator: LookaheadCoordinator?
        get() = lookaheadDelegate

    /**
     * Reads the node through the same cast as the setter, so a measureBlock that is not a
     * FocusNodeBase makes this getter throw ClassCastException.
     */
    override val modifierNode: FocusNodeBase
        get() = (measureBlock as FocusNodeBase).node

    var measureBlock = measureBlock
        set(value) {
            if (value != field) {
                // Nodes flagged for approach measurement cannot be cast to the approach node type here
                if (((value as FocusNodeBase).node.kindFlags and 0x200) != 0) {
                    throw ClassCastException()
                }
                approachDelegate = null
            }
            // The check above uses equals, so an equal but distinct block still replaces the
            // stored reference while approachDelegate is kept.
            field = value
        }

    /**
     * Created up front only for nodes that have a parent; nodes without one get it later through
     * ensureLookaheadDelegate.
     */
    var lookaheadDelegate: LookaheadDelegate? =
        if (layoutNode.parent != null) LookaheadDelegate() else null

    var approachDelegate: ApproachDelegate? =
        if (((measureBlock as FocusNodeBase).node.kindFlags and 0x200) != 0) {
            // Nodes flagged for approach measurement cannot be cast to the approach node type here
            throw ClassCastException()
        } else {
            null
        }

    /**
     * Calling this again keeps the existing delegate, with its measure result and cached alignment
     * lines.
     */
    override fun ensureLookaheadDelegate() {
        if (lookaheadDelegate == null) {
            lookaheadDelegate = LookaheadDelegate()
        }
    }

    /**
     * Every method forwards to measureBlock with the wrapped coordinator's lookahead coordinator,
     * so both wrapped and its lookaheadCoordinator must be non-null or the !! throws
     * NullPointerException.
     */
    inner class LookaheadDelegate : LookaheadCoordinator(coordinator = this@ApproachLayoutCoordinator) {
        override fun minIntrinsicWidth(h: Int): Int =
            measureBlock.minIntrinsicWidth(this, wrapped!!.lookaheadCoordinator!!, h)

        override fun minIntrinsicHeight(w: Int): Int =
            measureBlock.minIntrinsicHeight(this, wrapped!!.lookaheadCoordinator!!, w)

        override fun maxIntrinsicWidth(h: Int): Int =
            measureBlock.maxIntrinsicWidth(this, wrapped!!.lookaheadCoordinator!!, h)

        override fun maxIntrinsicHeight(w: Int): Int =
            measureBlock.maxIntrinsicHeight(this, wrapped!!.lookaheadCoordinator!!, w)

        override fun measure(constraints: Constraints): BottomSheetState {
            // The constraints are stored before measuring, so they are already recorded even if
            // measureBlock throws.
            measurementConstraints = constraints
            measureResult = measureBlock.measure(this, wrapped!!.lookaheadCoordinator!!, constraints)
            return this
        }

        override fun calculateAlignmentLine(alignmentLine: FunctionHolder): Int {
            val value = calculateAlignmentLine(this, alignmentLine)
            // The outer coordinator's calculateAlignmentLine reads this cache instead of computing
            // the value again.
            cachedAlignmentLinesMap[alignmentLine] = value
            return value
        }
    }

    override fun drawInternal(canvas: DrawScope, layerInfo: LayoutContext) {
        // The wrapped content is drawn first, so the bounds outline, drawn only when the owner has
        // showLayoutBounds set, lies on top of it.
        wrapped!!.draw(canvas, layerInfo)
        if (requireOwner(layoutNode).showLayoutBounds) {
            drawBorder(canvas, layoutBoundsPaint)
        }
    }

    override fun placeAt(position: IntOffset, zIndex: Float, layerInfo: LayoutContext?) {
        // Each overload passes either layer info or a layer block to placeSelf, never both, and
        // then places the children.
        placeSelf(position, zIndex, layerBlock = null, layerInfo = layerInfo)
        placeIfNeeded()
    }

    override fun placeAtWithLayer(position: IntOffset, zIndex: Float, layerBlock: ((Any?) -> Unit)?) {
        placeSelf(position, zIndex, layerBlock, layerInfo = null)
        placeIfNeeded()
    }

    /**
     * Places the children of this coordinator unless it is already placed.
     */
    fun placeIfNeeded() {
        // Does nothing while isPlaced is true.
        if (!isPlaced) {
            onPlaced()
            if (approachDelegate != null) {
                val placementScope = checkNotNull(lookaheadDelegate).placementScope
                throw NullPointerException()
            }
            measureResult.placeChildren()
            checkNotNull(wrapped)
        }
    }

    override fun minIntrinsicWidth(h: Int): Int {
        if (approachDelegate != null) {
            checkNotNull(wrapped)
            throw NullPointerException()
        }
        // With no approach delegate, measureBlock answers for the wrapped coordinator; for
        // example, minIntrinsicWidth(100) asks it for the minimum width at height 100.
        return measureBlock.minIntrinsicWidth(this, wrapped!!, h)
    }

    override fun minIntrinsicHeight(w: Int): Int {
        if (approachDelegate != null) {
            checkNotNull(wrapped)
            throw NullPointerException()
        }
        return measureBlock.minIntrinsicHeight(this, wrapped!!, w)
    }

    override fun measure(constraints: Constraints): BottomSheetState {
        measurementConstraints = constraints
        val delegate = approachDelegate
        if (delegate == null) {
            // Normal path: measureBlock measures the wrapped coordinator under the stored
            // constraints, and the result becomes this coordinator's measureResult before
            // onMeasured runs.
            measureResult = measureBlock.measure(this, wrapped!!, constraints)
            onMeasured()
            return this
        }
        val lookahead = checkNotNull(delegate.coordinator.lookaheadDelegate)
        val lookaheadResult = lookahead.measureResult
        packSize(lookaheadResult.width, lookaheadResult.height)
        throw NullPointerException()
    }

    override fun maxIntrinsicWidth(h: Int): Int {
        if (approachDelegate != null) {
            checkNotNull(wrapped)
            throw NullPointerException()
        }
        return measureBlock.maxIntrinsicWidth(this, wrapped!!, h)
    }

    override fun maxIntrinsicHeight(w: Int): Int {
        if (approachDelegate != null) {
            checkNotNull(wrapped)
            throw NullPointerException()
        }
        return measureBlock.maxIntrinsicHeight(this, wrapped!!, w)
    }

    /**
     * With a lookahead delegate, the value comes only from its cache, so any line the delegate has
     * not yet computed returns Int.MIN_VALUE rather than being measured here.
     */
    override fun calculateAlignmentLine(alignmentLine: FunctionHolder): Int = if (lookaheadDelegate != null) {
        val value = lookaheadDelegate!!.cachedAlignmentLinesMap[alignmentLine]
        value ?: Int.MIN_VALUE
    } else {
        calculateAlignmentLine(this, alignmentLine)
    }

    companion object {
        /**
         * A single stroke paint, 1 unit wide, shared by every instance for the layout-bounds
         * outline.
         */
        val layoutBoundsPaint = Paint().apply {
            color = Color.layoutBoundsColor
            style = PaintingStyle.Stroke
            strokeWidth = 1f
        }
    }
}
