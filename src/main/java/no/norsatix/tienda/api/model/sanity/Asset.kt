/*
 * Serializable asset model holding only a url string read from JSON.
 */
package no.norsatix.tienda.api.model.sanity

import kotlinx.serialization.Serializable

@Serializable
data class Asset(val url: String)
