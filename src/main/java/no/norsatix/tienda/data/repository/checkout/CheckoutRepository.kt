/*
 * Fetches checkout recommendations through CheckoutApi and turns the API result into a DataResult,
 * so a failure becomes an error that holds both an exception and a message the user can read.
 */
package no.norsatix.tienda.data.repository.checkout

import no.norsatix.tienda.R
import no.norsatix.tienda.api.base.mapResultTo
import no.norsatix.tienda.api.endpoint.CheckoutApi
import no.norsatix.tienda.api.model.checkout.CheckoutResponseDto
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.model.DataResult

class CheckoutRepository(
    private val checkoutApi: CheckoutApi,
    private val resourceHelper: ResourceHelper
) {

    /**
     * The first lambda handles the failure case, and the second wraps the successful response
     * unchanged in DataResult.Success.
     */
    suspend fun getRecommendations(): DataResult<CheckoutResponseDto.CheckoutRecommendationsDto> =
        checkoutApi.getRecommendations().mapResultTo(
            {
                // Fall back to a generic error title when the server gives no description
                val message = it.errorResponse.description
                    ?: resourceHelper.getString(R.string.common_error_dialog_title)
                DataResult.Error(it.toException(), message)
            },
            { DataResult.Success(it) }
        )
}
