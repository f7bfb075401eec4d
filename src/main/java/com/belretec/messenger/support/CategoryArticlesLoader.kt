/*
 * Turns one category id into view-model state: it publishes Loading first, reads the category from
 * the repository's cache, then publishes Success. Any exception is logged and published as Error,
 * so the view model never stays on Loading.
 */
package com.belretec.messenger.support

internal class CategoryArticlesLoader(
    private val viewModel: ArticleCategoriesViewModel,
    private val categoryId: String
) {
    suspend fun load() {
        try {
            viewModel.updateCategoryArticles(categoryId, CategoryArticlesState.Loading)
            // A repository of another type makes this cast throw ClassCastException, which the
            // catch reports as Error like any other failure.
            val repository = viewModel.articlesRepository as ArticlesRepositoryImpl
            // Categories are cached per (current key, category id)
            val cacheKey = Pair(repository.keyProvider.currentKey(), categoryId)
            val cache = repository.categoryCache
            // A key that is absent, or present but mapped to null, gives null and so the
            // IllegalArgumentException.
            val category = (if (cache.containsKey(cacheKey)) cache[cacheKey] else null)
                ?: throw IllegalArgumentException("Category with id $categoryId not found!")
            viewModel.updateCategoryArticles(
                categoryId,
                CategoryArticlesState.Success(category)
            )
        } catch (e: Exception) {
            logE(2, "Failed to get categories with articles", null, e)
            viewModel.updateCategoryArticles(categoryId, CategoryArticlesState.Error(e))
        }
    }
}
