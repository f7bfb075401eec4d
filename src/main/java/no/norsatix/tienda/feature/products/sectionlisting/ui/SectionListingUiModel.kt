/*
 * Screen state for a section listing: optional tabs and filter chips, filter-button visibility,
 * and list items grouped per page.
 */
package no.norsatix.tienda.feature.products.sectionlisting.ui

import no.norsatix.tienda.core.common.ui.compose.model.tab.TabUiModel
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.feature.products.filter.FilterUiModel

/**
 * Every field has a default, so SectionListingUiModel() is a valid empty state with no pages.
 */
data class SectionListingUiModel(
    override val title: String = "",
    val tabUiModel: TabUiModel? = null,
    val filterChips: FilterUiModel? = null,
    val filterButtonVisible: Boolean = false,
    val pages: List<List<GenericListItem>> = emptyList(),
    override val requestAccessibilityFocus: Boolean = false,
) : GenericListItem
