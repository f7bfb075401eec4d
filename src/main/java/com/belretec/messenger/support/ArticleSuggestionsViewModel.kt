/*
 * Holds the state of the article suggestions screen. The state starts at InitialArticlesState.
 * fetchSuggestions asks the use case for 3 articles and publishes either Loaded or Failed.
 * onCleared clears the use case's cache when the view model is destroyed.
 */
package com.belretec.messenger.support

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class ArticleSuggestionsViewModel(
    val repository: CategoriesUseCase,
    val settings: SettingsRepository,
    val navigationRouter: NavigationRouter
) : ViewModel() {

    val uiState: MutableStateFlow<ArticleSuggestionsState> = BoxingUtils.createStateFlow(InitialArticlesState)

    /**
     * Computed once at construction. The cast throws ClassCastException if settings is not a
     * LocaleSettings.
     */
    val isNativeKnowledge: Boolean =
        (settings as LocaleSettings).widgetSettings.knowledgeBaseIntegrationType() ==
            KnowledgeBaseType.NativeKnowledge

    suspend fun fetchSuggestions() {
        try {
            // For knowledge bases that are not native, an empty Loaded state is published first
            // and then replaced by the fetched list.
            if (!isNativeKnowledge) {
                uiState.updateState(null, ArticleSuggestionsState.Loaded(emptyList()))
            }
            val articles = repository.suggestArticles(3)
            uiState.updateState(null, ArticleSuggestionsState.Loaded(articles))
        } catch (e: Exception) {
            // Any exception from the fetch is logged, then published as Failed carrying
            // e.toString().
            Logger.log(2, "Failed to suggest from context articles", null, e)
            uiState.updateState(null, ArticleSuggestionsState.Failed(e.toString()))
        }
    }

    public override fun onCleared() {
        super.onCleared()
        repository.clearCache()
    }
}
