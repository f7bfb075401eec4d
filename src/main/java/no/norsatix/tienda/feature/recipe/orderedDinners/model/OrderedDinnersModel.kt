/*
 * Wraps an immutable list of generic list items, so updates replace the whole list.
 */
package no.norsatix.tienda.feature.recipe.orderedDinners.model

import kotlinx.collections.immutable.ImmutableList
import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class OrderedDinnersModel(
    val items: ImmutableList<GenericListItem>,
)
