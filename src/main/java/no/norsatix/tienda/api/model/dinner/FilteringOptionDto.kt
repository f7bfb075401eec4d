/*
 * Describes one filtering option by key and title, plus whether it is active.
 */
package no.norsatix.tienda.api.model.dinner

import kotlinx.serialization.Serializable

@Serializable
data class FilteringOptionDto(
    val key: String,
    val title: String,
    val active: Boolean,
)
