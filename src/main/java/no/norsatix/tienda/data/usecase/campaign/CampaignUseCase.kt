/*
 * Loads one campaign's content blocks through CampaignRepository and republishes them as two
 * read-only state flows: a Unit status and the latest block list. registerUseCase first asks the
 * repository for the campaign, then collects campaignsOutput, mapping each emission to a status
 * and, on success, storing the blocks. retry only repeats the request and relies on that running
 * collector to publish whatever the repository emits next.
 */
package no.norsatix.tienda.data.usecase.campaign

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import no.norsatix.tienda.api.model.blocks.BlockItemDto
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.repository.campaign.CampaignRepository
import no.norsatix.tienda.data.usecase.base.BlockUseCase

class CampaignUseCase(
    private val campaignRepository: CampaignRepository,
    private val campaignId: String
) : BlockUseCase<Unit> {

    /**
     * Starts as Loading so observers see a pending state before the repository emits anything.
     */
    private val result = MutableStateFlow<DataResult<Unit>>(DataResult.Loading)
    private val blocks = MutableStateFlow<ImmutableList<BlockItemDto>>(persistentListOf())

    private suspend fun getCampaign() {
        campaignRepository.campaignsOutput.collect { campaignResult ->
            val newResult = when (campaignResult) {
                DataResult.Loading -> DataResult.Loading
                is DataResult.Error -> DataResult.Error(
                    campaignResult.exception,
                    campaignResult.description,
                    campaignResult.errorBody
                )

                is DataResult.Success -> {
                    // A success without blocks leaves the previous list in place while still
                    // reporting success.
                    campaignResult.data.blocks?.let { blockList ->
                        blockList.toImmutableList()?.let { blockResults ->
                            blocks.value = blockResults
                        }
                    }
                    DataResult.Success(Unit)
                }
            }
            result.value = newResult
        }
    }

    private suspend fun requestCampaigns() {
        campaignRepository.getCampaignDetails(campaignId)
    }

    override suspend fun registerUseCase() {
        requestCampaigns()
        getCampaign()
    }

    override suspend fun retry() {
        requestCampaigns()
    }

    override val blockFlow get() = blocks.asStateFlow()

    override val outputFlow get() = result.asStateFlow()
}
