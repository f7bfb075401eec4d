/*
 * A titled group of recipe tags read from serialized data; group_key maps to groupKey.
 */
package no.norsatix.tienda.api.model.recipe

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecipeGroupTagDto(
    val id: Int?,
    val title: String?,
    val tags: List<RecipeTagsDto>,
    @SerialName("group_key")
    val groupKey: String? = null
) {

}
