/*
 * Describes a serializable button: a title, the action it targets, and an optional style and size,
 * each enum entry mapped to the wire name in its SerialName.
 */
package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If the input has no style, it decodes as UNKNOWN; if it has no size, size stays null.
 */
@Serializable
public data class BlockButtonDto(
    val title: String,
    val target: BlockActionDto,
    val style: ButtonStyleDto = ButtonStyleDto.UNKNOWN,
    val size: ButtonSizeDto? = null,
) {
    @Serializable
    public enum class ButtonStyleDto {
        @SerialName("primary")
        PRIMARY,

        @SerialName("secondary")
        SECONDARY,

        @SerialName("secondaryOutlined")
        SECONDARY_OUTLINED,

        @SerialName("tertiary")
        TERTIARY,

        @SerialName("critical")
        CRITICAL,

        @SerialName("critical-secondary")
        CRITICAL_SECONDARY,

        /**
         * This entry has no SerialName, so on the wire it uses its own name, UNKNOWN.
         */
        UNKNOWN,
    }

    @Serializable
    public enum class ButtonSizeDto {
        @SerialName("small")
        SMALL,

        @SerialName("medium")
        MEDIUM,

        @SerialName("large")
        LARGE,
    }
}
