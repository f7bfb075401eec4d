/*
 * Event holding a single reload flag; copies are equal when the flags match.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder

import com.belretec.messenger.support.AssortmentEvent

data class NavigateBack(val reload: Boolean) : AssortmentEvent
