/*
 * Fetches a gift card by number and publishes the result through a state flow that starts at
 * Loading. registerUseCase and retry both refetch and replace the state with Success or Error.
 * activateGiftCard posts an activation. On success it pushes the returned card into the same state
 * and returns true; on failure it returns false and leaves the state as it was.
 */
package no.norsatix.tienda.data.usecase.giftcard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow

import no.norsatix.tienda.api.base.mapResultTo
import no.norsatix.tienda.api.endpoint.GiftCardApi
import no.norsatix.tienda.api.model.giftcard.ActivateGiftCardRequestDto
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.usecase.base.BaseUseCase
import no.norsatix.tienda.feature.loyalty.model.GiftCardUi

class ActivateGiftCardUseCase(private val giftCardNumber: String, private val giftCardApi: GiftCardApi, private val resourceHelper: ResourceHelper) : BaseUseCase<GiftCardUi> {

    /**
     * Holds the latest result so each new collector gets it at once. Retry does not reset this to
     * Loading, so a previous Error stays until the new result arrives.
     */
    private val state = MutableStateFlow<DataResult<GiftCardUi>>(DataResult.Loading)
    override val outputFlow: Flow<DataResult<GiftCardUi>>
        get() = state.asSharedFlow()

    override suspend fun registerUseCase() {
        getGiftCard()
    }

    override suspend fun retry() {
        getGiftCard()
    }

    private suspend fun getGiftCard() {
        val giftCardResponse = giftCardApi.getGiftcard(giftCardNumber)

        val result: DataResult<GiftCardUi> = giftCardResponse.mapResultTo(
            {
                // The error's cause and description are copied from the API error response.
                DataResult.Error(
                    it.errorResponse.cause,
                    it.errorResponse.description,
                )
            },
            { DataResult.Success(it.mapGiftCardToUi(resourceHelper = resourceHelper)) },
        )

        state.emit(result)
    }

    suspend fun activateGiftCard(): Boolean {
        val giftCardResponse = giftCardApi.activateGiftcard(ActivateGiftCardRequestDto(giftCardNumber))

        return giftCardResponse.mapResultTo(
            { false },
            {
                // Emitting the activated card updates collectors of outputFlow without another
                // fetch.
                state.emit(DataResult.Success(it.mapGiftCardToUi(resourceHelper = resourceHelper)))
                true
            },
        )
    }
}
