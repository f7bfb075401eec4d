/*
 * Loads the items of one order that may be removed, publishes them as a DataResult state flow, and
 * lets the screen change per-item quantities and submit the removal. One MutableStateFlow holds
 * the model. registerUseCase or retry fills it from the repository, onQuantitySelectionChanged
 * rewrites it through getAndUpdateSuccess, and removeSelectedItems reads the current selection
 * from it before calling the repository. Loading, recalculation and removal all run on
 * Dispatchers.IO.
 */
package no.norsatix.tienda.data.usecase.removeorderitems

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import no.norsatix.tienda.R
import no.norsatix.tienda.api.getAndUpdateSuccess
import no.norsatix.tienda.api.model.error.ErrorApiResponseDto
import no.norsatix.tienda.api.model.orders.RemoveItemsDto
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.alert.AlertItem
import no.norsatix.tienda.core.ui.model.alert.AlertType
import no.norsatix.tienda.data.mapper.calculateAmountOfOrder
import no.norsatix.tienda.data.mapper.calculateAmountToRemove
import no.norsatix.tienda.data.mapper.calculateCurrentlyRemovingItems
import no.norsatix.tienda.data.mapper.createIdsAndQuantitiesMap
import no.norsatix.tienda.data.mapper.map
import no.norsatix.tienda.data.mapper.mapWithError
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.mapSuccess
import no.norsatix.tienda.data.repository.removeitems.RemoveItemsRepository
import no.norsatix.tienda.data.usecase.base.BaseUseCase
import no.norsatix.tienda.feature.orderDetails.model.RemovableItemUiModel
import no.norsatix.tienda.feature.orderDetails.model.RemoveItemsResponse
import no.norsatix.tienda.feature.orderDetails.model.RemoveItemsUiModel

class RemoveItemsUseCase(
    private val repository: RemoveItemsRepository,
    private val orderNumber: String,
    private val resourceHelper: ResourceHelper,
) : BaseUseCase<RemoveItemsUiModel> {

    /**
     * Starts as Loading and is the only state behind outputFlow; every method below reads or
     * writes it.
     */
    private val result = MutableStateFlow<DataResult<RemoveItemsUiModel>>(DataResult.Loading)

    override suspend fun registerUseCase() {
        requestItemsEligibleForRemoval()
    }

    /**
     * The repository result, with its success payload converted by map(), replaces the flow value
     * whatever its outcome.
     */
    private suspend fun requestItemsEligibleForRemoval() = withContext(Dispatchers.IO) {
        repository
            .getItemsEligibleForRemoval(orderNumber = orderNumber)
            .mapSuccess { it.map() }
            .let { result.value = it }
    }

    override suspend fun retry() {
        // Resets to Loading first so collectors see the retry in progress before the new result
        // arrives.
        result.value = DataResult.Loading
        requestItemsEligibleForRemoval()
    }

    override val outputFlow: StateFlow<DataResult<RemoveItemsUiModel>> =
        result.asStateFlow()

    suspend fun removeSelectedItems(): RemoveItemsResponse = withContext(Dispatchers.IO) {
        // Marks the model as busy while the removal request runs
        result.getAndUpdateSuccess { it.copy(deletionInProgress = true) }
        // Read after the busy flag is set, so the snapshot already has deletionInProgress true.
        val resultUiModel = result.value.dataOrNull
        // Built from the selection stored in the model; when the flow holds no success data,
        // resultUiModel is null and null items are passed on.
        val idsAndQuantitiesMap = resultUiModel?.items.createIdsAndQuantitiesMap()
        // The order counts as cancelled only when every item is being removed, e.g.
        // totalNumberOfItems 3 and numberOfCurrentlyRemovingItems 3 gives true, while 3 and 2
        // gives false; a missing model gives false.
        val allItemsRemoved = resultUiModel != null &&
            resultUiModel.totalNumberOfItems == resultUiModel.numberOfCurrentlyRemovingItems
        repository
            .removeItemsFromOrder(
                orderNumber = orderNumber,
                removeItems = RemoveItemsDto(productIdsAndQuantities = idsAndQuantitiesMap),
            ).let { response ->
                when (response) {
                    is DataResult.Success -> RemoveItemsResponse.Success(
                        firstDeletedId = idsAndQuantitiesMap.keys.first(),
                        orderCancelled = allItemsRemoved,
                    )

                    else -> {
                        // A parsed body is used only when the result is an Error whose errorBody
                        // is an ErrorApiResponseDto; any other outcome leaves errorResponse null.
                        val errorResponse =
                            (response as? DataResult.Error)?.errorBody as? ErrorApiResponseDto
                        // The error is folded into the stored model for the screen, and
                        // RemoveItemsResponse.Error is returned so the caller can react as well.
                        result.getAndUpdateSuccess { it.mapWithError(resourceHelper, errorResponse) }
                        RemoveItemsResponse.Error
                    }
                }
            }
    }

    suspend fun onQuantitySelectionChanged(itemId: Int, selectedQuantity: Int): Unit =
        withContext(Dispatchers.IO) {
            // Totals, alert and bonus pills are all recomputed in this one update, so they always
            // match the quantity just chosen.
            result.getAndUpdateSuccess { uiModel ->
                val updatedItems = uiModel.items.map { item ->
                    if (item is RemovableItemUiModel && item.id == itemId) {
                        // Only a removable item with the matching id changes; an unknown itemId
                        // leaves the list as it was, but the values below are still recomputed.
                        item.copy(selectedQuantity = selectedQuantity)
                    } else {
                        item
                    }
                }
                // True when the remaining order amount drops below the bonus threshold
                val isBelowThreshold = uiModel.threshold?.let { threshold ->
                    updatedItems.calculateAmountOfOrder() < threshold
                } ?: false
                // Both totals are taken from updatedItems, so they already include the new
                // quantity.
                val amountToRemove = updatedItems.calculateAmountToRemove()
                val numberOfCurrentlyRemovingItems = updatedItems.calculateCurrentlyRemovingItems()
                // The alert appears only when the order had reached the threshold and this change
                // drops it below; a null threshold makes isBelowThreshold false, so no alert.
                val alert = if (isBelowThreshold && uiModel.thresholdReached) {
                    AlertItem(
                        title = resourceHelper.getString(R.string.bonus_qualification_alert_title),
                        description = resourceHelper.getString(
                            R.string.bonus_qualification_alert_message,
                            uiModel.thresholdFormatted ?: "",
                            uiModel.bonusAmountFormatted ?: "",
                        ),
                        alertType = AlertType.Information(),
                        hasCloseIcon = false,
                    )
                } else {
                    null
                }
                // E.g. selectedQuantity 2 with the threshold still met gives a Bonus pill and
                // bonusThresholdReached true; quantity 0 or a drop below the threshold gives
                // BonusSubdued and false. Items with a null bonus keep null.
                val itemsWithBonusState = updatedItems.map { item ->
                    if (item is RemovableItemUiModel) {
                        // The bonus pill stays active only for selected items while the threshold is still met
                        val isBonusActive = item.selectedQuantity > 0 && !isBelowThreshold
                        item.copy(
                            bonus = item.bonus?.copy(
                                kPillType = KPillType(
                                    if (isBonusActive) KPillVariant.Bonus else KPillVariant.BonusSubdued,
                                    KPillSize.ExtraSmall,
                                ),
                                bonusThresholdReached = isBonusActive,
                            ),
                        )
                    } else {
                        item
                    }
                }
                // Fields not named here, such as deletionInProgress and threshold, are carried
                // over from the previous model.
                uiModel.copy(
                    amountToRemove = amountToRemove,
                    alertItem = alert,
                    items = itemsWithBonusState.toImmutableList(),
                    numberOfCurrentlyRemovingItems = numberOfCurrentlyRemovingItems,
                )
            }
        }
}
