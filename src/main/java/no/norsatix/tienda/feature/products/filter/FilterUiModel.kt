/*
 * State that FilterRow draws: the button chip and the active filter chips.
 */
package no.norsatix.tienda.feature.products.filter

import no.norsatix.tienda.feature.recipe.model.ChoiceChipUiItem

data class FilterUiModel(
  val activeFilters: List<FilterChipModel> = listOf(),
  val filterChip: ChoiceChipUiItem,
  val isNotEmpty: Boolean = true,
)
