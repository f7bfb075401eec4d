/*
 * Suspends while flow is collected through an ObserverCollector made from observer and the
 * argument 1.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.CoroutineScope

class ObserveOnceSuspend(val flow: EditTextState, val observer: StateObserver) {

    suspend operator fun invoke(scope: CoroutineScope) {
        FlowSupport.collectWith(flow, ObserverCollector(observer, 1))
    }
}
