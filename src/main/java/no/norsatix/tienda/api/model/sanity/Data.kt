/*
 * Serializable root that decodes the list of editorial pages found under the allEditorialPage key.
 */
package no.norsatix.tienda.api.model.sanity

import kotlinx.serialization.Serializable

@Serializable
data class Data(val allEditorialPage: List<AllEditorialPageDto>)
