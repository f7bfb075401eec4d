package com.belretec.messenger.support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.LoadState as LoadResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class ContextArticlesViewModel(
    private val repository: KnowledgeBaseRepository,
    val settings: LocaleSettings,
    private val navigationRouter: NavigationRouter,
) : ViewModel() {

    val suggestions =
        MutableStateFlow<LoadResult>(IdleState)

    init {
        // Suggestions load at creation only for the Elevio provider.
        if (settings.config.provider == KnowledgeBaseType.Elevio) {
            viewModelScope.launch { suggestions.value = loadSuggestions() }
        }
    }

    suspend fun loadSuggestions(): LoadResult {
        return try {
            // Other providers get an empty success without touching the repository.
            if (settings.config.provider != KnowledgeBaseType.Elevio) {
                LoadResult.Success(emptyList())
            } else {
                val result = repository.suggestFromContext()
                LoadResult.Success(
                    result
                )
            }
        } catch (e: Exception) {
            Logger.log(2, "Failed to suggest from context articles", null, e)
            LoadResult.Error(e.toString())
        }
    }

    public override fun onCleared() {
        super.onCleared()
        // The repository cache is cleared whenever the view model is cleared.
        repository.clearCache()
    }
}
