package no.norsatix.tienda.feature.recipe.dinnerBuilder

import com.belretec.messenger.support.AssortmentEvent

/**
 * Carries the full dinner name as typed, not a diff.
 */
data class NameUpdated(
    val name: String,
) : AssortmentEvent
