/*
 * A template parameter operation with one object argument. Applying it writes the object from slot
 * 0 of the arguments as the writer's aux value. Debug descriptions name slot 0 "data" and defer to
 * the base class for any other index.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.DefaultConstructorMarker

class DataLabelRenderer(
    ints: Int,
    objects: Int,
    mask: Int,
    marker: DefaultConstructorMarker?,
) : TemplateParameter(ints, objects, mask, marker) {

    override fun applyTo(
        arguments: OperationQueue.Arguments,
        applier: NodeApplier,
        writer: SlotTableWriter,
        callbacks: RememberTracker.Callbacks,
    ) {
        writer.updateAux(arguments.objectAt(0))
    }

    override fun describeObjectParameter(index: Int): String {
        return if (ParameterIndex.matches(index, 0)) "data" else super.describeObjectParameter(index)
    }

    companion object {
        @JvmField
        val DEFAULT = DataLabelRenderer(0, 1, 1, null)
    }
}
