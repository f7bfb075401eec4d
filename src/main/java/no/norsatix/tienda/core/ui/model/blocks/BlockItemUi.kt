/*
 * Defines the closed set of UI models for the content blocks a list screen renders, each a
 * GenericListItem whose list key comes from its id and title. Most variants are immutable data
 * classes that carry text, buttons, images, navigation targets and nested items. A few wrap
 * existing product, category or shop-list models and take their id from them. Some blocks nest
 * others: headers and footers inside featured lists, an alert block as a callout, and accordions
 * inside info modal sections.
 */
package no.norsatix.tienda.core.ui.model.blocks

import androidx.compose.ui.unit.Dp
import com.belretec.messenger.support.SpacingScale
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CompletableDeferred
import no.norsatix.tienda.analytics.events.clicks.BannerClickEvent
import no.norsatix.tienda.analytics.events.model.ClickEventData
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.core.ui.model.PillUi
import no.norsatix.tienda.core.ui.model.alert.AlertItem
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi.NoButton
import no.norsatix.tienda.core.ui.model.blocks.BlockImageUi.NoImage
import no.norsatix.tienda.core.ui.model.ordertracker.OrderTrackProgressUi
import no.norsatix.tienda.core.ui.model.product.Category
import no.norsatix.tienda.core.ui.model.product.KolibriListItem
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.core.ui.model.product.ShopList
import no.norsatix.tienda.feature.home.model.DiscoverCategoryUi
import no.norsatix.tienda.feature.recipe.model.ChoiceChipUiItem
import no.norsatix.tienda.feature.recipe.model.RecipeUiItem
import no.norsatix.tienda.feature.recurringSlotReservation.components.OptionAction

/**
 * Being sealed, every subtype is declared here, so a when over BlockItemUi can be exhaustive
 * without an else branch, and adding a variant makes such whens fail to compile until they handle
 * it.
 */
sealed class BlockItemUi : GenericListItem {
    abstract val id: String
    /**
     * The key is built by string interpolation, so a null title prints as the text null: id
     * "promo" with title null gives "promo.null". Two blocks with the same id and title share a
     * key.
     */
    override val itemId get() = "$id.$title"

    /**
     * Declared in the class body, so for the data subclasses it stays outside the generated
     * equals, hashCode and copy, except where a subclass redeclares it as a constructor parameter.
     */
    override var requestAccessibilityFocus: Boolean = false

    data class HeaderBlockItemUi(
        override val id: String,
        override val title: String,
        val description: String,
        val button: BlockButtonUi,
        val hasRecurringDeliverySetup: Boolean,
    ) : BlockItemUi() {
        /**
         * True only when nothing besides the title is shown: an empty description and the NoButton
         * sentinel. A description of a single space counts as content.
         */
        val isTextOnly get() = description.isEmpty() && button == NoButton
    }

    /**
     * Here requestAccessibilityFocus is a constructor parameter, so unlike most variants it takes
     * part in equals and copy, and toggling it yields an unequal instance.
     */
    data class FeaturedProductListsUi(
        override val id: String,
        val header: ListHeaderUi?,
        val lists: ImmutableList<KolibriListItem>,
        val footer: ListFooterUi?,
        override val title: String? = null,
        override var requestAccessibilityFocus: Boolean = false,
    ) : BlockItemUi()

    /**
     * With every parameter defaulted it can be built with no arguments, giving an empty id and
     * title with a card background and a divider.
     */
    data class ListHeaderUi(
        override val id: String = "",
        override val title: String = "",
        val icon: BlockIconUi? = null,
        val navigation: Navigation? = null,
        val description: String = "",
        val hasCardBackground: Boolean = true,
        val hasDivider: Boolean = true,
    ) : BlockItemUi()

    data class ListFooterUi(
        override val id: String = "",
        val button: BlockButtonUi = NoButton,
        val hasCardBackground: Boolean = false,
        val isLoadingMore: Boolean = false,
        override val title: String? = null,
    ) : BlockItemUi()

    data class ShowAssortmentUi(
        override val id: String,
        override val title: String,
        val description: String?,
        val navigation: Navigation?,
        val image: BlockImageUi?,
        val icon: BlockIconUi?,
    ) : BlockItemUi()

    data class DiscoverCategoriesUiItem(
        override val id: String,
        override val title: String,
        val items: List<DiscoverCategoryUi>,
    ) : BlockItemUi()

    /**
     * Pages are shown as a carousel, each Carousel holding its own items. The block-level
     * navigation and the optional click analytics are combined below.
     */
    data class RowCarouselUiItem(
        override val id: String,
        override val title: String?,
        val description: String? = null,
        val icon: BlockIconUi? = null,
        val navigation: Navigation?,
        val pages: ImmutableList<Carousel>,
        val clickEventData: ClickEventData? = null,
        val cardType: CardType = CardType.ELEVATED,
        val backgroundVariant: BackgroundVariantUi = BackgroundVariantUi.None,
    ) : BlockItemUi() {
        data class Carousel(
            val items: ImmutableList<GenericListItem>,
        )

        // Evaluated once at construction rather than on each read, and left out of equals because
        // it sits in the class body; copy rebuilds it from the new values. It is null whenever
        // navigation is null, even if clickEventData is set.
        val navigationWithClickEvent = navigation?.let { Navigate(it, clickEventData = clickEventData) }
    }

    /**
     * Requires the ActionButton subtype for its button rather than any BlockButtonUi.
     */
    data class SlotSelectorUi(
        override val title: String,
        override val id: String,
        val freeDeliveryInfo: String?,
        val subtitle: String,
        val description: String?,
        val modalLink: LinkedListItemUi,
        val imageUri: String,
        val button: BlockButtonUi.ActionButton,
    ) : BlockItemUi()

    data class InfoActionItemUi(
        override val id: String,
        override val title: String,
        val subtitle: String,
        val description: String,
        val image: BlockImageUi,
        val button: BlockButtonUi,
    ) : BlockItemUi()

    data class OrganicIdItemUi(
        override val id: String,
        override val title: String,
        val description: String,
        val image: BlockImageUi,
    ) : BlockItemUi()

    data class AlertBlockItemUi(
        override val id: String,
        override val title: String? = null,
        val alert: AlertItem,
    ) : BlockItemUi()

    data class OrderTrackerCardUi(
        override val id: String,
        override val title: String,
        val pill: PillUi?,
        val alert: AlertItem?,
        val progress: OrderTrackProgressUi?,
        val links: List<LinkedListItemUi>,
        val menuItems: List<OptionAction>,
        val cardType: CardType,
    ) : BlockItemUi()

    /**
     * Nests a full AlertBlockItemUi as its callout and keeps menu items in an ImmutableList, where
     * OrderTrackerCardUi uses a plain List.
     */
    data class OrderTrackerCardV3Ui(
        override val id: String,
        override val title: String,
        val orderNumber: String,
        val headerText: String?,
        val secondaryText: String?,
        val tertiaryText: String?,
        val highlightedText: String?,
        val pills: List<PillUi>,
        val callout: AlertBlockItemUi?,
        val progress: OrderTrackProgressUi?,
        val menuItems: ImmutableList<OptionAction>,
        val details: DeliveryDetailsUi,
        val cardType: CardType,
    ) : BlockItemUi()

    data class RepurchaseOrderUi(
        override val title: String,
        override val id: String,
        val images: List<ImageUi>,
        val description: String?,
        val orderNumber: String,
        val button: BlockButtonUi,
    ) : BlockItemUi() {
        /**
         * Keyed by order number instead of title, so cards with the same id but different orders
         * get distinct keys: id "r" with order "123" gives "r.123".
         */
        override val itemId get() = "$id.$orderNumber"
    }

    data class ConfirmedSelectionBlockItemUi(
        override val id: String,
        override val title: String,
        val description: String,
        val button: BlockButtonUi,
        val address: String? = null,
        val recipients: List<String>? = null,
    ) : BlockItemUi()

    /**
     * The defaults describe a plain banner with no button, image or promotion and navigation set
     * to Navigation.Unknown(). Because type is declared as BlockModel, any BlockModel can be
     * passed, not only the Type objects below.
     */
    data class BannerItemUi(
        override val id: String,
        override val title: String,
        val description: String = "",
        val button: BlockButtonUi = NoButton,
        val image: BlockImageUi = NoImage,
        val navigation: Navigation = Navigation.Unknown(),
        val bannerClickEvent: BannerClickEvent? = null,
        val size: BlockSizeUi? = null,
        val isSponsored: Boolean?  = false,
        val promotion: PromotionUi? = null,
        val type: BlockModel = Type.General
    ) : BlockItemUi() {
       /**
        * Data objects give the three banner kinds value equality and a readable toString.
        */
       sealed class Type : BlockModel {
            data object General: Type()

            data object Carousel: Type()

            data object Category: Type()
       }
    }

    data class FlexibleGrid(
        override val id: String,
        override val title: String,
        val items: List<GenericListItem>,
        val background: Boolean = false,
    ) : BlockItemUi()

    data class RecipeSuggestionUi(
        override val id: String,
        override val title: String,
        val description: String,
        val recipes: List<RecipeUiItem>,
    ) : BlockItemUi()

    /**
     * The topPadding default reads hasBackground, which Kotlin allows because it is declared
     * earlier. Passing hasBackground = false alone switches the default from SpacingScale.g to
     * SpacingScale.d, and an explicit topPadding overrides both.
     */
    data class HorizontalListBlockUi(
        override val id: String,
        override val title: String,
        val listName: String? = null,
        val items: List<GenericListItem>,
        val button: BlockButtonUi = NoButton,
        val hasBackground: Boolean = true,
        val topPadding: Dp = if (hasBackground) SpacingScale.g else SpacingScale.d,
        val horizontalSpace: Dp = SpacingScale.e
    ) : BlockItemUi()

    /**
     * A plain class, not a data class, so equality is by reference and two instances with the same
     * URL are unequal.
     */
    class SingleImageUiItem(
        override val id: String,
        override val title: String,
        val imageUrl: String,
        val isHeader: Boolean = false,
    ) : BlockItemUi()

    /**
     * Not a BlockItemUi subtype, so its id and title carry no override; it serves as the element
     * type of InfoModalSectionUi.items rather than as a list row itself.
     */
    data class AccordionUi(
        val title: String?,
        val id: String,
        val header: String,
        val icon: BlockIconUi?,
        val content: List<GenericTextUiItem>,
        val card: CardType?,
        val navigation: Navigation?,
    )

    data class InfoModalSectionUi(
        override val title: String?,
        override val id: String,
        val header: String?,
        val items: List<AccordionUi>,
    ) : BlockItemUi()

    /**
     * The defaults give a DEFAULT tip with no image, button, close button or dismiss URL.
     */
    data class TipItemUi(
        override val id: String,
        override val title: String,
        val description: String,
        val image: BlockImageUi = NoImage,
        val button: BlockButtonUi = NoButton,
        val hasCloseButton: Boolean = false,
        val dismissUrl: String? = null,
        val tipType: KTipType = KTipType.DEFAULT,
    ) : BlockItemUi() {
        enum class KTipType {
            DEFAULT,
            SPOTLIGHT,
        }
    }

    data class HtmlContentUi(
        override val id: String,
        override val title: String,
        val content: String,
        val isVideo: Boolean = false,
    ) : BlockItemUi()

    data class LandingPageUi(
        override val id: String,
        override val title: String,
        val subtitle: String,
        val description: String,
        val button: BlockButtonUi,
    ) : BlockItemUi()

    /**
     * The wrapper variants set title to null in the body and derive id from the wrapped model.
     * Because both live in the body, the generated equals compares only the wrapped value.
     */
    data class CategoryUi(val category: Category) : BlockItemUi() {
        override val title: String? = null
        /**
         * A getter, so the id is recomputed from category on every read instead of being stored.
         */
        override val id: String get() = category.id.toString()
    }

    data class ProductUi(val productListItem: ProductListItem) : BlockItemUi() {
        override val title: String? = null
        /**
         * Reuses the product's own itemId, so the block key becomes that itemId followed by
         * ".null".
         */
        override val id: String get() = productListItem.itemId
    }

    data class ProductListUi(val shopList: ShopList) : BlockItemUi() {
        override val title: String? = null
        override val id: String get() = shopList.id.toString()
    }

    data class ButtonUi(
        override val id: String = "",
        val button: BlockButtonUi.ActionButton,
        override val title: String? = null,
    ) : BlockItemUi()

    /**
     * A plain class with reference equality, defaulting to an empty chip list and no extra
     * padding.
     */
    class ChipsGroupItemUi(
        override val id: String = "",
        val chips: List<ChoiceChipUiItem> = emptyList(),
        val extraPadding: Boolean = false,
        override val title: String? = null,
    ) : BlockItemUi()

    /**
     * A paging placeholder row whose URL serves as both its id and its only identity.
     */
    class ListLoadMoreUi(val url: String = "") : BlockItemUi() {
        /**
         * Redeclared here, and because equals is hand-written it plays no part in equality.
         */
        override var requestAccessibilityFocus: Boolean = false
        override val title: String? = null
        /**
         * A one-shot signal, since a CompletableDeferred completes at most once. Awaiting it after
         * completion returns at once, so waiting again needs a new placeholder; each instance
         * creates its own.
         */
        val loadMore: CompletableDeferred<Unit> = CompletableDeferred()
        override val id: String get() = url
        /**
         * Compares URL only, so two placeholders for the same URL are equal even though they hold
         * different loadMore deferreds.
         */
        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other !is ListLoadMoreUi -> false
            else -> url == other.url
        }

        /**
         * Hashes the URL alone to stay consistent with equals; toString below likewise leaves out
         * the deferred.
         */
        override fun hashCode() = url.hashCode()
        override fun toString() = "ListLoadMoreUi(url=$url)"
    }
}
