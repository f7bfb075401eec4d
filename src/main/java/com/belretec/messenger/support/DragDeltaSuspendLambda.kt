/*
 * Feeds a scalar drag delta to the node's suspend offset handler as the y component. The sign is
 * flipped when the layout direction is reversed, and the returned y is flipped back. It throws if
 * no handler is set.
 */
package com.belretec.messenger.support

class DragDeltaSuspendLambda(
    val owner: DragDeltaOwner
) : suspend (Float) -> Float {

    override suspend fun invoke(delta: Float): Float {
        val function = checkNotNull(
            currentValueOf(owner.host.node, DragLocals.deltaHandler) as (suspend (Offset2D) -> Offset2D)?
        )
        val reversed = (owner.host.node.readLocal(LayoutLocals.direction) as DirectionState).isReversed
        val result = function(offsetOf(0.0f, if (reversed) -delta else delta))
        val y = result.y
        return if (reversed) -y else y
    }

}
