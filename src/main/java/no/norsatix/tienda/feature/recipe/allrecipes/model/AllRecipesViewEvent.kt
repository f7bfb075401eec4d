/*
 * Two one-off view events for the all-recipes screen: one signals no sheet and one asks for the
 * filter bottom sheet.
 */
package no.norsatix.tienda.feature.recipe.allrecipes.model

import com.belretec.messenger.support.UiEvent

sealed interface AllRecipesViewEvent : UiEvent {
    data object NoSheet : AllRecipesViewEvent

    data object OpenFilterBottomSheet : AllRecipesViewEvent
}
