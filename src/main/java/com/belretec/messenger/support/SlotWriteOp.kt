/*
 * A Compose change-list operation that overwrites one slot of a group with a new value. The group
 * is found through an anchor and the slot through a group-relative index. A newly written
 * remembered value is registered with the remember manager. The value it replaces is reported as
 * forgotten, with its position, or released if it was a recompose scope. A single shared instance
 * declares one int and two object parameters, and the describe methods give their names for
 * debugging.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.Applier as ComposeApplier

import androidx.compose.runtime.RememberManager

import androidx.compose.runtime.Anchor
import androidx.compose.runtime.Composition
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.changelist.Operation

import kotlin.jvm.internal.DefaultConstructorMarker

class SlotWriteOp(
    ints: Int,
    objects: Int,
    marker: DefaultConstructorMarker?,
) : Operation(ints, objects, marker) {
    override fun applyTo(
        args: OperationQueue.Args,
        applier: ComposeApplier,
        slots: SlotWriter,
        rememberManager: Composition.RememberManager,
    ) {
        val value = args.getObject(0)
        val anchor = args.getObject(1) as Anchor
        val groupSlotIndex = args.getInt(0)
        // The new value is registered as remembered before it is written.
        if (value is RememberObserverHolder) {
            rememberManager.remembering.add(value.wrapped)
        }
        val group = slots.anchorIndex(anchor)
        // This converts the group-relative index into an absolute address in the slots array.
        val slotIndex = slots.dataIndexToDataAddress(slots.slotIndex(group, groupSlotIndex))
        val slotsArray = slots.slots
        val previous = slotsArray[slotIndex]
        slotsArray[slotIndex] = value
        if (previous is RememberObserverHolder) {
            // The position is measured back from the end of the slots.
            val position = slots.slotsEnd() - slots.slotIndex(group, groupSlotIndex)
            val after = previous.after
            val nodeIndex: Int
            val nodeCount: Int
            // With a valid after anchor, nodeIndex is that anchor's group and nodeCount is the
            // distance from the slots end to the data of the group following it; otherwise both
            // are -1.
            if (after != null && after.isValid()) {
                nodeIndex = slots.anchorIndex(after)
                nodeCount = slots.slotsEnd() - slots.dataIndex(
                    slots.groups,
                    slots.groupIndexToAddress(slots.groupSize(nodeIndex) + nodeIndex),
                )
            } else {
                nodeIndex = -1
                nodeCount = -1
            }
            rememberManager.forgetting(previous.wrapped, position, nodeIndex, nodeCount)
        } else if (previous is RecomposeScopeImpl) {
            // A replaced recompose scope is released, not reported to the remember manager.
            previous.release()
        }
    }

    companion object {
        /**
         * The counts match what applyTo reads: one int (index 0) and two objects (indices 0 and
         * 1).
         */
        @JvmField
        val instance = SlotWriteOp(1, 2, null)
    }

    /**
     * Int parameter 0 is named groupSlotIndex, and any other index goes to the base class.
     */
    override fun describeIntParameter(parameter: Int): String {
        return if (IteratorsD.isSame(
                parameter,
                0,
            )
        ) "groupSlotIndex" else super.describeIntParameter(parameter)
    }

    /**
     * Object parameters 0 and 1 are named value and anchor, and any other index goes to the base
     * class.
     */
    override fun describeObjectParameter(parameter: Int): String {
        return if (IteratorsA.isSame(
                parameter,
                0,
            )
        ) "value" else if (IteratorsA.isSame(
                parameter,
                1,
            )
        ) "anchor" else super.describeObjectParameter(parameter)
    }
}
