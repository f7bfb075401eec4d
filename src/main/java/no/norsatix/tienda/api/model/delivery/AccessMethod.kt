/*
 * Delivery access methods, each serialized under its own snake_case name.
 */
package no.norsatix.tienda.api.model.delivery

import kotlinx.serialization.SerialName

enum class AccessMethod {
    @SerialName("door_code")
    DOOR_CODE,
    @SerialName("entry_phone")
    ENTRY_PHONE,
    @SerialName("open_gate")
    OPEN_GATE,
}
