package com.belretec.messenger.support

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the content of [state] into this scope; while [state] is disabled an empty list is used instead.
 */
suspend fun CoroutineScope.ContentCollector(state: ButtonScreenState) {
    // A disabled state collects one empty list instead of the model's content flow.
    val source = if (state.enabledState.value) state.screenModel().contentFlow else Flows.of(emptyList<Any?>())
    val flow = SafeFlow(ContentEmitter(source, null, state))
    flow.collect(ContentCollectorAction(this, 0))
}
