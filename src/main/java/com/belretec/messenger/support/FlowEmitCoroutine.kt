package com.belretec.messenger.support

import kotlinx.coroutines.flow.FlowCollector as Emitter

class FlowEmitCoroutine internal constructor(private val flow: Emitter<Any?>) {

    /**
     * Suspends for as long as the wrapped emitter's emit call suspends, forwarding the value
     * unchanged, null included.
     */
    suspend operator fun invoke(value: Any?) {
        flow.emit(value)
    }
}
