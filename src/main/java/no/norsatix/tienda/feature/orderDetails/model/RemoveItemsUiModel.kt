/*
 * Holds the screen state for removing items, including progress, counts and a threshold with its
 * formatted text.
 */
package no.norsatix.tienda.feature.orderDetails.model

import kotlinx.collections.immutable.ImmutableList

import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.model.alert.AlertItem

/**
 * Items is typed as GenericListItem, so rows of different kinds can share one list.
 */
data class RemoveItemsUiModel(
    val amountToRemove: String?,
    val alertItem: AlertItem?,
    val deletionInProgress: Boolean,
    val items: ImmutableList<GenericListItem>,
    val totalNumberOfItems: Int,
    val numberOfCurrentlyRemovingItems: Int,
    val thresholdReached: Boolean,
    val threshold: Double?,
    val thresholdFormatted: String?,
    val bonusAmountFormatted: String?,
)
