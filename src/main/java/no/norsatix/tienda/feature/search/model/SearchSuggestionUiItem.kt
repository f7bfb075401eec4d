/*
 * Suggestion row holding a title and the search result type it requests, with optional click
 * analytics.
 */
package no.norsatix.tienda.feature.search.model

import no.norsatix.tienda.analytics.events.model.ClickEventData
import no.norsatix.tienda.api.model.search.SearchResultType
import no.norsatix.tienda.core.common.ui.model.GenericListItem

/**
 * Equality includes clickEventData, so suggestions with the same text but different analytics data
 * are unequal.
 */
data class SearchSuggestionUiItem(
    override val title: String,
    val requestType: SearchResultType,
    val clickEventData: ClickEventData? = null,
    override val requestAccessibilityFocus: Boolean = false,
) : GenericListItem
