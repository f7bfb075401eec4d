/*
 * Models content blocks decoded as a sealed polymorphic hierarchy with kotlinx.serialization,
 * where each JSON object's "__typename" field picks the subtype whose @SerialName matches it.
 * Every property defaults to null, so a block missing any key still decodes, and callers must
 * handle null for each field.
 */
package no.norsatix.tienda.api.model.sanity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("__typename")
sealed interface Content {

    @Serializable
    @SerialName("CtaBlock")
    data class CtaBlock(
        val title: String? = null,
        val textRaw: List<Raw>? = null,
        val link: Cta? = null
    ) : Content

    @Serializable
    @SerialName("HeadingBlock")
    data class HeadingBlock(
        val title: String? = null,
        val leadRaw: List<Raw>? = null,
        @SerialName("image_object")
        val imageObject: ImageObject? = null
    ) : Content

    @Serializable
    @SerialName("LinkBlock")
    data class LinkBlock(
        @SerialName("links_array")
        val linksArray: List<Cta>? = null
    ) : Content

    /**
     * Selected by the discriminator value "CardBlockNew", not by the class name.
     */
    @Serializable
    @SerialName("CardBlockNew")
    data class CardBlock(
        val title: String? = null,
        val textRaw: List<Raw>? = null,
        val cards: List<Card>? = null
    ) : Content

    @Serializable
    @SerialName("ProductBlock")
    data class ProductBlock(
        val title: String? = null,
        val textRaw: List<Raw>? = null,
        val products: List<ProductElement>? = null,
        val cta: Cta? = null
    ) : Content

    @Serializable
    @SerialName("TextBlock")
    data class TextBlock(
        val title: String? = null,
        val highlight: Boolean? = null,
        val textRaw: List<Raw>? = null,
        val cta: Cta? = null,
        val media: ContentMedia? = null
    ) : Content

    @Serializable
    @SerialName("RecipeRowBlock")
    data class RecipeRowBlock(
        val title: String? = null,
        val textRaw: List<Raw>? = null,
        @SerialName("recipe_ids")
        val recipeIDS: List<RecipeID>? = null
    ) : Content

    @Serializable
    data object UnknownBlockDto : Content
}
