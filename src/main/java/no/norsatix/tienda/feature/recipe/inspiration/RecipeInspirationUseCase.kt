/*
 * Loads recipe inspiration blocks and group tags from the recipe API, joins them with the live
 * cart quantity, and publishes either the mapped UI model or an error as a state flow.
 * registerUseCase fetches once and then collects the combined flows for as long as it runs. Retry
 * re-fetches into the same replayed flows, so that running collection rebuilds the state.
 */
package no.norsatix.tienda.feature.recipe.inspiration

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapNotNull
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.base.mapResultTo
import no.norsatix.tienda.api.endpoint.RecipeApi
import no.norsatix.tienda.api.model.error.ErrorResponseWrapperDto
import no.norsatix.tienda.api.model.recipe.RecipeGroupTagWrapperDto
import no.norsatix.tienda.api.model.recipe.RecipesPageDto
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.repository.cart.CartService
import no.norsatix.tienda.data.usecase.base.BaseUseCase
import no.norsatix.tienda.feature.recipe.inspiration.model.RecipeInspirationUiModel
import timber.log.Timber

class RecipeInspirationUseCase(
    private val recipeApi: RecipeApi,
    private val resourceHelper: ResourceHelper,
    private val deepLinkService: DeepLinker,
    private val cartService: CartService
) : BaseUseCase<RecipeInspirationUiModel> {
    /**
     * Starts as Loading, and retry resets it to Loading before each re-fetch.
     */
    private val state: MutableStateFlow<DataResult<RecipeInspirationUiModel>?> =
        MutableStateFlow(DataResult.Loading)

    /**
     * A replay of one keeps the latest response, so a value emitted before combine subscribes
     * still reaches it, and each retry replaces it.
     */
    private val dtoState = MutableSharedFlow<NetworkResponse<RecipesPageDto, ErrorResponseWrapperDto>>(replay = 1)
    private val tagState = MutableSharedFlow<RecipeGroupTagWrapperDto?>(replay = 1)

    override suspend fun registerUseCase() {
        loadInspiration()
        // Nothing is emitted until the response, the tags and a non-null cart quantity have each
        // arrived, and any later cart change remaps the last response.
        combine(
            dtoState,
            tagState,
            cartService.cartState.mapNotNull { cartStateModel -> cartStateModel.currentCartQuantity }
        ) { dto, tags, cartQuantity ->
            when (dto) {
                is NetworkResponse.Success -> {
                    state.emit(
                        DataResult.Success(
                            RecipeInspirationUiModel(
                                dto.data.recipeInspirationBlocks.map(
                                    resourceHelper, cartQuantity, deepLinkService, tags
                                )
                            )
                        )
                    )
                }

                is NetworkResponse.Failure -> {
                    state.emit(
                        DataResult.Error(dto.toException(), dto.errorResponse.description)
                    )
                }
            }
        }.collect()
    }

    private suspend fun loadInspiration() {
        val dto = recipeApi.getInspiration()
        // A failed tag request is logged and treated as having no tags
        val tags = recipeApi.getGroupRecipeTags().mapResultTo({
            Timber.e("Failed to get tags: %s", it.errorResponse)
            null
        }, { it })
        // Both requests finish before either value is emitted, but the response goes first, so on
        // retry the new response may briefly combine with the previous tags.
        dtoState.emit(dto)
        tagState.emit(tags)
    }

    override suspend fun retry() {
        // New results reach the output only while registerUseCase is still collecting.
        state.emit(DataResult.Loading)
        loadInspiration()
    }

    /**
     * A read-only view of state.
     */
    override val outputFlow: StateFlow<DataResult<RecipeInspirationUiModel>?>
        get() = state.asStateFlow()
}
