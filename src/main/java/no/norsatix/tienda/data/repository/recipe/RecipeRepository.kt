/*
 * Turns recipe API responses into DataResult values, logging some of the failures. Recipe detail
 * is a three-stage flow: one detail fetch, then a stage that follows portionState and refetches a
 * portion-specific recipe when the count differs from the default, then a stage that follows
 * ingredient changes and builds the UI model. Each flatMapLatest cancels the inner flow of the
 * previous stage's last value, so only the newest portion result drives the UI mapping. The
 * remaining calls are one-shot suspend functions.
 */
package no.norsatix.tienda.data.repository.recipe

import timber.log.Timber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.base.mapResultTo
import no.norsatix.tienda.api.endpoint.RecipeApi
import no.norsatix.tienda.api.model.recipe.IngredientDto
import no.norsatix.tienda.api.model.recipe.RecipeDto
import no.norsatix.tienda.api.model.recipe.RecipePaginatedResultWrapperDto
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.mapper.getNumberOfPortions
import no.norsatix.tienda.data.mapper.mapDtoToModel
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.data.repository.util.RecipeUtil
import no.norsatix.tienda.data.repository.util.RecipeUtil.setNumberOfProductsNeeded
import no.norsatix.tienda.feature.recipe.model.IngredientChanges
import no.norsatix.tienda.feature.recipe.model.RecipeDetailUi

/**
 * Holds no mutable state; every result is rebuilt from the API plus the StateFlows passed in by
 * the caller.
 */
class RecipeRepository(
    private val recipeApi: RecipeApi,
    private val configurationRepository: ConfigurationRepository,
    private val resourceHelper: ResourceHelper,
) {

    /**
     * Unlike the like and alternatives mappers, detail failures are returned without logging.
     */
    private fun mapDetailFailure(failure: NetworkResponse.Failure<String>): DataResult<RecipeDto> {
        return DataResult.Error(failure.toException())
    }

    /**
     * The recipe id goes into the log message so a failed like can be traced to its recipe.
     */
    private fun mapLikeFailure(id: Int, failure: NetworkResponse.Failure<String>): DataResult<Boolean> {
        val exception = failure.toException()
        Timber.e("Failed to like recipe: $id", exception)
        return DataResult.Error(exception)
    }

    private fun mapAlternativesFailure(failure: NetworkResponse.Failure<String>): DataResult<List<IngredientDto>> {
        // Logs first and then returns an Error, so callers get the failure as a value rather than
        // a thrown exception.
        Timber.e("Failed to get recipe alternatives", failure.toException())
        return DataResult.Error(failure.toException())
    }


    /**
     * Tag, next-page and plan failures keep the raw errorResponse inside a RecipeException instead
     * of calling toException, and none of them log.
     */
    private fun mapTagFailure(failure: NetworkResponse.Failure<*>): DataResult<RecipePaginatedResultWrapperDto> {
        return DataResult.Error(RecipeException(failure.errorResponse))
    }

    private fun mapNextPageFailure(failure: NetworkResponse.Failure<*>): DataResult<RecipePaginatedResultWrapperDto> {
        return DataResult.Error(RecipeException(failure.errorResponse))
    }

    private fun mapPlanFailure(failure: NetworkResponse.Failure<*>): DataResult<RecipePaginatedResultWrapperDto> {
        return DataResult.Error(RecipeException(failure.errorResponse))
    }

    // Every ingredient that is not a basic one starts out selected.
    private fun setBasicAsSelected(recipe: RecipeDto): RecipeDto = with(recipe) {
        // A recipe with null ingredients keeps null, because map is only applied through the safe
        // call.
        copy(
            ingredients = ingredients?.map { ingredient ->
                ingredient.copy(isSelected = !ingredient.isBasic)
            },
        )
    }

    fun getRecipeDetail(
        recipeId: Int,
        changes: StateFlow<IngredientChanges>,
        portionState: StateFlow<Int>,
    ): Flow<DataResult<RecipeDetailUi>> = flow<DataResult<RecipeDto>> {
        // The detail request runs once per collection; anything it throws is turned into an Error
        // by the catch below.
        val result = recipeApi.getRecipeDetail(recipeId)
            .mapResultTo(this@RecipeRepository::mapDetailFailure) { recipe ->
                val portions = recipe.getNumberOfPortions(portionState.value)
                DataResult.Success(setBasicAsSelected(recipe).setNumberOfProductsNeeded(portions))
            }
        emit(result)
    }
        .catch { e -> emit(DataResult.Error(e)) }
        .flatMapLatest { dataResult ->
            portionState.map { portions ->
                when (dataResult) {
                    is DataResult.Error,
                    is DataResult.Loading,
                    -> {
                        // An error from the first fetch is re-emitted unchanged for every portion
                        // value.
                        dataResult
                    }
                    is DataResult.Success -> {
                        val recipe = dataResult.data
                        val defaultPortions = recipe.getNumberOfPortions(portions)

                        // No request is needed when the resolved count equals the default. For
                        // example, defaultNumPortions 4 and a resolved 4 reuses the first result,
                        // while a resolved 6 triggers a portion fetch.
                        if (defaultPortions == recipe.defaultNumPortions) {
                            dataResult
                        } else {
                            // This request runs inside map for every differing portion value. It
                            // always transfers user input from the first fetched recipe, not from
                            // the previous portion result.
                            recipeApi.getRecipeDetailPortion(recipeId, portions)
                                .mapResultTo({ f ->
                                    DataResult.Error(f.toException())
                                }) { newRecipe ->
                                    val newIngredients = newRecipe.ingredients
                                    // A portion response without ingredients is used as returned,
                                    // so no user selections are carried over.
                                    val ingredients =
                                        if (newIngredients != null) {
                                            newRecipe.copy(
                                                ingredients = RecipeUtil.transferUserInputToNewIngredients(
                                                    newIngredients,
                                                    recipe.ingredients,
                                                    portions,
                                                ),
                                            )
                                        } else {
                                            newRecipe
                                        }

                                    // Product counts are recomputed with the resolved portion
                                    // count, so they match the refetched quantities.
                                    DataResult.Success(
                                        ingredients.setNumberOfProductsNeeded(
                                            defaultPortions,
                                        ),
                                    )
                                }
                        }
                    }
                }
            }
        }
        .flatMapLatest { dataResultWithPortion ->
            when (dataResultWithPortion) {
                is DataResult.Error,
                is DataResult.Loading,
                -> {
                    // Wrapping the error in flowOf ends that inner flow after a single emission.
                    flowOf(dataResultWithPortion)
                }
                is DataResult.Success -> {
                    // Every IngredientChanges value rebuilds the UI model from the same
                    // portion-specific data. Portions are read again from portionState.value and
                    // the contact email is fetched again on each change.
                    changes.buffer().map { ingredientChanges ->
                        DataResult.Success(
                            dataResultWithPortion.data.mapDtoToModel(
                                ingredientChanges,
                                dataResultWithPortion.data.getNumberOfPortions(
                                    portionState.value,
                                ),
                                resourceHelper,
                                configurationRepository.getContactEmail(),
                            ),
                        )
                    }
                }
            }
        }

    /**
     * On success the alternatives list is wrapped as given; on failure the error is logged by
     * mapAlternativesFailure.
     */
    suspend fun getIngredientsAlternatives(recipeId: Int, ingredientId: Int) =
        recipeApi.getIngredientsAlternatives(recipeId, ingredientId).mapResultTo(
            this@RecipeRepository::mapAlternativesFailure,
        ) { DataResult.Success(it) }

    suspend fun likedByUser(id: Int) =
        recipeApi.likedByUser(id)
            .mapResultTo({ mapLikeFailure(id, it) }) {
                // Only the isLikedByUser flag is kept from the response.
                DataResult.Success(it.isLikedByUser)
            }


    /**
     * The paginated wrapper is passed through unchanged on success.
     */
    suspend fun getPaginatedRecipesPlan(slug: String): DataResult<RecipePaginatedResultWrapperDto> {
        return recipeApi.getPaginatedRecipesPlan(slug)
            .mapResultTo(this@RecipeRepository::mapPlanFailure) {
                DataResult.Success(it)
            }
    }

    /**
     * Same handling as the plan call, but keyed by a numeric tag.
     */
    suspend fun getPaginatedRecipesTag(recipeTag: Int): DataResult<RecipePaginatedResultWrapperDto> {
        return recipeApi.getPaginatedRecipesTag(recipeTag)
            .mapResultTo(this@RecipeRepository::mapTagFailure) {
                DataResult.Success(it)
            }
    }

    /**
     * Takes a full url rather than an id or slug, and handles success and failure the same way as
     * the other paginated calls.
     */
    suspend fun getPaginatedRecipesNextPage(url: String): DataResult<RecipePaginatedResultWrapperDto> {
        return recipeApi.getPaginatedRecipesNextPage(url)
            .mapResultTo(this@RecipeRepository::mapNextPageFailure) {
                DataResult.Success(it)
            }
    }
}
