package com.belretec.messenger.support

import androidx.compose.runtime.Applier as ComposeApplier

/**
 * Operation with one anchor argument, applied to the slot editor at that anchor's index.
 */
internal object AnchorSemantics : TemplateParameter(0, 1) {
    override fun describeObjectParameter(parameter: ObjectSlot): String =
        if (parameter == ObjectSlot(0)) "anchor" else super.describeObjectParameter(parameter)

    override fun applyTo(
        arguments: OperationBuffer.Arguments,
        applier: ComposeApplier,
        slots: SlotEditor,
        rememberManager: RememberTracking.Manager,
    ) {
        val anchor = arguments.getObject(ObjectSlot(0)) as SlotAnchor
        // The anchor becomes an index only when applied, and the editor starts there.
        slots.ensureStarted(slots.anchorIndex(anchor))
    }
}
