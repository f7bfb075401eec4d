/*
 * Lists recipe block layouts, with lowercase wire names for the known kinds.
 */
package no.norsatix.tienda.api.model.recipe

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RecipeBlockType {
    @SerialName("grid")
    Grid,
    @SerialName("horizontal")
    Horizontal,
    @SerialName("list")
    List,
    /**
     * Without a SerialName, this value uses its own name, Unknown, on the wire.
     */
    Unknown;
}
