/*
 * Change-list operation holding two objects, a value and a block. Applying it calls the block with
 * the applier's current node and the value.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.Applier as ComposeApplier

import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.changelist.Operation
import androidx.compose.runtime.changelist.Operations

    class ValueBlockOperation : Operation(objects = 2) {

        override fun apply(objects: Operations.Args, applier: ComposeApplier, slots: SlotWriter, rememberManager: CompositionChanges.Tracker) {
            val value = objects.getObject(0)
            (objects.getObject(1) as (Any?, Any?) -> Any?).invoke(applier.current, value)
        }

        /**
         * Names the two object slots for diagnostics; any other index falls back to the base class
         * naming.
         */
        override fun paramName(index: Int): String = when {
            ParameterIndex.sameIndex(index, 0) -> "value"
            ParameterIndex.sameIndex(index, 1) -> "block"
            else -> super.paramName(index)
        }

        companion object {
            /**
             * One shared instance is enough, because arguments arrive through Operations.Args on
             * each apply.
             */
            @JvmField
            val DEFAULT = ValueBlockOperation()
        }

    }
