/*
 * Measures and places children as a column: the main axis is height and the cross axis is width,
 * so each main/cross parameter from RowColumnPolicy maps onto height and width here.
 * measure_3p2s80s hands the work to RowColumnMeasure.measure, which relies on this policy's
 * constraint, size, position and placement methods. The vertical arrangement supplies both the
 * gaps between children and their main-axis offsets. The intrinsic methods size without placing,
 * splitting children into fixed ones (weight 0) and weighted ones (weight above 0), with each
 * weight read from the child's parent data.
 */
package com.belretec.messenger.support

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

public class BoxMeasurePolicy(@JvmField val verticalArrangement: VerticalArrangement, @JvmField val horizontalAlignment: SpanLayout) : Store, RowColumnPolicy {
    override fun placeHelper(children: Array<PlacedChild?>, scope: LayoutScope, mainAxisPositions: IntArray, mainAxisLayoutSize: Int, crossAxisLayoutSize: Int, crossAxisAlignmentLinePositions: IntArray?, crossAxisLineMaxSize: Int, startIndex: Int, endIndex: Int): IntSize {
        return LayoutHelpers.layout(scope, crossAxisLayoutSize, mainAxisLayoutSize, ColumnPlacement(children, this, crossAxisLayoutSize, scope, mainAxisPositions))
    }

    override fun mainAxisSize(child: PlacedChild): Int {
        return child.height
    }

    override fun crossAxisSize(child: PlacedChild): Int {
        return child.width
    }

    /**
     * Both builders get the bounds in cross-then-main order, which here means width first, then
     * height; isPrioritizing switches to ConstraintsFactory.fitPrioritizingHeight.
     */
    override fun createConstraints(mainAxisMin: Int, crossAxisMin: Int, isPrioritizing: Boolean, mainAxisMax: Int, crossAxisMax: Int): Long {
        val constraints: Long
        if (!isPrioritizing) {
            constraints = CoreUtils.createConstraints(crossAxisMin, crossAxisMax, mainAxisMin, mainAxisMax)
        } else {
            constraints = ConstraintsFactory.fitPrioritizingHeight(crossAxisMin, crossAxisMax, mainAxisMin, mainAxisMax)
        }
        return constraints
    }

    override fun populateMainAxisPositions(mainAxisLayoutSize: Int, childrenMainAxisSize: IntArray, mainAxisPositions: IntArray, scope: LayoutScope) {
        // The arrangement writes each child's vertical offset into mainAxisPositions in place.
        this.verticalArrangement.arrange(scope, mainAxisLayoutSize, childrenMainAxisSize, mainAxisPositions);
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true;
        }
        if (other !is BoxMeasurePolicy) {
            return false;
        }
        if (this.verticalArrangement != other.verticalArrangement) {
            return false;
        }
        if (this.horizontalAlignment != other.horizontalAlignment) {
            return false;
        }
        return true;
    }

    public override fun hashCode(): Int {
        return this.horizontalAlignment.hashCode() + 31 * this.verticalArrangement.hashCode();
    }

    /**
     * Turns each weighted child into a per-unit height (height divided by weight) and takes the
     * largest unit so every weighted child fits, then scales it by the total weight. Fixed
     * children add their heights, and n children add n-1 gaps. Example: gap 8, a fixed child 20
     * high, a weight-1 child 30 high and a weight-2 child 40 high give units 30 and 20, so 30*3 +
     * 20 + 2*8 = 126.
     */
    override fun maxIntrinsicHeight(scope: IntrinsicScope, measurables: List<*>, width: Int): Int {
        val spacing = scope.roundToPxFromFloat(this.verticalArrangement.spacing())
        var result = 0
        if (!measurables.isEmpty()) {
            val size = measurables.size
            var maxWeightedSize = 0
            var fixedSpace = 0
            var totalWeight = 0.0f
            for (index in 0 until size) {
                val child = measurables[index] as MeasurableChild
                val weight = RectHelper.weight(RectHelper.parentData(child))
                val childSize = child.maxHeightFor(width)
                if (weight == 0.0f) {
                    fixedSpace += childSize
                } else if (weight > 0.0f) {
                    totalWeight += weight
                    maxWeightedSize = Math.max(maxWeightedSize, Math.round(childSize / weight))
                }
            }
            val contentSize = Math.round(maxWeightedSize * totalWeight) + fixedSpace
            result = (measurables.size - 1) * spacing + contentSize
        }
        return result
    }

    /**
     * Fixed children take their height first, and the height left over is split among weighted
     * children by weight; each child's widest width is asked at its share. Example: height 100,
     * gap 10, a fixed child wanting 30 and a weight-2 child: used space goes 10 then 40, the unit
     * is round(60 / 2) = 30, and the weighted child is asked at 60.
     */
    override fun maxIntrinsicWidth(scope: IntrinsicScope, measurables: List<*>, height: Int): Int {
        val spacing = scope.roundToPxFromFloat(this.verticalArrangement.spacing())
        var result = 0
        if (!measurables.isEmpty()) {
            // Caps the reserved gaps at the height so the remaining space starts out non-negative.
            var usedSpace = Math.min((measurables.size - 1) * spacing, height)
            val size = measurables.size
            var crossAxisMax = 0
            var totalWeight = 0.0f
            for (index in 0 until size) {
                val child = measurables[index] as MeasurableChild
                val weight = RectHelper.weight(RectHelper.parentData(child))
                if (weight == 0.0f) {
                    // An unbounded height stays Int.MAX_VALUE rather than being reduced to a
                    // finite value.
                    val remaining = if (height == Int.MAX_VALUE) Int.MAX_VALUE else height - usedSpace
                    val mainAxisSize = Math.min(child.maxHeightFor(Int.MAX_VALUE), remaining)
                    usedSpace += mainAxisSize
                    crossAxisMax = Math.max(crossAxisMax, child.maxWidthFor(mainAxisSize))
                } else if (weight > 0.0f) {
                    totalWeight += weight
                }
            }
            // Without weights the unit is never used, and an unbounded height passes through as
            // Int.MAX_VALUE; otherwise a negative remainder is clamped to 0.
            val weightUnitSpace: Int
            if (totalWeight == 0.0f) {
                weightUnitSpace = 0
            } else if (height == Int.MAX_VALUE) {
                weightUnitSpace = Int.MAX_VALUE
            } else {
                weightUnitSpace = Math.round(Math.max(height - usedSpace, 0) / totalWeight)
            }
            val count = measurables.size
            for (index in 0 until count) {
                val child = measurables[index] as MeasurableChild
                val weight = RectHelper.weight(RectHelper.parentData(child))
                if (weight > 0.0f) {
                    // Int.MAX_VALUE is passed as is, not multiplied by the weight, so an unbounded
                    // share stays unbounded.
                    crossAxisMax = Math.max(crossAxisMax, child.maxWidthFor(if (weightUnitSpace != Int.MAX_VALUE) Math.round(weightUnitSpace * weight) else Int.MAX_VALUE))
                }
            }
            result = crossAxisMax
        }
        return result
    }

    override fun measure_3p2s80s(scope: LayoutScope, measurables: List<*>, constraints: Long): IntSize {
        // Unpacks the constraints with height as the main axis and width as the cross axis. It
        // then rounds the arrangement's spacing to pixels and gives the shared routine a fresh
        // result array covering children 0 until size.
        return RowColumnMeasure.measure(this, Constraints.minHeight(constraints), Constraints.minWidth(constraints), Constraints.maxHeight(constraints), Constraints.maxWidth(constraints), scope.roundToPxFromFloat(this.verticalArrangement.spacing()), scope, measurables, arrayOfNulls<PlacedChild>(measurables.size), 0, measurables.size, null, 0);
    }

    /**
     * Same formula as maxIntrinsicHeight, using each child's minimum height for the width.
     */
    override fun minIntrinsicHeight(scope: IntrinsicScope, measurables: List<*>, width: Int): Int {
        val spacing = scope.roundToPxFromFloat(this.verticalArrangement.spacing())
        var result = 0
        if (!measurables.isEmpty()) {
            val size = measurables.size
            var maxWeightedSize = 0
            var fixedSpace = 0
            var totalWeight = 0.0f
            for (index in 0 until size) {
                val child = measurables[index] as MeasurableChild
                val weight = RectHelper.weight(RectHelper.parentData(child))
                val childSize = child.minHeightFor(width)
                if (weight == 0.0f) {
                    fixedSpace += childSize
                } else if (weight > 0.0f) {
                    totalWeight += weight
                    maxWeightedSize = Math.max(maxWeightedSize, Math.round(childSize / weight))
                }
            }
            val contentSize = Math.round(maxWeightedSize * totalWeight) + fixedSpace
            result = (measurables.size - 1) * spacing + contentSize
        }
        return result
    }

    /**
     * Mirrors maxIntrinsicWidth with minimum widths; a fixed child's height share still comes from
     * its maximum height at unbounded width.
     */
    override fun minIntrinsicWidth(scope: IntrinsicScope, measurables: List<*>, height: Int): Int {
        val spacing = scope.roundToPxFromFloat(this.verticalArrangement.spacing())
        var result = 0
        if (!measurables.isEmpty()) {
            var usedSpace = Math.min((measurables.size - 1) * spacing, height)
            val size = measurables.size
            var crossAxisMax = 0
            var totalWeight = 0.0f
            for (index in 0 until size) {
                val child = measurables[index] as MeasurableChild
                val weight = RectHelper.weight(RectHelper.parentData(child))
                if (weight == 0.0f) {
                    val remaining = if (height == Int.MAX_VALUE) Int.MAX_VALUE else height - usedSpace
                    val mainAxisSize = Math.min(child.maxHeightFor(Int.MAX_VALUE), remaining)
                    usedSpace += mainAxisSize
                    crossAxisMax = Math.max(crossAxisMax, child.minWidthFor(mainAxisSize))
                } else if (weight > 0.0f) {
                    totalWeight += weight
                }
            }
            val weightUnitSpace: Int
            if (totalWeight == 0.0f) {
                weightUnitSpace = 0
            } else if (height == Int.MAX_VALUE) {
                weightUnitSpace = Int.MAX_VALUE
            } else {
                weightUnitSpace = Math.round(Math.max(height - usedSpace, 0) / totalWeight)
            }
            val count = measurables.size
            for (index in 0 until count) {
                val child = measurables[index] as MeasurableChild
                val weight = RectHelper.weight(RectHelper.parentData(child))
                if (weight > 0.0f) {
                    crossAxisMax = Math.max(crossAxisMax, child.minWidthFor(if (weightUnitSpace != Int.MAX_VALUE) Math.round(weightUnitSpace * weight) else Int.MAX_VALUE))
                }
            }
            result = crossAxisMax
        }
        return result
    }

    public override fun toString(): String {
        return "ColumnMeasurePolicy(verticalArrangement=" + this.verticalArrangement + ", horizontalAlignment=" + this.horizontalAlignment + ')';
    }
}
