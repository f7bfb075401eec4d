/*
 * Emits the held value downstream, turning the FlowMarkers.NULL sentinel into null, then clears
 * the holder.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.flow.FlowCollector

    class PendingValueCollector(val collector: FlowCollector<Any?>, val holder: ConditionData) {

        suspend fun invokeSuspend() {
            collector.emit(holder.value.takeIf { it !== FlowMarkers.NULL })
            holder.value = null
        }
    }
