/*
 * Fetches the bottle deposit listing and publishes each outcome through a read-only state flow,
 * which reads Loading until the first fetch finishes.
 */
package no.norsatix.tienda.data.repository.bottledeposits

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import no.norsatix.tienda.api.base.mapResultTo
import no.norsatix.tienda.api.endpoint.BottleDepositsApi
import no.norsatix.tienda.api.model.bottleDeposits.BottleDepositListingDto
import no.norsatix.tienda.data.model.DataResult

class BottleDepositsRepository(private val bottleDepositsApi: BottleDepositsApi) {

    private val state = MutableStateFlow<DataResult<BottleDepositListingDto>>(DataResult.Loading)
    val bottleDepositsResult = state.asStateFlow()

    suspend fun getBottleDeposits() {
        // Failures map to a no-argument Error; success wraps the listing in Success.
        val result: DataResult<BottleDepositListingDto> = bottleDepositsApi.getBottleDeposits()
            .mapResultTo({ DataResult.Error() }) { DataResult.Success(it) }

        // Replaces the previous result for every collector.
        state.value = result
    }
}
