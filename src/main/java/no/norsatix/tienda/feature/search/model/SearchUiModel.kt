/*
 * Search screen state, keeping results as a list of pages, each page its own item list.
 */
package no.norsatix.tienda.feature.search.model

import no.norsatix.tienda.core.common.ui.compose.model.tab.TabUiModel
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.feature.products.filter.FilterUiModel

/**
 * query is a var, so changing it in place alters equality and hashCode without creating a new
 * copy.
 */
data class SearchUiModel(
    var query: String = "",
    val tabUiModel: TabUiModel = TabUiModel(0, emptyList()),
    val filters: FilterUiModel? = null,
    val pages: List<List<GenericListItem>> = emptyList(),
)
