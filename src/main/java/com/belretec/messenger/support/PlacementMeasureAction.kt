/*
 * Places the owner's outer delegate layer at the stored offset inside a chosen placement scope.
 * For a root context it takes the parent layer's scope directly, otherwise the scope of the
 * parent's delegate layer. If neither exists, it uses the placement scope of the supplied scope.
 */
package com.belretec.messenger.support

import androidx.compose.ui.layout.Placeable

class PlacementMeasureAction(
    @JvmField val owner: LayerOwner,
    @JvmField val placementScope: LayoutPlacementScope,
    @JvmField val offset: Long
) : Lambda(0), Function0<Any?> {

    override fun invoke(): Any? {
        val layerOwner = owner
        // Prefer the parent layer's placement scope, falling back to the layout's own
        val placementDelegate = if (SharedHelpers.isRootNode(layerOwner.context)) {
            layerOwner.outerLayer().parentLayer?.placementScope
        } else {
            layerOwner.outerLayer().parentLayer?.delegateLayer()?.placementScope
        }

        val scope = placementDelegate ?: placementScope.placementScope
        // Throws if the outer layer has no delegate.
        val layer = layerOwner.outerLayer().delegateLayer()!!
        Placeable.PlacementScope.place(scope, layer, offset)
        return Unit
    }
}
