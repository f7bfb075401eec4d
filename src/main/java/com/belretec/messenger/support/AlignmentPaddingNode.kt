/*
 * Lays out a child with padding along one axis, so that a chosen alignment line lands
 * beforePadding from the leading edge and afterPadding before the trailing edge. A horizontal line
 * pads vertically, and any other line pads horizontally. Intrinsic queries are forwarded to
 * StringFormatter3. The measure method works out both offsets and passes them, with the placeable,
 * to AlignmentPaddingPlacement.
 */
package com.belretec.messenger.support

import androidx.compose.ui.Modifier.Node as FocusNodeBase

import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.unit.Constraints

class AlignmentPaddingNode(
    var alignmentLine: FunctionHolder,
    var beforePadding: Float,
    var afterPadding: Float
) : FocusNodeBase(), ApproachMeasureBlock {

    /**
     * Each intrinsic query passes this node as the first argument and does no padding math here.
     */
    override fun minIntrinsicWidth(
        self: NodeCoordinator?,
        ctx: IntrinsicSizeSource?,
        height: Int
    ): Int = StringFormatter3.minIntrinsicWidthOf(this, self, ctx, height)

    override fun maxIntrinsicWidth(
        self: NodeCoordinator?,
        ctx: IntrinsicSizeSource?,
        height: Int
    ): Int = StringFormatter3.maxIntrinsicWidthOf(this, self, ctx, height)

    override fun minIntrinsicHeight(
        self: NodeCoordinator?,
        ctx: IntrinsicSizeSource?,
        width: Int
    ): Int = StringFormatter3.minIntrinsicHeightOf(this, self, ctx, width)

    override fun maxIntrinsicHeight(
        self: NodeCoordinator?,
        ctx: IntrinsicSizeSource?,
        width: Int
    ): Int = StringFormatter3.maxIntrinsicHeightOf(this, self, ctx, width)

    override fun measure(
        scope: MeasureContext,
        measurable: MeasurableChild,
        constraints: Long
    ): MeasureOutcome {
        // Reads the mutable fields once, so the measurement and the placement object use the same
        // values.
        val alignmentLine = alignmentLine
        val before = beforePadding
        val after = afterPadding
        val isHorizontal = alignmentLine is HorizontalGuideLine
        val placeable = measurable.measureWith(
            if (isHorizontal) {
                Constraints.copyConstraints(constraints, 0, 0, 0, 0, 11)
            } else {
                Constraints.copyConstraints(constraints, 0, 0, 0, 0, 14)
            }
        )
        // Treating a missing line as position 0 makes the before padding count from the child's
        // leading edge.
        var linePosition = placeable.alignmentPosition(alignmentLine)
        // the line is missing from the child
        if (linePosition == Int.MIN_VALUE) {
            linePosition = 0
        }

        val axisSize = if (isHorizontal) {
            placeable.height
        } else {
            placeable.width
        }
        val totalSize = if (isHorizontal) {
            Constraints.maxHeight(constraints)
        } else {
            Constraints.maxWidth(constraints)
        }

        val beforePadPx = if (!DensityMetrics.isSame(before, DensityMetrics.UNSPECIFIED)) {
            scope.toPixels(before)
        } else 0

        // Shifts the child so the line sits beforePadPx from the start. For example, padding 24
        // with the line at 10 gives 14. The result is clamped between 0 and the free space,
        // totalSize - axisSize.
        val beforeOffset = (beforePadPx - linePosition).coerceIn(0, totalSize - axisSize)

        val afterPadPx = if (!DensityMetrics.isSame(after, DensityMetrics.UNSPECIFIED)) {
            scope.toPixels(after)
        } else 0

        val afterOffset = (afterPadPx - axisSize + linePosition).coerceIn(
            0,
            totalSize - axisSize - beforeOffset
        )
        // Only the padded axis grows, and it is raised to at least the minimum constraint. The
        // other axis keeps the child's own size.
        val finalWidth = if (isHorizontal) {
            placeable.width
        } else {
            Math.max(placeable.width + beforeOffset + afterOffset, Constraints.minWidth(constraints))
        }
        val finalHeight = if (isHorizontal) {
            Math.max(placeable.height + beforeOffset + afterOffset, Constraints.minHeight(constraints))
        } else {
            placeable.height
        }

        return StringFormatter3.layoutResult(scope,
            finalWidth,
            finalHeight,
            AlignmentPaddingPlacement(
                alignmentLine, before,
                beforeOffset,
                finalWidth,
                afterOffset,
                placeable,
                finalHeight
            )
        )
    }
}
