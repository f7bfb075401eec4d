package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body for a request to get more items.
 *
 * @property excludedIds IDs that should be left out of the reply.
 */
@Serializable
data class GetMorePostBody(
    @SerialName("exclude_ids")
    val excludedIds: List<String>,
)
