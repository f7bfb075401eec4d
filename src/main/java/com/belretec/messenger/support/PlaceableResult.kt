/*
 * Reports ready once the measured node's layout coordinates are attached.
 */
package com.belretec.messenger.support

data class PlaceableResult(val result: LayoutResult, val placeable: MeasuredNode) : BooleanProbe {
    override fun isReady(): Boolean {
        return placeable.layoutCoordinates().isAttached()
    }
}
