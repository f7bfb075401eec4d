/*
 * Keeps the perks screen state in a StateFlow that starts as Loading. registerUseCase and retry
 * both fetch perks from the repository and map a successful payload to the UI model with the
 * resource helper. Each call then replaces the current value.
 */
package no.norsatix.tienda.data.usecase.perks

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.mapper.toPerksUIModel
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.mapSuccess
import no.norsatix.tienda.data.repository.PerksRepository
import no.norsatix.tienda.feature.loyalty.model.PerksUiModel

class PerksUseCaseImpl(
    private val perksRepository: PerksRepository,
    private val resourceHelper: ResourceHelper,
) : PerksUseCase {
    /**
     * Nothing sets this back to Loading, so during a retry collectors keep seeing the previous
     * result until the new one is assigned.
     */
    private val perksOutput = MutableStateFlow<DataResult<PerksUiModel>>(DataResult.Loading)
    override val outputFlow: Flow<DataResult<PerksUiModel>>
        get() = perksOutput

    private suspend fun getPerks() {
        perksOutput.value = perksRepository.getPerks()
            .mapSuccess { it.toPerksUIModel(resourceHelper) }
    }

    override suspend fun registerUseCase() {
        getPerks()
    }

    override suspend fun retry() {
        getPerks()
    }
}
