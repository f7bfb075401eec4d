/*
 * Sets the suggestions UI state to Empty, refreshes the native knowledge base repository on
 * Dispatchers.Default, then fetches suggestions. The fetch starts only after refresh returns, and
 * an exception from refresh stops it from running.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun refreshCoroutine(articleSuggestionsViewModel: ArticleSuggestionsViewModel) {
    articleSuggestionsViewModel.uiState.emit(Empty)
    val repository: NativeKnowledgeBaseRepositoryImpl = articleSuggestionsViewModel.repository.native.value
    withContext(Dispatchers.Default) {
        repository.refresh()
    }
    articleSuggestionsViewModel.fetchSuggestions()
}
