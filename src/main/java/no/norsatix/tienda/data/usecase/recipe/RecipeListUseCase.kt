/*
 * Loads a paginated recipe list for a tag or a plan, maps it to UI form and publishes each outcome
 * through a state flow that starts as Loading. invoke fetches the first page, and loadNextPage
 * appends a further page to the items already held in the flow. Exceptions from fetching or
 * mapping become DataResult.Error instead of propagating.
 */
package no.norsatix.tienda.data.usecase.recipe

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.mapper.toUiList
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.mapSuccess
import no.norsatix.tienda.data.repository.recipe.RecipeRepository
import no.norsatix.tienda.feature.recipe.list.RecipeListType
import no.norsatix.tienda.feature.recipe.list.RecipeListUi
import no.norsatix.tienda.feature.recipe.model.RecipeUiItem

class RecipeListUseCase(
    private val recipeRepository: RecipeRepository,
    private val resourceHelper: ResourceHelper,
) {
    /**
     * The flow is never reset to Loading, so a later call replaces the last result directly.
     */
    private val flow = MutableStateFlow<DataResult<RecipeListUi>>(DataResult.Loading)
    val outputFlow: StateFlow<DataResult<RecipeListUi>>
        get() = flow.asStateFlow()

    suspend operator fun invoke(type: RecipeListType) {
        val result = runCatching {
            when (type) {
                is RecipeListType.RecipesTag ->
                    recipeRepository.getPaginatedRecipesTag(type.tag)

                is RecipeListType.RecipesPlan ->
                    recipeRepository.getPaginatedRecipesPlan(type.slug)
            }.mapSuccess { it.toUiList(resourceHelper = resourceHelper) }
        }.getOrElse { DataResult.Error(it) }

        flow.emit(result)
    }

    /**
     * If the current value holds no data, oldItems is empty and only the new page is shown.
     * Non-recipe items are dropped before the list is rebuilt.
     */
    suspend fun loadNextPage(url: String) {
        // Items already shown are kept so the next page is appended to them
        val oldItems = flow.value
            .getDataOrNull()?.items
            ?.filterIsInstance<RecipeUiItem>()
            .orEmpty()

        val result = runCatching {
            recipeRepository.getPaginatedRecipesNextPage(url).mapSuccess { wrapper ->
                wrapper.toUiList(oldItems, resourceHelper)
            }
        }.getOrElse { DataResult.Error(it) }

        // On failure the error replaces the whole list in the flow, including items shown before.
        flow.emit(result)
    }
}
