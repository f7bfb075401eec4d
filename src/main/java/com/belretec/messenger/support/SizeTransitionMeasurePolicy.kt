/*
 * Lays out all children at one shared size. It first measures the children whose parent data marks
 * them active and records the last one's size as the target. It then measures every remaining
 * child with the same constraints. During lookahead the layout takes the target size. Otherwise it
 * takes the largest width and the largest height among all children and publishes that size to the
 * shared state. Intrinsic queries report the largest child value, or 0 when there are no children.
 */
package com.belretec.messenger.support

class SizeTransitionMeasurePolicy(val sizeState: SizeTransitionState) : LayoutPolicy {

    override fun maxIntrinsicHeight(scope: IntrinsicScope, measurables: List<IntrinsicSizeSource>, width: Int): Int =
        measurables.maxOfOrNull { it.maxHeightFor(width) } ?: 0

    override fun maxIntrinsicWidth(scope: IntrinsicScope, measurables: List<IntrinsicSizeSource>, height: Int): Int =
        measurables.maxOfOrNull { it.maxWidthFor(height) } ?: 0

    override fun measure_3p2s80s(scope: MeasureContext, measurables: List<LayoutChild>, constraints: Long): MeasuredLayout {
        val placeables = arrayOfNulls<PlacedChild>(measurables.size)
        var targetSize = 0L
        // Active children are measured first; the last one's size becomes the target size
        for (index in measurables.indices) {
            val measurable = measurables[index]
            val data = measurable.parentData as? SizeTransitionState.ChildData
            if (data != null && data.isActive.value) {
                val placeable = measurable.measure(constraints)
                // The unpacking below reads the width from the high 32 bits and the height from
                // the low 32; for 200x100 it gets 200 from shr 32 and 100 from the mask.
                targetSize = SizePacking.pack(placeable.width, placeable.height)
                placeables[index] = placeable
            }
        }
        for (index in measurables.indices) {
            if (placeables[index] == null) {
                placeables[index] = measurables[index].measure(constraints)
            }
        }
        // With no active child, targetSize stays 0 and lookahead reports 0x0.
        val width = if (scope.isLookingAhead()) {
            (targetSize shr 32).toInt()
        } else {
            // Width and height can come from different children; children of 300x50 and 100x200
            // give 300x200.
            placeables.maxByOrNull { it?.width ?: 0 }?.width ?: 0
        }
        val height = if (scope.isLookingAhead()) {
            (targetSize and 0xffffffffL).toInt()
        } else {
            placeables.maxByOrNull { it?.height ?: 0 }?.height ?: 0
        }
        // Only the non-lookahead pass writes measuredSize, so lookahead sizes never reach the
        // state.
        if (!scope.isLookingAhead()) {
            sizeState.measuredSize.value = PixelSize(SizePacking.pack(width, height))
        }
        return LayoutResults.layout(scope, width, height, ChildPlacer(placeables, this, width, height))
    }

    override fun minIntrinsicHeight(scope: IntrinsicScope, measurables: List<IntrinsicSizeSource>, width: Int): Int =
        measurables.maxOfOrNull { it.minHeightFor(width) } ?: 0

    override fun minIntrinsicWidth(scope: IntrinsicScope, measurables: List<IntrinsicSizeSource>, height: Int): Int =
        measurables.maxOfOrNull { it.minWidthFor(height) } ?: 0
}
