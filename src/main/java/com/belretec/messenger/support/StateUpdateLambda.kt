/*
 * A two-argument function object bound to a StateHolder3 and a slot index; each call reads that
 * slot's value from the owner, casts it to the slot's type, and passes it to the matching
 * StateBuilder update method, ignoring the entity argument.
 */
package com.belretec.messenger.support

class StateUpdateLambda(val owner: StateHolder3, val index: Int) :
    ContentBounds(2), Function2<StateBuilder, Any, Unit> {

    // Copies the owner's current value for the slot selected by index into the builder.
    override fun invoke(builder: StateBuilder, entity: Any) {
        when (index) {
            0 -> {
                // The cast throws ClassCastException if the stored value is not a Projection.
                val holder = owner.projection.value as Projection
                builder.updateProjection(holder)
            }

            1 -> {
                val holder = owner.resultSink.value as ResultSink
                builder.updateResultSink(holder)
            }

            2 -> {
                val holder = owner.fill.value as Fill
                builder.updateFill(holder)
            }

            3 -> {
                val holder = owner.shape.value as Shape
                builder.updateShape(holder)
            }

            else -> {
                // Any index other than 0 to 3, negative ones included, lands here and updates
                // padding.
                val holder = owner.padding.value as Padding
                builder.updatePadding(holder)
            }
        }
    }
}
