/*
 * Removes the last count slots of the current parent group in a slot table and releases what they
 * hold first. Cloner entries go to the release tracker, and ScopeHandle entries are released
 * directly. After that the slots are deleted, and currentSlot is moved back when it lies at or
 * after the parent's first slot.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.Applier as ComposeApplier

import kotlin.math.max

internal class CountSlotStrategy : ListDefaults(1) {
    companion object {
        val instance = CountSlotStrategy()
    }

    override fun describeIntParameter(code: Int): String {
        // Only parameter 0 has a name; any other code uses the parent's description.
        return if (BitUtils.intParamEquals(code, 0)) "count" else super.describeIntParameter(code)
    }

    override fun applyTo(
        args: OperationArgs.Values,
        delegate: ComposeApplier,
        slots: SlotEditor,
        rememberManager: NodeRecorder.ReleaseTracker,
    ) {
        val count = args.intAt(0)
        val current = slots.slotsSize()
        val parent = slots.parent
        val firstChild = slots.slotIndex(slots.groups, slots.addressOf(parent))
        val lastChild = slots.dataIndex(slots.groups, slots.addressOf(parent + 1))
        // The max keeps the loop inside the parent's slots. For example, with firstChild 10,
        // lastChild 14 and count 6, start is 10 and slots 10 to 13 are released.
        val start = max(firstChild, lastChild - count)
        for (slot in start until lastChild) {
            when (val element = slots.slotArray[slots.dataIndexToAddress(slot)]) {
                is Cloner -> {
                    rememberManager.release(
                        element.wrapped,
                        current - slot,
                        -1,
                        -1,
                    ) // Release
                }
                is ScopeHandle -> {
                    element.release()
                }
            }
        }
        // These checks run after the release loop: count must be positive and the parent must hold
        // at least count slots.
        LocalKey.checkRuntime(count > 0)
        val nodeIndex = slots.parent
        val nodesStart = slots.slotIndex(slots.groups, slots.addressOf(nodeIndex))
        val lastNodeIndex = slots.dataIndex(slots.groups, slots.addressOf(nodeIndex + 1))
        val startIndex = lastNodeIndex - count
        LocalKey.checkRuntime(startIndex >= nodesStart)
        slots.removeSlots(startIndex, count, nodeIndex)
        if (slots.currentSlot >= nodesStart) {
            slots.currentSlot -= count
        }
    }
}
