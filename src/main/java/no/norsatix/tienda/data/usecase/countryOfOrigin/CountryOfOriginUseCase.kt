/*
 * Keeps the country-of-origin sheet state in a StateFlow that starts as Loading and is filled from
 * the cart API by `registerUseCase` or `retry`. `checkItem` and `uncheckItem` rewrite one item's
 * `checked` flag within the loaded model. `save` needs a loaded model that has items. It posts the
 * selection and moves the state from buttonLoading to either buttonSuccess or an error alert.
 */
package no.norsatix.tienda.data.usecase.countryOfOrigin

import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import no.norsatix.tienda.R
import no.norsatix.tienda.api.getAndUpdateSuccess
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.endpoint.CartApi
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.alert.AlertItem
import no.norsatix.tienda.core.ui.model.alert.AlertType
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.usecase.base.BaseUseCase
import no.norsatix.tienda.feature.countryOfOrigin.model.CountryOfOriginSheetUiModel

class CountryOfOriginUseCase(
    private val cartApi: CartApi,
    private val resourceHelper: ResourceHelper
) : BaseUseCase<CountryOfOriginSheetUiModel> {

    /**
     * Holds every state the sheet shows. Each transition below replaces the whole value rather
     * than mutating it.
     */
    private val state = MutableStateFlow<DataResult<CountryOfOriginSheetUiModel>>(DataResult.Loading)
    override val outputFlow get() = state.asStateFlow()

    override suspend fun registerUseCase() {
        getReplacementReservationFromApi()
    }

    /**
     * Resetting to Loading first lets observers show a spinner instead of the previous error while
     * the fetch runs.
     */
    override suspend fun retry() {
        state.value = DataResult.Loading
        getReplacementReservationFromApi()
    }

    fun checkItem(id: Int) {
        changeItemChecked(id = id, checked = true)
    }

    fun uncheckItem(id: Int) {
        changeItemChecked(id = id, checked = false)
    }

    /**
     * Returns false without any request while the state is Loading, Error or the no-veggies
     * variant.
     */
    suspend fun save(): Boolean {
        val successState = state.value.dataOrNull as? CountryOfOriginSheetUiModel.HasVeggiesUiModel
            ?: return false
        // Clears any earlier alert and shows the button spinner before the network call suspends.
        state.value = DataResult.Success(successState.copy(error = null, buttonLoading = true))
        // The body and both outcomes are built from the snapshot taken above. Any check changes
        // made while the request runs are overwritten by the result state.
        return when (
             val response = cartApi.postReplacementReservation(successState.map())
        ) {
            is NetworkResponse.Failure<*> -> saveError(
                message = resourceHelper.getString(R.string.data_status_generic_fail),
                successState = successState
            )
            is NetworkResponse.Success -> {
                // a false response counts as a failed save
                if (response.data) {
                    // The saved state keeps buttonLoading as it was, since only the error path resets
                    // it.
                    state.value = DataResult.Success(successState.copy(error = null, buttonSuccess = true))
                    // Only the return is held back. Observers already see buttonSuccess during the
                    // 400 ms.
                    delay(400) // short pause before reporting success
                    true
                } else {
                    saveError(
                        message = resourceHelper.getString(R.string.data_status_generic_fail),
                        successState = successState
                    )
                }
            }
        }
    }

    /**
     * Goes back to the pre-save state with buttonLoading off and a closable critical alert, then
     * reports failure.
     */
    private fun saveError(message: String, successState: CountryOfOriginSheetUiModel.HasVeggiesUiModel): Boolean {
        state.value = DataResult.Success(
            successState.copy(
                buttonLoading = false,
                error = AlertItem(
                    description = message,
                    alertType = AlertType.Critical(),
                    hasCloseIcon = true
                )
            )
        )
        return false
    }

    private fun changeItemChecked(id: Int, checked: Boolean) {
        // Only the item with a matching id changes. An unknown id leaves every item as it was,
        // though the list is still rebuilt as a persistent copy.
        state.getAndUpdateSuccess {
            when (this) {
                is CountryOfOriginSheetUiModel.HasNoVeggiesUiModel -> this // no-op
                is CountryOfOriginSheetUiModel.HasVeggiesUiModel -> {
                    val fruitsAndVeggies = fruitsAndVeggies.map {
                        if (it.id == id) it.copy(checked = checked) else it
                    }
                    copy(fruitsAndVeggies = fruitsAndVeggies.toPersistentList())
                }
            }
        }
    }

    /**
     * A failure becomes an Error carrying the response's exception. A success goes through the DTO
     * mapper, which picks the variant with or without items.
     */
    private suspend fun getReplacementReservationFromApi() {
        state.value = when (
            val response = cartApi.getReplacementReservation()
        ) {
            is NetworkResponse.Failure<*> -> DataResult.Error(response.toException())
            is NetworkResponse.Success -> DataResult.Success(
                data = response.data.map()
            )
        }
    }
}
