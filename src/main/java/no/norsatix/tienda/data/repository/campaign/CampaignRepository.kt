/*
 * Loads campaign content and exposes it through two state flows that both start as Loading.
 * getCampaign fetches a Sanity campaign by slug and gathers the product and recipe IDs its
 * editorial blocks reference. It batch-loads those items into the public productsBatch and
 * recipesBatch sets, and only then publishes the campaign on sanityFlow. getCampaignDetails
 * separately fetches components by campaign ID for campaignsOutput. Each call replaces the earlier
 * value of its flow.
 */
package no.norsatix.tienda.data.repository.campaign

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import no.norsatix.tienda.api.base.mapResultTo
import no.norsatix.tienda.api.endpoint.ComponentsApi
import no.norsatix.tienda.api.endpoint.ProductApi
import no.norsatix.tienda.api.endpoint.RecipeApi
import no.norsatix.tienda.api.endpoint.SanityApi
import no.norsatix.tienda.api.model.blocks.BlockDocumentDto
import no.norsatix.tienda.api.model.product.ProductDto
import no.norsatix.tienda.api.model.recipe.RecipeDto
import no.norsatix.tienda.api.model.sanity.Content
import no.norsatix.tienda.api.model.sanity.SanityDto
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.mapSuccess

class CampaignRepository(
    private val api: ComponentsApi,
    private val sanityApi: SanityApi,
    private val productApi: ProductApi,
    private val recipeApi: RecipeApi
) {

    /**
     * Only getCampaignDetails writes this state.
     */
    private val state: MutableStateFlow<DataResult<BlockDocumentDto>> = MutableStateFlow(DataResult.Loading)
    val campaignsOutput: StateFlow<DataResult<BlockDocumentDto>> = state.asStateFlow()

    private val stateSanity: MutableStateFlow<DataResult<SanityDto>> = MutableStateFlow(DataResult.Loading)
    val sanityFlow: StateFlow<DataResult<SanityDto>> = stateSanity.asStateFlow()


    suspend fun getCampaign(slug: String) {
        // IDs are collected from every section of every editorial page and joined with commas, so
        // products 12 and 40 become "12,40". A block with a null list adds nothing, and both batch
        // requests are made even when no IDs were found.
        val apiResult = sanityApi.getCampaign(slug).mapResultTo({ DataResult.Error(it.toException()) }) {
            //Get products IDs
            val productIds = it.data.allEditorialPage.flatMap { it.sections }
                .flatMap { it.content }.filterIsInstance<Content.ProductBlock>()
                .flatMap { it.products ?: emptyList() }.joinToString(",") { it.product.id.toString() }

            //Get recipe IDs
            val recipeIds = it.data.allEditorialPage.flatMap { it.sections }
                .flatMap { it.content }.filterIsInstance<Content.RecipeRowBlock>()
                .flatMap { it.recipeIDS ?: emptyList() }.joinToString(",") { it.recipe.id.toString() }

            //Get Products
            val productResults = getProductsBatch(productIds)
            // A failed product or recipe batch is ignored here. The sets keep their earlier
            // contents and the campaign is still published as Success.
            productResults.mapSuccess { result ->
                productsBatch.addAll(result)
            }

            //Get Recipes
            val recipeResults = getRecipesBatch(recipeIds)
            recipeResults.mapSuccess { result ->
                recipesBatch.addAll(result)
            }


            //We will load the whole data set before we set success
            DataResult.Success(it)
        }
        // This assignment runs only after both batches finish, so a collector that sees Success
        // can already read the filled sets.
        stateSanity.value = apiResult
    }

    suspend fun getCampaignDetails(campaignId: String) {
        val apiResult = api.getCampaignComponentsById(campaignId).mapResultTo({ DataResult.Error(it.toException()) }) {
            DataResult.Success(it)
        }
        state.value = apiResult
    }

    /**
     * Nothing in this class clears these sets, so items from earlier campaigns remain and equal
     * items are kept once.
     */
    val recipesBatch = mutableSetOf<RecipeDto>()
    val productsBatch = mutableSetOf<ProductDto>()

    private suspend fun getProductsBatch(productId: String): DataResult<List<ProductDto>> {
        val apiResult = productApi.getProductsBatch(productId).mapResultTo({ DataResult.Error(it.toException()) }) { products ->
            DataResult.Success(products)
        }
        return apiResult
    }

    private suspend fun getRecipesBatch(recipeId: String): DataResult<List<RecipeDto>> {
        val apiResult = recipeApi.recipeBatchRequest(recipeId).mapResultTo({ DataResult.Error(it.toException()) }) { recipes ->
            DataResult.Success(recipes)
        }
        return apiResult
    }
}
