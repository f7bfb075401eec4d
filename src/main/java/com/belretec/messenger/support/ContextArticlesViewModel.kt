/*
 * Exposes context-based article suggestions as a load state. At construction, and only when the
 * configured provider is Elevio, a coroutine fetches suggestions from the repository and publishes
 * them; with any other provider the state stays idle. Clearing the view model clears the
 * repository cache.
 */
package com.belretec.messenger.support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class ContextArticlesViewModel(
    private val repository: KnowledgeBaseRepository,
    val settings: LocaleSettings,
    private val navigationRouter: NavigationRouter,
) : ViewModel() {

    val suggestions =
        MutableStateFlow<LoadState>(IdleState)

    init {
        if (settings.config.provider == KnowledgeBaseType.Elevio) {
            viewModelScope.launch { suggestions.value = loadSuggestions() }
        }
    }

    suspend fun loadSuggestions(): LoadState {
        return try {
            if (settings.config.provider != KnowledgeBaseType.Elevio) {
                LoadState.Success(emptyList())
            } else {
                val result = repository.suggestFromContext()
                LoadState.Success(
                    result
                )
            }
        } catch (e: Exception) {
            // Any failure becomes an Error state that holds the exception text, so callers never
            // see a throw.
            Logger.log(2, "Failed to suggest from context articles", null, e)
            LoadState.Error(e.toString())
        }
    }

    public override fun onCleared() {
        super.onCleared()
        repository.clearCache()
    }
}
