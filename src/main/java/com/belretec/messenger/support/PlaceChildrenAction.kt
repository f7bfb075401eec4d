/*
 * Places each child during the placement pass. The x offset comes from the child's own cross-axis
 * alignment or else the layout's horizontal alignment, and the y offset comes from positions at
 * the child's index.
 */
package com.belretec.messenger.support

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Lambda as LambdaBase

public class PlaceChildrenAction(
    val children: Array<BottomSheetState>,
    val layoutHelper: MeasurePolicy,
    val width: Int,
    val positions: IntArray,
) : LambdaBase<Unit>(1),
    Function1<BottomSheetState.PlacementScope, Unit> {
    override fun invoke(scope: BottomSheetState.PlacementScope) {
        var index = 0
        for (child in this.children) {
            val crossAxisAlignment = (child.parentData() as? ChildLayoutData)?.crossAxisAlignment
            // Both alignments get the leftover width: with width 100 and a child 40 wide, 60 is
            // passed in.
            val xPosition: Int =
                crossAxisAlignment?.align(width - child.measuredWidth, LayoutDirection.Ltr)
                    ?: (layoutHelper.horizontalAlignment as HorizontalAlignment.Horizontal).align(
                        0,
                        width - child.measuredWidth,
                    )
            // positions needs at least one entry per child, else this lookup throws.
            BottomSheetState.PlacementScope.place(
                scope,
                child,
                xPosition,
                this.positions[index],
            )
            index++
        }
    }
}
