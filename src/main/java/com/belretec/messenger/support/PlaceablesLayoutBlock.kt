/*
 * Places measured children during layout. When invoked with a placement scope, it passes each
 * placeable to BoxLayoutPlacer together with the child entry at the same index, the scope's layout
 * direction, the current spacing values and the alignment.
 */
package com.belretec.messenger.support

import kotlin.Unit

class PlaceablesLayoutBlock(
    @JvmField val placeables: Array<LayoutPlaceable?>,
    @JvmField val positions: List<MeasuredChild>,
    @JvmField val scope: MeasuringScope,
    @JvmField val startSpacing: IntCell,
    @JvmField val endSpacing: IntCell,
    @JvmField val alignment: AlignmentPolicy,
) : (LayoutPlaceable.Placement) -> Unit {

    override fun invoke(scope: LayoutPlaceable.Placement) {
        // Every entry must be non-null, and positions must have at least as many items, or the
        // cast or the lookup fails.
        placeables.forEachIndexed { index, placeable ->
            BoxLayoutPlacer.place(
                scope,
                placeable as LayoutPlaceable,
                positions[index],
                this.scope.layoutDirection,
                startSpacing.value,
                endSpacing.value,
                alignment.alignment,
            )
        }
    }
}
