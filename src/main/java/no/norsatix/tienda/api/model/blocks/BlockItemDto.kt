/*
 * Defines the JSON model for page blocks, decoded with kotlinx.serialization. A sealed interface's
 * component field picks which nested class a block becomes. Every variant carries id and
 * isSponsorLabeled, and the other fields mirror JSON keys, several renamed to snake_case through
 * @SerialName. Some variants hold other variants by concrete type: banners in the carousel and
 * grid, a chip group in the staples block, and a category banner in list blocks. Those nested
 * values decode with that class's own serializer. The two list variants take all content fields
 * from the shared ListBlock base, so their constructors hold only id.
 */
package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import no.norsatix.tienda.api.model.product.PromotionDto
import kotlinx.serialization.ExperimentalSerializationApi
import no.norsatix.tienda.api.model.categories.CategoryItemsDto
import no.norsatix.tienda.api.model.CardDto
import no.norsatix.tienda.api.model.product.ProductDto
import no.norsatix.tienda.api.model.orders.TrackedDeliveryCardDto
import no.norsatix.tienda.api.model.orders.TrackedOrderV3Dto
import no.norsatix.tienda.api.model.recipe.RecipeDto

@Serializable
@JsonClassDiscriminator("component")
sealed interface BlockItemDto {
    /**
     * Nullable here, so each variant may narrow it to a non-null String (then the key must hold a
     * string) or keep String?.
     */
    val id: String?

    val isSponsorLabeled: Boolean?

    @SerialName("alert")
    @Serializable
    data class AlertDto(
        override val id: String,
        @SerialName("is_sponsor_labeled") override val isSponsorLabeled: Boolean? = null,
        val title: String? = null,
        val description: String? = null,
        val variant: AlertVariantDto = AlertVariantDto.INFO,
        @SerialName("dismissal_url") val dismissUrl: String? = null,
        val button: BlockButtonDto? = null,
        @SerialName("hide_icon") val hideIcon: Boolean = false,
    ) : BlockItemDto

    /**
     * None of the four properties has a default, so all four keys must be present. id and
     * is_sponsor_labeled may be JSON null; lead and secondary may not.
     */
    @SerialName("article-text")
    @Serializable
    data class ArticleTextDto(
        override val id: String?,
        @SerialName("is_sponsor_labeled") override val isSponsorLabeled: Boolean?,
        val lead: String,
        val secondary: String,
    ) : BlockItemDto

  /**
   * banners is required and is typed as the concrete BannerDto, so each element decodes with
   * BannerDto's serializer rather than by a component lookup. A missing banner_size leaves
   * bannerSize null.
   */
  @Serializable
  @SerialName("banner-list")
  data class BannerCarouselDto(
    override val id: String? = null,
    @SerialName("is_sponsor_labeled")
    override val isSponsorLabeled: Boolean? = null,
    val title: String? = null,
    val banners: List<BannerDto>,
    @SerialName("banner_size")
    val bannerSize: BlockSizeDto? = null,
  ) : BlockItemDto

    /**
     * Serves both as a standalone banner block and as the element type of BannerCarouselDto and
     * FlexibleGrid. Only id is required; every other key may be omitted.
     */
    @Serializable
    @SerialName("banner")
    data class BannerDto(
        override val id: String,
        @SerialName("is_sponsor_labeled")
        override val isSponsorLabeled: Boolean? = null,
        @SerialName("banner_id")
        val bannerId: Int? = null,
        val title: String? = null,
        val description: String? = null,
        val button: BlockButtonDto? = null,
        val image: BlockImageDto? = null,
        val target: BlockActionDto? = null,
        val promotion: PromotionDto? = null,
        @SerialName("tracking_properties")
        val trackingProperties: TrackingPropertiesDto? = null,
    ) : BlockItemDto

    // Button ----------------------------------------------------------------------------------------
    @Serializable
    @SerialName("button")
    data class ButtonDto(
        override val id: String,
        @SerialName("is_sponsor_labeled") override val isSponsorLabeled: Boolean? = null,
        val button: BlockButtonDto
    ) : BlockItemDto

    // Image Page Header -----------------------------------------------------------------------------
    @Serializable
    @SerialName("image-page-header")
    data class CampaignPageHeaderDto(
        override val id: String,
        @SerialName("is_sponsor_labeled") override val isSponsorLabeled: Boolean? = null,
        @SerialName("image") val imageUrl: String? = null,
        val title: String
    ) : BlockItemDto

    /**
     * Every property lacks a default, so all four keys are required. youtubeId and caption must be
     * non-null strings, while id and is_sponsor_labeled may be null.
     */
    @Serializable
    @SerialName("video")
    data class CampaignVideoDto(
        override val id: String?,
        @SerialName("is_sponsor_labeled") override val isSponsorLabeled: Boolean?,
        @SerialName("youtube_id") val youtubeId: String,
        val caption: String,
    ) : BlockItemDto

    /**
     * Also the type of ListBlock.banner, where it is decoded directly as this class. Only id is
     * required here.
     */
    @Serializable
    @SerialName("category-banner")
    data class CategoryBannerDto(
        override val id: String,
        val title: String? = null,
        @SerialName("banner_id") val bannerId: Int? = null,
        @SerialName("is_sponsor_labeled") override val isSponsorLabeled: Boolean? = null,
        val image: BlockImageDto? = null,
        val target: BlockActionDto? = null,
        @SerialName("tracking_properties") val trackingProperties: TrackingPropertiesDto? = null,
    ) : BlockItemDto

    /**
     * chips is required. StaplesDto embeds one of these under chip_group, and that instance
     * decodes without a component key lookup because the field's type is concrete.
     */
    @Serializable
    @SerialName("chip-group")
    data class ChipGroupDto(
        override val id: String,
        @SerialName("is_sponsor_labeled")
        override val isSponsorLabeled: Boolean? = null,
        val chips: List<ChipDto>
    ) : BlockItemDto

    /**
     * items is required, while title defaults to null.
     */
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
     * Only id is required. An absent recipients key gives null, which is distinct from an empty
     * list sent as [].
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

    /**
     * Holds the same BannerDto elements as BannerCarouselDto, with tracking_properties in place of
     * a banner size. banners is required and id may be absent.
     */
    @Serializable
    @SerialName("flexible-grid")
    data class FlexibleGrid(
        override val id: String? = null,
        @SerialName("is_sponsor_labeled") override val isSponsorLabeled: Boolean? = null,
        val title: String? = null,
        val banners: List<BannerDto>,
        @SerialName("tracking_properties") val trackingProperties: TrackingPropertiesDto? = null,
    ) : BlockItemDto

    /**
     * No property has a default, so all four keys must appear. icon may be null.
     */
    @Serializable
    @SerialName("generic-text")
    data class GenericTextDto(
        override val id: String,
        override val isSponsorLabeled: Boolean?,
        val text: String,
        val icon: BlockIconDto?,
    ) : BlockItemDto

    /**
     * Only id is required; title, description and button default to null.
     */
    @Serializable
    @SerialName("header")
    data class HeaderDto(
        override val id: String,
        @SerialName("is_sponsor_labeled")
        override val isSponsorLabeled: Boolean? = null,
        val title: String? = null,
        val description: String? = null,
        val button: BlockButtonDto? = null,
    ) : BlockItemDto

    /**
     * Lists come from the key product_lists. When that key is absent, itemList stays null rather
     * than empty.
     */
    @Serializable
    @SerialName("horizontal-product-lists")
    data class HorizontalProductLists(
        override val id: String,
        val title: String? = null,
        val icon: BlockIconDto? = null,
        @SerialName("product_lists") val itemList: List<DinnerInHorizontalProductList>? = null,
        @SerialName("tracking_properties")
        val trackingProperties: TrackingPropertiesDto? = null,
        val button: BlockButtonDto? = null,
        @SerialName("is_sponsor_labeled") override val isSponsorLabeled: Boolean? = null,
    ) : BlockItemDto

    /**
     * Only id is required.
     */
    @Serializable
    @SerialName("info-action")
    data class InfoActionDto(
        override val id: String,
        @SerialName("is_sponsor_labeled")
        override val isSponsorLabeled: Boolean? = null,
        val title: String? = null,
        val subtitle: String? = null,
        val description: String? = null,
        val image: BlockImageDto? = null,
        val button: BlockButtonDto? = null,
    ) : BlockItemDto

    /**
     * header and items have no defaults, so both keys must appear. header may be null, but items
     * must be a list.
     */
    @Serializable
    @SerialName("info-modal-section")
    data class InfoModalSectionDto(
        override val id: String,
        override val isSponsorLabeled: Boolean?,
        val header: String?,
        val items: List<AccordionDto>,
    ) : BlockItemDto

    /**
     * Holds html as a plain string; nothing in this class parses or alters it. id may be null but
     * the key is required.
     */
    @Serializable
    @SerialName("injected-html")
    data class InjectedHTMLDto(
        override val id: String?,
        @SerialName("is_sponsor_labeled")
        override val isSponsorLabeled: Boolean?,
        val html: String,
    ) : BlockItemDto

    /**
     * text is a list of strings and is null when the key is missing.
     */
    @Serializable
    @SerialName("landing-page-primary")
    data class LandingPageDto(
        override val id: String,
        @SerialName("is_sponsor_labeled") override val isSponsorLabeled: Boolean? = null,
        val title: String? = null,
        val subtitle: String? = null,
        val description: String? = null,
        val button: BlockButtonDto? = null,
        val text: List<String>? = null,
    ) : BlockItemDto

    // Shared fields of list-like blocks; serialized polymorphically by the "component" discriminator.
    @Serializable
    abstract class ListBlock : BlockItemDto {
        /**
         * Final, so the subclasses cannot redeclare it, and every list block reads the same
         * is_sponsor_labeled key.
         */
        @SerialName("is_sponsor_labeled")
        final override var isSponsorLabeled: Boolean? = null
            /**
             * Private setters let code outside ListBlock read these fields but not assign them.
             * Each one starts as null and only changes when decoding finds its key.
             */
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
        /**
         * Read from the JSON key card.
         */
        @SerialName("card")
        var cardType: CardDto? = null
            private set

        /**
         * Compares the eleven fields declared in ListBlock, one by one, using each type's own
         * equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            // The check accepts any ListBlock, so this method does not compare the concrete
            // subclass.
            if (other !is ListBlock) return false
            // id is declared only in the subclasses, so it is not among the fields compared here.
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
         * Folds the same eleven fields in the same order as equals, with the factor 31, so objects
         * equal by that method hash alike. A null field contributes 0 through the nullable
         * hashCode extension, so a block with every field null hashes to 0.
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
     * Decoded from component link-list. Its links and other content come from the ListBlock
     * fields, not from the constructor.
     */
    @Serializable
    @SerialName("link-list")
    data class LinkListDto(
        override val id: String
    ) : ListBlock(), BlockItemDto

    /**
     * A list block; its fields come from [ListBlock]. The mapper lays it out horizontally when it
     * is a product-tile list or the featured commercial lists.
     */
    @Serializable
    @SerialName("list")
    data class ListDto(
        override val id: String
    ) : ListBlock(), BlockItemDto

    /**
     * The tracked order is optional here and defaults to null.
     */
    @Serializable
    @SerialName("order-tracker-card")
    data class OrderTrackerCardDto(
        override val id: String,
        @SerialName("is_sponsor_labeled")
        override val isSponsorLabeled: Boolean? = null,
        @SerialName("tracked_order")
        val trackedOrder: TrackedDeliveryCardDto? = null,
        val card: CardDto? = null,
    ) : BlockItemDto

    /**
     * Unlike OrderTrackerCardDto, tracked_order has no default and a non-null type, so decoding
     * fails without it.
     */
    @Serializable
    @SerialName("order-tracker")
    data class OrderTrackerDto(
        override val id: String,
        @SerialName("is_sponsor_labeled")
        override val isSponsorLabeled: Boolean? = null,
        @SerialName("tracked_order")
        val trackedOrder: TrackedOrderV3Dto,
        val card: CardDto? = null,
    ) : BlockItemDto

    /** Serialised as "horizontal" / "vertical". */
    @Serializable
    enum class OrderGridVariantDto {
        @SerialName("horizontal")
        HORIZONTAL,

        @SerialName("vertical")
        VERTICAL,
    }

    /**
     * Past orders shown as a horizontal carousel or a vertical list, per [variant].
     */
    @Serializable
    @SerialName("order-grid")
    data class OrderGridDto(
        override val id: String,
        @SerialName("is_sponsor_labeled")
        override val isSponsorLabeled: Boolean? = null,
        val title: String? = null,
        val variant: OrderGridVariantDto = OrderGridVariantDto.VERTICAL,
        val target: BlockActionDto? = null,
        val orders: List<RepurchaseOrderDto> = emptyList(),
        @SerialName("tracking_properties")
        val trackingProperties: TrackingPropertiesDto? = null,
    ) : BlockItemDto

    /**
     * title and description are nullable but have no defaults, so both keys must be present.
     */
    @Serializable
    @SerialName("organic-certification-logo-and-id")
    data class OrganicIdDto(
        override val id: String,
        @SerialName("is_sponsor_labeled")
        override val isSponsorLabeled: Boolean? = null,
        val title: String?,
        val description: String?,
        val image: BlockImageDto? = null,
    ) : BlockItemDto

    /**
     * is_sponsor_labeled and products both lack defaults and must appear in the JSON.
     */
    @Serializable
    @SerialName("product-grid")
    data class ProductGridDto(
        override val id: String,
        @SerialName("is_sponsor_labeled")
        override val isSponsorLabeled: Boolean?,
        val products: List<ProductDto>,
        @SerialName("tracking_properties")
        val trackingProperties: TrackingPropertiesDto? = null,
    ) : BlockItemDto

  /**
   * Recipe suggestions to the user.
   *
   * @param id unique ID for the block
   * @param isSponsorLabeled sponsor label flag
   * @param title optional title of the block
   * @param description optional description of the block
   * @param recipes the suggested recipes
   */
  @Serializable
  @SerialName("recipe-suggestions")
  data class RecipeSuggestionDto(
    override val id: String,
    @SerialName("is_sponsor_labeled")
    override val isSponsorLabeled: Boolean? = null,
    val title: String? = null,
    val description: String? = null,
    val recipes: List<RecipeDto>,
  ) : BlockItemDto

    /**
     * products_per_page is a required Int and products a required list. A missing background_color
     * falls back to CarouselBackgroundColorDto.None.
     */
    @Serializable
    @SerialName("row-carousel-block")
    data class RowCarouselBlockDto(
        override val id: String,
        @SerialName("is_sponsor_labeled")
        override val isSponsorLabeled: Boolean? = null,
        val title: String? = null,
        val description: String? = null,
        val icon: BlockIconDto? = null,
        @SerialName("products_per_page")
        val pageSize: Int,
        val products: List<ProductDto>,
        val target: BlockActionDto? = null,
        @SerialName("tracking_properties")
        val trackingProperties: TrackingPropertiesDto? = null,
        @SerialName("background_color")
        val backgroundColor: CarouselBackgroundColorDto = CarouselBackgroundColorDto.None,
    ) : BlockItemDto

    /**
     * image_url is required and must be a non-null string.
     */
    @Serializable
    @SerialName("separator-image")
    data class SeparatorImageDto(
        override val id: String,
        @SerialName("is_sponsor_labeled") override val isSponsorLabeled: Boolean?,
        @SerialName("image_url") val imageUrl: String,
    ) : BlockItemDto

    /**
     * title and target must be present and non-null. description, image and icon have no defaults,
     * so their keys must also appear, though they may be null.
     */
    @Serializable
    @SerialName("show-assortment")
    data class ShowAssortmentDto(
        override val id: String,
        override val isSponsorLabeled: Boolean? = null,
        val title: String,
        val target: BlockActionDto,
        val description: String?,
        val image: BlockImageDto?,
        val icon: BlockIconDto?,
    ) : BlockItemDto

    /**
     * Only freeDeliveryInfo and description accept null, and even those keys must be present
     * because no property here has a default.
     */
    @Serializable
    @SerialName("slot-selector-for-new-users")
    data class SlotSelectorDto(
        override val id: String,
        override val isSponsorLabeled: Boolean?,
        val title: String,
        @SerialName("free_delivery_info") val freeDeliveryInfo: String?,
        val subtitle: String,
        val description: String?,
        val button: BlockButtonDto,
        @SerialName("modal_link") val modalLink: LinkListItemDto,
        @SerialName("image_uri") val imageUri: String,
    ) : BlockItemDto

    /**
     * chip_group is required and decodes directly as ChipGroupDto. products may be absent, which
     * leaves it null.
     */
    @Serializable
    @SerialName("staples-feed-block")
    data class StaplesDto(
        override val id: String,
        @SerialName("is_sponsor_labeled") override val isSponsorLabeled: Boolean? = null,
        @SerialName("chip_group") val chips: ChipGroupDto,
        val title: String? = null,
        val products: List<ProductDto>? = null,
        @SerialName("tracking_properties") val trackingProperties: TrackingPropertiesDto? = null,
        val target: BlockActionDto? = null,
    ) : BlockItemDto

    /**
     * A missing variant key falls back to TipVariantDto.DEFAULT. dismissUrl is read from
     * dismissal_url.
     */
    @Serializable
    @SerialName("tip")
    data class TipItemDto(
        override val id: String,
        @SerialName("is_sponsor_labeled") override val isSponsorLabeled: Boolean? = null,
        val title: String? = null,
        val description: String? = null,
        val image: BlockImageDto? = null,
        val button: BlockButtonDto? = null,
        @SerialName("dismissal_url") val dismissUrl: String? = null,
        val variant: TipVariantDto = TipVariantDto.DEFAULT,
    ) : BlockItemDto {
        /**
         * Empty. Declaring it lets extension members be written on TipItemDto.Companion and called
         * as TipItemDto.name().
         */
        companion object
    }

    @Serializable
    data class UnknownDto(
        override val id: String,
        @SerialName("is_sponsor_labeled") override val isSponsorLabeled: Boolean? = null,
    ) : BlockItemDto {
        /**
         * Empty. Declaring it gives UnknownDto.Companion as a receiver for extension members.
         */
        companion object
    }
}
