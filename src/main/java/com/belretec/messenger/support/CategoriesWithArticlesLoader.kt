/*
 * Loads one page of articles for a category as a suspending coroutine block. It marks that
 * category as loading, fetches from the view model's repository, and then stores either the loaded
 * data or the failure under the same category id.
 */
package com.belretec.messenger.support

import com.belretec.knowledgebase.model.elevio.CategoryWithArticles
import kotlinx.coroutines.CoroutineScope

class CategoriesWithArticlesLoader(
    private val viewModel: KnowledgeBaseViewModel,
    private val categoryId: String,
    private val query: CategoryRequest
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.updateCategories(categoryId, CategoriesState.CategoriesLoading)
            val data: CategoryWithArticles = viewModel.repository.getCategoryArticles(
                categoryId = categoryId,
                offset = query.items.size
            )
            viewModel.updateCategories(categoryId, CategoriesState.CategoriesLoaded(data))
        } catch (ex: Exception) {
            // Errors are logged and turned into a failed state rather than thrown, so the caller
            // sees them through the category state.
            Logger.log(2, "Failed to get categories with articles", null, ex)
            viewModel.updateCategories(categoryId, CategoriesState.CategoriesFailed(ex))
        }
    }
}
