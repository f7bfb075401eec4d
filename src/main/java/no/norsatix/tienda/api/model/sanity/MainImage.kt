/*
 * Serializable wrapper around one nullable Asset, which has no default value.
 */
package no.norsatix.tienda.api.model.sanity

import kotlinx.serialization.Serializable

@Serializable
data class MainImage(val asset: Asset?)
