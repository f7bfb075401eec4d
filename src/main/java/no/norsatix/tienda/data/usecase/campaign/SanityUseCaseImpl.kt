/*
 * Builds a SanityCampaignUiModel for the campaign identified by slug by combining the repository's
 * Sanity result with the current cart state. registerUseCase requests the campaign and then
 * collects on the IO dispatcher until the combined flow ends, writing each emission into result,
 * which outputFlow exposes. Errors pass through unchanged, and a success with no editorial pages
 * becomes an error. retry only repeats the request, so new results reach result only while that
 * collector is running.
 */
package no.norsatix.tienda.data.usecase.campaign

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.withContext

import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.mapper.mapSanityCampaign
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.repository.campaign.CampaignRepository
import no.norsatix.tienda.data.repository.cart.ChangeCartAmountService
import no.norsatix.tienda.feature.campaign.SanityCampaignUiModel

class SanityUseCaseImpl(
    private val campaignRepository: CampaignRepository,
    val slug: String,
    private val resourceHelper: ResourceHelper,
    val changeCartAmountService: ChangeCartAmountService
) : SanityUseCase {

    private val result = MutableStateFlow<DataResult<SanityCampaignUiModel>>(DataResult.Loading)

    override val outputFlow get() = result

    suspend fun getCampaign() = withContext(Dispatchers.IO) {
        // Only react to cart state changes that affect the current cart
        val currentCart = changeCartAmountService.cartState
            .distinctUntilChangedBy { it.currentCart }

        // combine recomputes the model whenever either the filtered cart state or the Sanity
        // result emits, using the latest value of each.
        combine(
            currentCart,
            campaignRepository.sanityFlow,
        ) { currentCartState, campaignResult ->
            when (campaignResult) {
                DataResult.Loading -> DataResult.Loading
                is DataResult.Error -> DataResult.Error(
                    campaignResult.exception,
                    campaignResult.description,
                    campaignResult.errorBody
                )

                is DataResult.Success -> {
                    val editorialPage = campaignResult.data.data.allEditorialPage
                    // An empty allEditorialPage list is reported as a default Error even though
                    // the request succeeded.
                    val sanityCampaign = if (editorialPage.isEmpty()) {
                        DataResult.Error()
                    } else {
                        // The slug is lowercased here as in requestSanityCampaign, and the product
                        // and recipe batches are read again at each emission, so a cart change
                        // remaps them too.
                        DataResult.Success(
                            campaignResult.data.mapSanityCampaign(
                                slug = slug.lowercase(),
                                resourceHelper = resourceHelper,
                                cartData = currentCartState.mapToCartData(),
                                products = campaignRepository.productsBatch
                                    .toList(),
                                recipes = campaignRepository.recipesBatch
                                    .toList(),
                            )
                        )
                    }
                    sanityCampaign
                }
            }
        }.collect { sanityCampaign -> result.value = sanityCampaign }
    }

    override suspend fun registerUseCase() {
        requestSanityCampaign()
        getCampaign()
    }

    suspend fun requestSanityCampaign() {
        campaignRepository.getCampaign(slug.lowercase())
    }

    override suspend fun retry() {
        requestSanityCampaign()
    }
}
