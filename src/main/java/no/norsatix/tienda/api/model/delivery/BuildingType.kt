/*
 * Building kinds; UNKNOWN has no SerialName, so it serializes under its constant name.
 */
package no.norsatix.tienda.api.model.delivery

import kotlinx.serialization.SerialName

enum class BuildingType {
    @SerialName("house")
    HOUSE,

    @SerialName("apartment")
    APARTMENT,

    UNKNOWN,
}
