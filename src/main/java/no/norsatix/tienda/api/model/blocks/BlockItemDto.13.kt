package no.norsatix.tienda.api.model.blocks

import com.belretec.messenger.support.kD1
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import no.norsatix.tienda.api.model.CardDto
import no.norsatix.tienda.api.model.product.ProductDto

/**
 * The "component" JSON field selects the subclass by its SerialName, e.g. "link-list" decodes to
 * LinkListDto.
 */
@Serializable
@kD1
@JsonClassDiscriminator("component")
sealed interface BlockItemDto {

    // Shared fields of list-like blocks; serialized polymorphically by the "component" discriminator.
    @Serializable
    abstract class ListBlock : BlockItemDto {
        /**
         * Overrides a member declared on BlockItemDto; the private setter keeps it writable only
         * by deserialization and this class.
         */
        @SerialName("is_sponsor_labeled")
        override var isSponsorLabeled: Boolean? = null
            private set
        @SerialName("is_product_tile")
        var isProductTile: Boolean? = null
            private set
        var title: String? = null
            private set
        var description: String? = null
            private set
        var banner: CategoryBannerDto? = null
            private set
        var button: BlockButtonDto? = null
            private set
        var links: List<LinkListItemDto>? = null
            private set
        var products: List<ProductDto>? = null
            private set
        var items: List<ListItemDto>? = null
            private set
        @SerialName("tracking_properties")
        var trackingProperties: TrackingPropertiesDto? = null
            private set
        @SerialName("card")
        var cardType: CardDto? = null
            private set

        /**
         * Compares only the shared list fields, never id, and accepts any ListBlock subclass, so
         * two different block kinds with the same content compare equal here.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is ListBlock) return false
            if (isSponsorLabeled != other.isSponsorLabeled) return false
            if (isProductTile != other.isProductTile) return false
            if (title != other.title) return false
            if (description != other.description) return false
            if (banner != other.banner) return false
            if (button != other.button) return false
            if (links != other.links) return false
            if (products != other.products) return false
            if (items != other.items) return false
            if (trackingProperties != other.trackingProperties) return false
            if (cardType != other.cardType) return false

            return true
        }

        /**
         * Mirrors equals field by field so equal blocks hash alike; nullable hashCode() yields 0
         * for null, so unset fields still contribute.
         */
        override fun hashCode(): Int {
            var result = isSponsorLabeled.hashCode()
            result = 31 * result + isProductTile.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + description.hashCode()
            result = 31 * result + banner.hashCode()
            result = 31 * result + button.hashCode()
            result = 31 * result + links.hashCode()
            result = 31 * result + products.hashCode()
            result = 31 * result + items.hashCode()
            result = 31 * result + trackingProperties.hashCode()
            result = 31 * result + cardType.hashCode()
            return result
        }
    }

    /**
     * Only id is in the constructor, so the generated equals and hashCode of this data class
     * compare id alone; the inherited list fields take no part in them.
     */
    @Serializable
    @SerialName("link-list")
    data class LinkListDto(
        override val id: String
    ) : ListBlock(), BlockItemDto
}
