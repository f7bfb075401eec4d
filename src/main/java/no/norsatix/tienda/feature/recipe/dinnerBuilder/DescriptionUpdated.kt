/*
 * Event carrying one description string; events with equal text compare equal.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder

import com.belretec.messenger.support.AssortmentEvent

data class DescriptionUpdated(
    val description: String,
) : AssortmentEvent
