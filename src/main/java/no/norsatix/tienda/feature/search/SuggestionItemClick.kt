/*
 * Event carrying one suggestion item; equal items make equal events.
 */
package no.norsatix.tienda.feature.search

import com.belretec.messenger.support.AssortmentEvent

import no.norsatix.tienda.feature.search.model.SearchSuggestionUiItem

data class SuggestionItemClick(val item: SearchSuggestionUiItem) : AssortmentEvent
