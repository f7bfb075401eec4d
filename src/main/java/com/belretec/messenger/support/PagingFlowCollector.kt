/*
 * Collects the consent flow, wrapped in a `DerivedFlow`, with a `StyleStateCollector` bound to
 * this scope.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.collectPagingFlow(
    consentFlow: ConsentStateFlow,
    toggleController: ToggleController
) {
    LazyKt.toFlow(DerivedFlow(consentFlow, 1)).collect(StyleStateCollector(15, toggleController, this))
}
