/*
 * Keeps two load states for a help screen, a tree of article categories and a list of suggested
 * articles, each fetched in its own coroutine as soon as the view model is created. Each fetch
 * ends as Success or Error, and failures are logged and kept as their text. Later edits, such as
 * toggling a row or appending a page of articles, rebuild the current Success tree through
 * updateArticlesRecursive and emit the copy. When the state is Idle or Error, these edits do
 * nothing.
 */
package com.belretec.messenger.support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.belretec.knowledgebase.model.elevio.CategoryWithArticles

class ArticleCategoriesViewModel internal constructor(
    val repository: CategoriesUseCase,
    settingsComponent: SettingsRepositoryImpl,
    val navigationRouter: NavigationRouter,
    val socketComponent: SocketComponent
) : ViewModel() {

    /**
     * Stays Idle until the coroutine started in startObservers writes the result.
     */
    val suggestionsState = MutableStateFlow<LoadState>(IdleState)
    val categoriesState = MutableStateFlow<LoadState>(IdleState)
    val settings: SettingsState = settingsComponent.settings()

    init {
        startObservers()
    }

    /**
     * The two loads run at the same time and neither waits for the other, so either state may
     * change first; calling this again starts another pair of fetches.
     */
    fun startObservers() {
        viewModelScope.launch {
            categoriesState.value = getCategoriesWithArticles()
        }
        viewModelScope.launch {
            suggestionsState.value = suggestFromContextArticles()
        }
    }

    public override fun onCleared() {
        super.onCleared()
        // Both caches are emptied so a new view model reloads instead of reusing entries.
        this.repository.clearCache()
    }

    private suspend fun getCategoriesWithArticles(): LoadState =
        try {
            val result: List<ArticleCategory> = repository.getCategoriesWithArticles()
            LoadState.Success(result)
        } catch (error: Exception) {
            Logger.log(2, "Failed to get categories with articles", null, error)
            // The stored text is the exception's toString, its class name plus message.
            LoadState.Error(error.toString())
        }

    /**
     * Reads the current value, then emits a rebuilt tree, so each change replaces the whole list
     * rather than mutating entries.
     */
    suspend fun updateCategoryArticles(articleId: String, updateArticle: (ArticleCategory) -> ArticleCategory) {
        (categoriesState.value as? LoadState.Success)?.categories?.let { categories ->
            categoriesState.emit(LoadState.Success(updateArticlesRecursive(categories, articleId, updateArticle)))
        }
    }

    /**
     * Applies [updateArticle] to the entry whose id is [articleId], replacing the children of
     * every other entry with their recursively updated copies.
     */
    fun updateArticlesRecursive(categories: List<ArticleCategory>, articleId: String, updateArticle: (ArticleCategory) -> ArticleCategory): List<ArticleCategory> =
        categories.map { category ->
            if (category.id == articleId) {
                // The children of the matched entry are not visited, so an entry with the same id
                // nested below it stays unchanged.
                updateArticle(category)
            } else {
                // Every entry that does not match is copied, so the result is a new tree even when
                // no id matches.
                category.copy(children = updateArticlesRecursive(category.children, articleId, updateArticle))
            }
        }

    private suspend fun suggestFromContextArticles(): LoadState =
        try {
            LoadState.Success(repository.getSuggestedArticles())
        } catch (error: Exception) {
            Logger.log(2, "Failed to suggest from context articles", null, error)
            LoadState.Error(error.toString())
        }


    /** The router the screens post their routes to (back, article). */
    val navigator get() = navigationRouter

    /** Opens or closes a category's row; its articles show while it is open. */
    fun toggleSection(categoryId: String) {
        // Flips the flag on the matching entry; calling it twice restores the original state.
        viewModelScope.launch { updateCategoryArticles(categoryId) { it.copy(isExpanded = !it.isExpanded) } }
    }

    /** Loads the next page of a category's articles (pages of 10) and adds them to the category. */
    fun getCategoryArticles(categoryId: String) {
        viewModelScope.launch {
            // Searches the loaded tree at any depth; if categories are not loaded or the id is
            // missing, the coroutine stops and nothing changes.
            val category = (categoriesState.value as? LoadState.Success)?.categories?.let { findCategory(it, categoryId) } ?: return@launch
            // The Loading marker is emitted before the request starts, and it is replaced on both
            // success and failure.
            updateCategoryArticles(categoryId) { it.copy(pageInfo = it.pageInfo.copy(loadState = CategoryArticlesState.Loading)) }
            try {
                // The page number comes from the articles already held, for example 25 articles
                // gives 25 / 10 + 1 = 3, and none gives page 1.
                val page = (repository.getCategoryArticles(categoryId, category.articles.size / 10 + 1) as CategoryWithArticles).articles
                // Drops results whose id the category already holds, so fetching a page again adds
                // no duplicates.
                val more = page.results.map { ArticleSummary(it.id, it.title, null) }.filter { a -> category.articles.none { it.id == a.id } }
                // Builds a fresh PageInfo from the response's total count instead of copying the
                // one that held Loading.
                updateCategoryArticles(categoryId) { it.copy(articles = it.articles + more, pageInfo = ArticleCategory.PageInfo(page.pageInfo.totalCount, null)) }
            } catch (error: Exception) {
                Logger.log(2, "Failed to get category articles", null, error)
                updateCategoryArticles(categoryId) { it.copy(pageInfo = it.pageInfo.copy(loadState = CategoryArticlesState.Error(error))) }
            }
        }
    }

    /**
     * Depth-first: each entry is checked before its children, and the first match in list order
     * wins.
     */
    private fun findCategory(categories: List<ArticleCategory>, id: String): ArticleCategory? =
        categories.firstNotNullOfOrNull { if (it.id == id) it else findCategory(it.children, id) }

    /** Asks the messenger to show the article. */
    fun navigateToArticleDetails(articleId: String) {
        (navigationRouter as NavigationRouterImpl).navigate(ArticleRoute(articleId))
    }
}
