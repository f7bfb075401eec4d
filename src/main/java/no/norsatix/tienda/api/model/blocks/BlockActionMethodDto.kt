/*
 * Lists the action methods a block can carry, each paired with the string it is serialized as.
 */
package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BlockActionMethodDto(val value: String) {
    @SerialName("modal")
    MODAL("modal"),

    @SerialName("modal_fullscreen")
    MODAL_FULLSCREEN("modal_fullscreen"),

    @SerialName("push")
    PUSH("push"),

    /**
     * The wire name get_more differs from the constant name LOAD_MORE, and value repeats the
     * serial name.
     */
    @SerialName("get_more")
    LOAD_MORE("get_more"),

    @SerialName("get_more_dynamic_content")
    LOAD_MORE_DYNAMIC("get_more_dynamic_content"),

    @SerialName("refresh")
    REFRESH("refresh"),

    @SerialName("unknown")
    UNKNOWN("unknown")
}
