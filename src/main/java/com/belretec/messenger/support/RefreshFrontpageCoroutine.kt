/*
 * Runs a conversation refresh for the given collector on the repository's dispatcher and suspends
 * until it ends. Either cast throws if the view model holds a different implementation.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.withContext

class RefreshFrontpageCoroutine(val source: ConversationViewModel, val collector: ConversationUpdates.ConversationCollector) {

    suspend operator fun invoke() {
        val repository = source.repository as ConversationRepositoryImpl
        withContext(
            (repository.dispatchers as DispatcherProvider).dispatcher,
            RefreshConversationBlock(repository, collector, null, null, null),
        )
    }
}
