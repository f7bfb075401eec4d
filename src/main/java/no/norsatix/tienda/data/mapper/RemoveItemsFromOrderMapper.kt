/*
 * Turns an order's removable items into a grouped selection list and works out removal totals from
 * the user's choices. map() emits a header for each item group, followed by that group's items.
 * Each item starts with selectedQuantity equal to maxQuantity, so nothing is marked for removal at
 * first. The calculate helpers and createIdsAndQuantitiesMap then treat maxQuantity minus
 * selectedQuantity as the count being removed. mapWithError puts a failure alert on an existing
 * model.
 */
package no.norsatix.tienda.data.mapper

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.error.ErrorApiResponseDto
import no.norsatix.tienda.api.model.orders.ItemGroupDto
import no.norsatix.tienda.api.model.orders.OrderItemsEligibleForRemovalDto
import no.norsatix.tienda.api.model.orders.OrderedProduct
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.ui.util.formatter.PriceFormatter
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.alert.AlertItem
import no.norsatix.tienda.core.ui.model.alert.AlertType
import no.norsatix.tienda.core.ui.model.product.StickyHeader
import no.norsatix.tienda.feature.orderDetails.model.RemovableItemUiModel
import no.norsatix.tienda.feature.orderDetails.model.RemoveItemsUiModel

internal fun OrderItemsEligibleForRemovalDto.map(): RemoveItemsUiModel {
    // ProductsListUiMapper is brought into scope so that its extensions toTag, addPromotion and
    // mapToBonusUI can be called on the items.
    val mappedItems = with(ProductsListUiMapper) {
        itemGroups.flatMap { group ->
            listOf(StickyHeader.ProductGroup(group.name)) + group.items.map { item ->
                val tag = item.promotion?.toTag(item.discount)
                // A null uncredited quantity gives 0 for both bounds. The unit price is the line
                // total divided by the ordered quantity, for example 60.0 / 3 = 20.0. The
                // promotion tag goes into tags only when it differs from the one built with the
                // item's discount. Bonus pills use the order-level thresholdReached.
                RemovableItemUiModel(
                    id = item.productId,
                    imageUrl = item.productImage,
                    description = item.description,
                    isRemovable = item.eligibleForRemoval,
                    selectedQuantity = item.uncreditedQuantity?.toInt() ?: 0,
                    maxQuantity = item.uncreditedQuantity?.toInt() ?: 0,
                    unitPrice = item.grossAmount / item.quantity,
                    currency = item.currency,
                    discount = item.discount?.takeIf { it.isDiscounted == true && it.isSilent != true }
                        ?.let { tag },
                    tags = (item.labels.mapLabels() + listOfNotNull(
                        item.promotion?.addPromotion(tag, false)
                    )).toImmutableList(),
                    quantitySelectionOptions = item.mapQuantitySelectionOptions(),
                    bonus = item.bonusInfo?.mapToBonusUI(bonusThresholdReached = bonusInfo?.thresholdReached == true),
                )
            }
        }
    }.toImmutableList()
    // When totalUncreditedQuantity is null, the total is the sum of every item's uncredited
    // quantity across all groups.
    return RemoveItemsUiModel(
        null,
        null,
        false,
        items = mappedItems,
        totalNumberOfItems = totalUncreditedQuantity
            ?: itemGroups.flatMap(ItemGroupDto::items).sumOf { it.uncreditedQuantity?.toInt() ?: 0 },
        0,
        thresholdReached = bonusInfo?.thresholdReached == true,
        bonusInfo?.threshold,
        bonusInfo?.threshold?.let { PriceFormatter.getPrice(it, currency, false) },
        bonusInfo?.bonusAmount?.let { PriceFormatter.getPrice(it, currency) },
    )
}

// Either the whole uncredited quantity or nothing can be chosen, or any amount in between
fun OrderedProduct.mapQuantitySelectionOptions(): ImmutableList<String> =
    if (entireQuantityRemovalOnly) {
        // An uncredited quantity of 3 gives ["3", "0"] here and ["3", "2", "1", "0"] below. A null
        // quantity gives ["0"] in both branches.
        listOf(uncreditedQuantity?.toInt(), 0)
            .mapNotNull { it?.toString() }
            .toImmutableList()
    } else {
        (0..(uncreditedQuantity?.toInt() ?: 0))
            .map(Int::toString).reversed().toImmutableList()
    }

/**
 * Prices the units being removed: max 3, selected 1 and unit price 20.0 add 40.0. Returns null
 * when nothing is removed, and uses the first removable item's currency.
 */
internal fun List<GenericListItem>.calculateAmountToRemove(): String? {
    val amount = this.filterIsInstance<RemovableItemUiModel>()
        .sumOf { item ->
            if (item.maxQuantity > item.selectedQuantity) (item.maxQuantity - item.selectedQuantity) * item.unitPrice else 0.0
        }
    return if (amount > 0) {
        PriceFormatter.getPrice(
            price = amount,
            currency = this.filterIsInstance<RemovableItemUiModel>().firstOrNull()?.currency
        )
    } else null
}

/**
 * Counts the units marked for removal, using the same per-item difference as
 * calculateAmountToRemove.
 */
internal fun List<GenericListItem>.calculateCurrentlyRemovingItems(): Int =
    this.filterIsInstance<RemovableItemUiModel>()
        .sumOf { item ->
            if (item.maxQuantity > item.selectedQuantity) item.maxQuantity - item.selectedQuantity else 0
        }

/**
 * Values what stays in the order: the unit price times the selected quantity, summed over the
 * items.
 */
internal fun List<GenericListItem>.calculateAmountOfOrder(): Double =
    this.filterIsInstance<RemovableItemUiModel>()
        .sumOf { item ->
            item.unitPrice * item.selectedQuantity
        }

/**
 * Maps each product id to the quantity to remove and skips untouched items. A null list gives an
 * empty map, and a repeated id keeps its last entry.
 */
internal fun List<GenericListItem>?.createIdsAndQuantitiesMap(): Map<Int, Int> =
    this?.filterIsInstance<RemovableItemUiModel>()?.filter {
        it.selectedQuantity < it.maxQuantity
    }?.associate { it.id to (it.maxQuantity - it.selectedQuantity) }.orEmpty()

internal fun RemoveItemsUiModel.mapWithError(
    resourceHelper: ResourceHelper,
    errorApiResponse: ErrorApiResponseDto?,
): RemoveItemsUiModel {
    val errorList = errorApiResponse?.errorList
    // An error list is used only when it has exactly two entries, taken as title then body. Any
    // other shape falls back to the generic strings.
    val (title, body) = if (errorList != null && errorList.size == 2) {
        errorList[0] to errorList[1]
    } else {
        resourceHelper.getString(R.string.common_error_dialog_title) to resourceHelper.getString(R.string.data_status_generic_fail)
    }
    // deletionInProgress is cleared at the same time as the critical alert is set, and that alert
    // has no close icon.
    return this.copy(
        alertItem = AlertItem(
            title = title,
            description = body,
            alertType = AlertType.Critical(),
            hasCloseIcon = false
        ),
        deletionInProgress = false
    )
}
