/*
 * Events for the inspiration onboarding: next and close clicks, plus the measured bounds of the
 * entry point and tab bar, each a UiEvent.
 */
package no.norsatix.tienda.feature.recipe.inspiration

import androidx.compose.ui.geometry.Rect
import com.belretec.messenger.support.UiEvent

interface InspirationEvent {

  data object OnboardingNextClicked : UiEvent

  data object OnboardingCloseClicked : UiEvent

  data class EntryPointCoordsSet(val rect: Rect) : UiEvent

  data class TabBarCoordsSet(val rect: Rect) : UiEvent
}
