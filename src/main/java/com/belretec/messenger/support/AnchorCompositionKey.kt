/*
 * Replays a recorded operation with two object slots: slot 0 holds an update function and slot 1
 * the value it runs on, so applying the operation calls that function on that value.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.SlotWriter
import androidx.core.graphics.ColorUtils

object AnchorCompositionKey : TemplateParameter(numberOfParameters = 2) {
    @Suppress("UNCHECKED_CAST")
    override fun applyTo(
        args: SlotWriter,
        applier: ComposeNode,
        slots: SlotEditor,
        rememberManager: RememberScope.Manager
    ) {
        val updateBlock = args.getObject(0) as (Attachable) -> Unit
        updateBlock(args.getObject(1) as Attachable)
    }

    /**
     * Slot 0 is labelled anchor and slot 1 composition; any other index falls back to the
     * inherited description.
     */
    override fun describeObjectParameter(index: Int): String =
        when {
            ColorUtils.isSameIndex(index, 0) -> "anchor"
            ColorUtils.isSameIndex(index, 1) -> "composition"
            else -> super.describeObjectParameter(index)
        }
}
