package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import no.norsatix.tienda.api.model.categories.CategoryItemsDto

// Block items are told apart by the "component" field in JSON.
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator("component")
sealed interface BlockItemDto {
    /**
     * Every subtype overrides this, so each block kind must carry an id in its JSON; decoding
     * fails for a block without one.
     */
    val id: String

    /**
     * Nullable so JSON that omits the flag still decodes; subtypes default it to null.
     */
    @SerialName("is_sponsor_labeled")
    val isSponsorLabeled: Boolean?

    @Serializable
    @SerialName("discover-categories")
    data class DiscoverCategoriesDto(
        override val id: String,

        @SerialName("is_sponsor_labeled")
        override val isSponsorLabeled: Boolean? = null,

        val items: List<CategoryItemsDto>,

        val title: String? = null,
    ) : BlockItemDto

    /**
     * Unlike DiscoverCategoriesDto, every content field here is optional, so a payload with only
     * id and component still decodes.
     */
    @Serializable
    @SerialName("confirmed-selection")
    data class ConfirmedSelectionDto(
        override val id: String,

        @SerialName("is_sponsor_labeled")
        override val isSponsorLabeled: Boolean? = null,

        val title: String? = null,

        val description: String? = null,

        val button: BlockButtonDto? = null,

        val address: String? = null,

        val recipients: List<String>? = null,
    ) : BlockItemDto
}
