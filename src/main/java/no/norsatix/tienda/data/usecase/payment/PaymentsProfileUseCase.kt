/*
 * Keeps the payments profile as a state flow that holds a loading, error or success result, filled
 * from the repository. Registration loads it once, and retry sets the state to loading and then
 * loads it again. Deleting a card calls the repository and reloads on success. A repository error
 * is emitted as-is, and a date parse failure while mapping is emitted as an error instead of being
 * thrown.
 */
package no.norsatix.tienda.data.usecase.payment

import kotlinx.coroutines.flow.MutableStateFlow

import java.time.format.DateTimeParseException

import no.norsatix.tienda.data.mapper.mapToModel
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.DataResult.Error
import no.norsatix.tienda.data.model.DataResult.Loading
import no.norsatix.tienda.data.model.DataResult.Success
import no.norsatix.tienda.data.model.mapSuccess
import no.norsatix.tienda.data.repository.paymentCards.PaymentsProfileRepository
import no.norsatix.tienda.data.usecase.base.BaseUseCase
import no.norsatix.tienda.feature.paymentsProfile.model.PaymentsProfileModel

class PaymentsProfileUseCase(private val paymentsProfileRepository: PaymentsProfileRepository) :
    BaseUseCase<PaymentsProfileModel> {

    /**
     * Starts as Loading, so collectors see a loading state before the first fetch completes.
     */
    private val paymentsProfileState = MutableStateFlow<DataResult<PaymentsProfileModel>>(Loading)
    override val outputFlow: MutableStateFlow<DataResult<PaymentsProfileModel>>
        get() = paymentsProfileState

    private suspend fun getPaymentsProfile() {
        when (val result = paymentsProfileRepository.getPaymentCards()) {
            is Error -> paymentsProfileState.emit(result)
            is Success -> {
                // Mapping the cards parses dates and may fail on malformed values
                try {
                    val mappedResult = result.data.mapToModel()
                    paymentsProfileState.emit(Success(mappedResult))
                } catch (failure: DateTimeParseException) {
                    paymentsProfileState.emit(Error(failure))
                }
            }
            // A Loading result from the repository leaves the current state unchanged.
            Loading -> Unit
        }
    }

    suspend fun deletePaymentCard(id: Int) {
        // If the delete fails, the state goes straight from this Loading to the error, with no
        // reload.
        paymentsProfileState.emit(Loading)
        when (val result = paymentsProfileRepository.deletePaymentCard(id)) {
            is Error -> paymentsProfileState.emit(result)
            is Success -> {
                retry()
            }
            Loading -> Unit
        }
    }

    override suspend fun registerUseCase() {
        getPaymentsProfile()
    }

    override suspend fun retry() {
        paymentsProfileState.emit(Loading)
        getPaymentsProfile()
    }

    suspend fun updatePaymentCard(
        id: Int,
        name: String
    ): DataResult<Unit> {
        val result = paymentsProfileRepository.updatePaymentCard(
            id = id,
            name = name
        )
        // Unlike delete, no Loading is emitted before the repository call. The reload is passed to
        // mapSuccess, and the result is returned to the caller.
        return result.mapSuccess {
            retry()
        }
    }
}
