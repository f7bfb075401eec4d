package no.norsatix.tienda.data.mapper

import no.norsatix.tienda.api.model.product.DisplayStyleDto
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import com.belretec.messenger.support.MixAndMatchDiscountSheetDestination
import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.events.context.DinnerListContext
import no.norsatix.tienda.api.model.ProductImageDto
import no.norsatix.tienda.api.model.blocks.TrackingPropertiesDto
import no.norsatix.tienda.api.model.product.AvailabilityDto
import no.norsatix.tienda.api.model.product.BonusInfoRecord
import no.norsatix.tienda.api.model.product.CartTrackingProduct
import no.norsatix.tienda.api.model.product.ClientClassifierDto
import no.norsatix.tienda.api.model.product.DiscountDto
import no.norsatix.tienda.api.model.product.ProductDto
import no.norsatix.tienda.api.model.product.PromotionDto
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.BonusPillUi
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType
import no.norsatix.tienda.core.common.ui.util.formatter.PriceFormatter
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType.Cart
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType.MixAndMatchDiscount
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType.ToBeChanged
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType.Unavailable
import no.norsatix.tienda.core.ui.model.classifiers.ClassifiersUi
import no.norsatix.tienda.core.ui.model.product.AvailabilityUi
import no.norsatix.tienda.core.ui.model.product.ImageUi
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.core.ui.model.product.ProductListItem.Link
import no.norsatix.tienda.core.ui.model.product.ProductListItem.Tag
import no.norsatix.tienda.core.ui.model.product.ProductPriceUi
import no.norsatix.tienda.core.ui.model.product.Text
import no.norsatix.tienda.data.repository.cart.CartData
import no.norsatix.tienda.data.repository.cart.getAllQuantity
import no.norsatix.tienda.data.repository.cart.getQuantity
import no.norsatix.tienda.data.repository.cart.toCartId
import no.norsatix.tienda.data.repository.summonKoin
import no.norsatix.tienda.feature.products.detail.convertAvailabilityToTag
import no.norsatix.tienda.feature.products.detail.convertDiscountExpiryToTag

/**
 * Maps a product display style to the pill colour variant; any style not listed falls to Neutral.
 */
fun mapPillVariant(style: DisplayStyleDto): KPillVariant = when (style) {
    DisplayStyleDto.REGULAR_DISCOUNT,
    DisplayStyleDto.CAMPAIGN_PRICE -> KPillVariant.Sale

    DisplayStyleDto.PRICE_MATCH -> KPillVariant.Promotion3

    // Mix-and-match and bargain share the Spotlight variant, distinct from ordinary sale pricing.
    DisplayStyleDto.MIX_AND_MATCH,
    DisplayStyleDto.BARGAIN -> KPillVariant.Spotlight

    DisplayStyleDto.MAX_ITEMS,
    DisplayStyleDto.WHOLESALE,
    DisplayStyleDto.RECOMMENDED,
    DisplayStyleDto.BEST_IN_TEST,
    DisplayStyleDto.TEST_WINNER,
    DisplayStyleDto.BESTSELLER,
    DisplayStyleDto.FEW_LEFT -> KPillVariant.Neutral

    DisplayStyleDto.IS_NEW -> KPillVariant.SpotlightSubdued
    DisplayStyleDto.IN_SEASON -> KPillVariant.SuccessSubdued
    else -> KPillVariant.Neutral
}

/**
 * Mapper for converting different domain models into UI models.
 */
object ProductsListUiMapper {

    /**
     * Converts a list of [ProductDto] instances into their corresponding [ProductListItem] representations.
     *
     * This function is the public entry point for the base mapping logic:
     * it delegates to the main overload, which handles mapping each product,
     * resolving tracking fields from [trackingPropertiesDto], applying configured missing values
     * (such as [fromSourceName] and [cartData]), and optionally requesting accessibility focus
     * using [requestAccessibilityFocus].
     *
     * @param productsList The list of products to convert.
     * @param trackingPropertiesDto Optional tracking properties used to resolve fields like
     *   location, list name, tracking ids, and model metadata.
     * @param fromSourceName An optional source name to override the tracking source name.
     * @param cartData Cart-related data used when computing price/bonus and other cart-aware values.
     * @param requestAccessibilityFocus Whether the mapped result should include accessibility focus.
     * @param isProductTile Whether the mapped result should be suitable for a product tile context.
     * @return A list of mapped [ProductListItem] instances in the same order as the provided input.
     * @see map for the main transformation implementation.
     * @see toProductUiItem for the fine-grained transformation of a single [ProductDto].
     */
    fun map(
        productsList: List<ProductDto>?,
        trackingPropertiesDto: TrackingPropertiesDto?,
        fromSourceName: String? = null,
        cartData: CartData = CartData.empty(),
        requestAccessibilityFocus: Boolean = false,
        isProductTile: Boolean = false,
    ): List<ProductListItem> {
        // Every tracking field is read from trackingPropertiesDto, so a null DTO leaves each one
        // to fall back to the product's own cart tracking.
        return map(
            productsList,
            fromSourceName,
            location = trackingPropertiesDto?.location,
            listName = trackingPropertiesDto?.listName,
            locationDetail = trackingPropertiesDto?.locationDetail,
            locationId = trackingPropertiesDto?.locationId,
            locationType = trackingPropertiesDto?.locationType,
            modelVariant = trackingPropertiesDto?.modelVariant,
            modelVersion = trackingPropertiesDto?.modelVersion,
            modelTimestamp = trackingPropertiesDto?.modelTimestamp,
            predictionVersion = trackingPropertiesDto?.predictionVersion,
            predictionTimestamp = trackingPropertiesDto?.predictionTimestamp,
            cartData = cartData,
            requestAccessibilityFocus = requestAccessibilityFocus,
            isProductTile = isProductTile,
        )
    }

    /**
     * Converts a list of [ProductDto] objects into a list of [ProductListItem] for UI display.
     *
     * Each product is transformed using [toProductUiItem] with the provided tracking and cart data.
     * If [requestAccessibilityFocus] is `true`, the first item in the list will be marked with
     * [ProductListItem.accessibilityFocus] set to `true`.
     *
     * @param productsList A nullable list of [ProductDto] instances to map.
     * @param fromSourceName Optional explicit source name to override any value carried in tracking data.
     * @param location Optional location label used for analytics/tracking.
     * @param listName Optional list name used for analytics/tracking.
     * @param locationDetail Optional location detail used for analytics/tracking.
     * @param locationId Optional location identifier used for analytics/tracking.
     * @param locationType Optional location type used for analytics/tracking.
     * @param modelVariant Optional AI model variant identifier used for analytics/tracking.
     * @param modelVersion Optional AI model version identifier used for analytics/tracking.
     * @param modelTimestamp Optional AI model timestamp used for analytics/tracking.
     * @param predictionVersion Optional AI prediction version used for analytics/tracking.
     * @param predictionTimestamp Optional AI prediction timestamp used for analytics/tracking.
     * @param cartData Cart data containing bonus threshold info and cart quantities used for price mapping.
     * @param requestAccessibilityFocus If `true`, sets accessibility focus on the first mapped item.
     * @param isProductTile Indicates whether the product list is rendered as product tiles rather than
     *                      a regular list, which can affect how availability/discount tags are derived.
     * @return A mapped list of [ProductListItem]; returns an empty list when [productsList] is `null`.
     */
    @Suppress("ktlint:standard:max-line-length")
    fun map(
        productsList: List<ProductDto>?,
        fromSourceName: String? = null,
        location: String? = null,
        listName: String? = null,
        locationDetail: String? = null,
        locationId: Long? = null,
        locationType: String? = null,
        modelVariant: String? = null,
        modelVersion: String? = null,
        modelTimestamp: String? = null,
        predictionVersion: String? = null,
        predictionTimestamp: String? = null,
        cartData: CartData = CartData.empty(),
        requestAccessibilityFocus: Boolean = false,
        isProductTile: Boolean = false,
    ): List<ProductListItem> {
        // A null list maps to an empty list; each explicit tracking argument wins over the value
        // carried in the product's own cart tracking.
        return productsList
            ?.mapIndexed { index, dto ->
                dto.toProductUiItem(
                    amountType = ProductAmountType.List,
                    fromListId = dto.cartTrackingProduct?.fromListId,
                    fromSourceName = fromSourceName ?: dto.cartTrackingProduct?.fromSourceName,
                    location = location ?: dto.cartTrackingProduct?.trackingLocation,
                    locationDetail = locationDetail ?: dto.cartTrackingProduct?.trackingLocationDetail,
                    listName = listName ?: dto.cartTrackingProduct?.trackingListName,
                    locationId = locationId ?: dto.cartTrackingProduct?.trackingLocationId,
                    locationType = locationType ?: dto.cartTrackingProduct?.trackingLocationType,
                    modelVariant = modelVariant ?: dto.cartTrackingProduct?.trackingModelVariant,
                    modelVersion = modelVersion ?: dto.cartTrackingProduct?.trackingModelVersion,
                    modelTimestamp = modelTimestamp ?: dto.cartTrackingProduct?.trackingModelTimestamp,
                    predictionVersion = predictionVersion ?: dto.cartTrackingProduct?.trackingPredictionVersion,
                    predictionTimestamp = predictionTimestamp ?: dto.cartTrackingProduct?.trackingPredictionTimestamp,
                    cartData = cartData,
                    extraTags = emptyList(),
                    requestAccessibilityFocus = if (index == 0) requestAccessibilityFocus else false,
                    isProductTile = isProductTile,
                )
            }.orEmpty()
    }

    /**
     * Map a product of [ProductDto] to a [ProductListItem], taking the tracking fields from [trackingPropertiesDto].
     */
    @Suppress("LongParameterList")
    fun ProductDto.toProductUiItem(
        amountType: ProductAmountType = Cart,
        trackingPropertiesDto: TrackingPropertiesDto?,
        hasAlternativeProducts: Boolean = false,
        numberOfProductsNeeded: Int? = null,
        cartData: CartData = CartData.empty(),
        name: String = this.name,
        extraTags: List<ProductListItem.Tag?> = emptyList(),
        fromSourceName: String? = null,
        query: String? = null,
        trackingBuilderSessionUUID: String? = null,
        dinnerListContext: DinnerListContext? = null,
        stuck: Int = 1,
        quantity: Int? = null,
        showAllQuantity: Boolean = true,
        requestAccessibilityFocus: Boolean = false,
        isProductTile: Boolean = false,
    ): ProductListItem {
        // locationDetail is not forwarded here, so it always falls back to the product's own cart
        // tracking value.
        return toProductUiItem(
            amountType = amountType,
            hasAlternativeProducts = hasAlternativeProducts,
            numberOfProductsNeeded = numberOfProductsNeeded,
            cartData = cartData,
            name = name,
            extraTags = extraTags,
            location = trackingPropertiesDto?.location,
            listName = trackingPropertiesDto?.listName,
            locationId = trackingPropertiesDto?.locationId,
            locationType = trackingPropertiesDto?.locationType,
            fromSourceName = fromSourceName,
            query = query,
            modelVariant = trackingPropertiesDto?.modelVariant,
            modelVersion = trackingPropertiesDto?.modelVersion,
            modelTimestamp = trackingPropertiesDto?.modelTimestamp,
            predictionVersion = trackingPropertiesDto?.predictionVersion,
            predictionTimestamp = trackingPropertiesDto?.predictionTimestamp,
            trackingBuilderSessionUUID = trackingBuilderSessionUUID,
            dinnerListContext = dinnerListContext,
            stuck = stuck,
            quantity = quantity,
            showAllQuantity = showAllQuantity,
            requestAccessibilityFocus = requestAccessibilityFocus,
            isProductTile = isProductTile,
        )
    }

    /**
     * Map a product of [ProductDto] to a [ProductListItem].
     * @param this@toProductUiItem: The [ProductDto] to map.
     * @param amountType: Default is [Cart], the amount of product can differ based on where they are displayed.
     * @param numberOfProductsNeeded: Amount of product needed.
     * @param cartData: The cart data.
     * @param name: Name that will be displayed.
     * @param extraTags: Extra tags to display.
     * @param location: Which page the product is being on.
     * @param listName: If the [ProductDto] is inside a list
     * @param locationDetail: More details about where this is located in the page. Example: What products are displayed on the grid.
     * @param locationId: If location has an ID.
     * @param locationType: What kind of place it is this is located
     * @param fromSourceName: If this came from reorder where it happened
     * @param query: If it is based from a query
     * @param fromListRecipeId: Id for recipe
     * @param fromListId: Id for list
     * @param modelVariant: Variant of the AI model
     * @param modelVersion: Version of the AI model
     * @param modelTimestamp: Timestamp of the AI model
     * @param predictionVersion: Version of the prediction
     * @param predictionTimestamp: Timestamp of the prediction
     * @param trackingBuilderSessionUUID: The builder session id
     * @param dinnerListContext: The dinner list context, if any
     * @param stuck: Multiplier for the cart quantity when the amount type is [Cart]
     * @param quantity: Amount of the product
     * @param showAllQuantity: Whether the total quantity of the product in the cart is used
     * @param requestAccessibilityFocus: If the Accessibility focus is to be forced
     * @param isProductTile: If this is a product tile
     * @return A [ProductListItem] that contains the information needed to be displayed to the user.
     */
    // full fat function same as above to not break the interface for the other places where this is being used
    @Suppress("LongParameterList", "LongMethod")
    fun ProductDto.toProductUiItem(
        amountType: ProductAmountType = Cart,
        hasAlternativeProducts: Boolean = false,
        numberOfProductsNeeded: Int? = null,
        cartData: CartData = CartData.empty(),
        name: String = this.name,
        extraTags: List<ProductListItem.Tag?> = emptyList(),
        location: String? = null,
        listName: String? = null,
        locationDetail: String? = null,
        locationId: Long? = null,
        locationType: String? = null,
        fromSourceName: String? = null,
        query: String? = null,
        fromListRecipeId: Int? = null,
        fromListId: Int? = null,
        modelVariant: String? = null,
        modelVersion: String? = null,
        modelTimestamp: String? = null,
        predictionVersion: String? = null,
        predictionTimestamp: String? = null,
        trackingBuilderSessionUUID: String? = null,
        dinnerListContext: DinnerListContext? = null,
        stuck: Int = 1,
        quantity: Int? = null,
        showAllQuantity: Boolean = true,
        requestAccessibilityFocus: Boolean = false,
        isProductTile: Boolean = false,
        viewableEnabled: Boolean = true,
        cartDisplayPriceTotal: Double? = null,
        cartDiscountedDisplayPriceTotal: Double? = null,
    ): ProductListItem {
        // An explicit quantity wins; otherwise the cart is read by cart id, either summing every
        // cart line of the product or a single line, and the product's own quantityFromCart is the
        // last fallback when the cart has none.
        val quantity = quantity
            ?: if (showAllQuantity) {
                cartData.cartQuantity.getAllQuantity(this.toCartId())
            } else {
                cartData.cartQuantity.getQuantity(this.toCartId())
            } ?: quantityFromCart

        // numberOfProductsNeeded overrides everything; in the cart context the price multiplier is
        // quantity times stuck, e.g. quantity 2 and stuck 3 price six units, while every other
        // context prices a single unit.
        val amountProductDto = numberOfProductsNeeded
            ?: if (amountType == Cart) {
                quantity * stuck
            } else {
                1
            }

        val availability = mapAvailability(availability)

        // The discount pill only exists when the product is discounted and the list is not a
        // mix-and-match context; it is built from the first promotion only, passing the discount
        // so a spoilage promotion can use the discount's short text.
        val discountPillUrlUi = this.promotions
            ?.takeIf { this.discount?.isDiscounted == true && amountType != MixAndMatchDiscount }
            ?.firstOrNull()
            ?.toTag(this.discount)

        val discountLabel = this.discount?.convertDiscountExpiryToTag()

        val productId = this.productId
        val image = mapImage(this.images)
        val bonus = this.bonusInfo?.mapToBonusUI(cartData.bonusThresholdReached)
        val brandAndWeight = listOfNotNull(this.nameExtra, this.brandName).joinToString(", ")
        // Both cart totals must be present to use cart pricing; if either is null the price is
        // computed from the product's gross price times amountProductDto instead.
        val price = if (cartDisplayPriceTotal != null && cartDiscountedDisplayPriceTotal != null) {
            this.mapCartPrice(cartDiscountedDisplayPriceTotal, cartDisplayPriceTotal)
        } else {
            this.mapPrice(amountProductDto)
        }

        // A silent discount keeps the pill for tag de-duplication above but hides it from the
        // item's discount field.
        val discount = discountPillUrlUi.takeIf { this.discount?.isSilent != true }
        val currency = this.currencyCode
        val importantClassifiers = this.clientClassifiers.mapImportantClassifier()

        val trackFromSourceName = fromSourceName ?: this.cartTrackingProduct?.fromSourceName
        val trackFromListRecipeId = fromListRecipeId ?: this.cartTrackingProduct?.fromListRecipeId
        val trackFromListId = fromListId ?: this.cartTrackingProduct?.fromListId
        val trackLocation = location ?: this.cartTrackingProduct?.trackingLocation
        val trackListName = listName ?: this.cartTrackingProduct?.trackingListName
        val trackLocationDetail = locationDetail ?: this.cartTrackingProduct?.trackingLocationDetail
        val trackLocationId = locationId ?: this.cartTrackingProduct?.trackingLocationId
        val trackLocationType = locationType ?: this.cartTrackingProduct?.trackingLocationType
        val trackModelVariant = modelVariant ?: this.cartTrackingProduct?.trackingModelVariant
        val trackModelVersion = modelVersion ?: this.cartTrackingProduct?.trackingModelVersion
        val trackModelTimestamp = modelTimestamp ?: this.cartTrackingProduct?.trackingModelTimestamp
        val trackPredictionVersion = predictionVersion ?: this.cartTrackingProduct?.trackingPredictionVersion
        val trackPredictionTimestamp = predictionTimestamp ?: this.cartTrackingProduct?.trackingPredictionTimestamp
        val trackBuilderSessionUUID = trackingBuilderSessionUUID ?: this.cartTrackingProduct?.trackingBuilderSessionUUID
        // The source UUID prefers the product metadata over the stored cart tracking, unlike the
        // other fields which prefer explicit arguments.
        val trackSourceUUID = this.metadata?.sourceUUID ?: this.cartTrackingProduct?.trackingSourceUUID
        val trackingFields = this.toCartTracking(
            location = trackLocation,
            listName = trackListName,
            locationDetail = trackLocationDetail,
            locationId = trackLocationId,
            locationType = trackLocationType,
            fromSourceName = trackFromSourceName,
            query = query,
            fromListRecipeId = trackFromListRecipeId,
            fromListId = trackFromListId,
            modelVariant = trackModelVariant,
            modelVersion = trackModelVersion,
            modelTimestamp = trackModelTimestamp,
            predictionVersion = trackPredictionVersion,
            predictionTimestamp = trackPredictionTimestamp,
            trackingBuilderSessionUUID = trackBuilderSessionUUID,
            sourceUUID = trackSourceUUID,
        )

        val bonusUi = bonus
        val bonusThresholdReached = cartData.bonusThresholdReached

        val tags: MutableList<ProductListItem.Tag?> = mutableListOf()

        val defaultTags = listOfNotNull(
            if (!isProductTile) {
                // In cart, unavailable and to-be-changed contexts only the vital availability tags
                // are shown; product tiles get no availability tag at all.
                val isOnlyShowingVital = amountType == Cart || amountType == Unavailable || amountType == ToBeChanged
                availability.convertAvailabilityToTag(
                    isOnlyShowingVital,
                )
            } else {
                null
            },
        )

        // The sponsor tag is added first so it precedes extra and promotion tags in display order.
        if (this.metadata?.isSponsorLabeled == true) {
            tags.add(
                ProductListItem.Tag(
                    title = summonKoin().get<ResourceHelper>().getString(R.string.promotion_label_title),
                    kPillType = KPillType(variant = KPillVariant.Neutral, size = KPillSize.ExtraSmall),
                ),
            )
        }

        // Extra tags may contain nulls; they are kept as given since the tag list is nullable.
        tags.addAll(extraTags)

        // Use Promotions from the contract. If there are at least 1, let them take the available slots for the tags
        val promotionTag0 = if (amountType != MixAndMatchDiscount) {
            // Slot 0 is compared against the discount pill, so when the first promotion is the
            // same tag as the discount it is dropped here instead of being shown twice.
            this.promotions.addPromotionToTags(0, discountPillUrlUi)
        } else {
            null
        }
        val promotionTag1 = if (amountType != MixAndMatchDiscount) {
            // Slot 1 is suppressed whenever the availability text is non-empty, so an availability
            // message and a second promotion are never both added; slot 0 is not affected by
            // availability.
            this.promotions.addPromotionToTags(1, discountPillUrlUi, availability.availabilityText.isNullOrEmpty().not())
        } else {
            null
        }

        tags.addAll(
            listOfNotNull(
                promotionTag0,
                promotionTag1,
                discountLabel.takeUnless { isProductTile },
            ),
        )

        val discountCTA = this.toDiscountLink()
        return ProductListItem(
            id = productId,
            listId = fromListId,
            title = name,
            image = image,
            secondContentRowText = brandAndWeight,
            availability = availability,
            productPrice = price,
            currency = currency,
            discount = discount,
            discountExpiry = discountLabel,
            highPriorityTags = defaultTags,
            tags = tags.filterNotNull(),
            discountLink = discountCTA,
            classifiers = importantClassifiers,
            quantity = quantity,
            stuck = stuck,
            bonus = bonusUi,
            hasAlternatives = hasAlternativeProducts,
            cartTrackingProduct = trackingFields,
            amountType = amountType,
            dinnerListContext = dinnerListContext,
            viewableEnabled = viewableEnabled,
            bonusThresholdReached = bonusThresholdReached,
            requestAccessibilityFocus = requestAccessibilityFocus,
        )
    }

    /**
     * Returns the promotion at [index] as a tag, or null when there is no such promotion
     * or it would duplicate the discount tag.
     */
    private fun List<PromotionDto>?.addPromotionToTags(index: Int, discount: Tag? = null, isAvailabilityAdded: Boolean = false): Tag? {
        // Returns null when the list is null, empty or has no element at index, so asking for slot
        // 1 of a one-promotion list yields no tag rather than throwing.
        return this?.takeIf { it.isNotEmpty() && it.size > index }
            ?.get(index)
            ?.addPromotion(discount, isAvailabilityAdded)
    }

    /**
     * Maps the promotion to a tag, unless availability is already shown or the tag equals [discount].
     */
    fun PromotionDto.addPromotion(discount: Tag?, isAvailabilityAdded: Boolean): Tag? {
        val tag = this.toTag()
        // Equality here relies on Tag equality, so a promotion identical to the discount pill is
        // not added twice.
        return if (isAvailabilityAdded || tag == discount) {
            null
        } else {
            tag
        }
    }

    /**
     * Maps a list of [ProductImageDto] to a list of [ImageUi].
     *
     * This method extracts the large images from the image DTOs and constructs a list of [ImageUi.HasImageUi]
     * objects containing the image URLs. If the original list of images is null, an empty list is returned.
     *
     * @return A list of [ImageUi.HasImageUi] objects representing the images, or an empty list if the input list is null.
     */
    fun mapImages(images: List<ProductImageDto>?): List<ImageUi> {
        // Every image is mapped in order, each with an empty large URL when it has none.
        return images
            .orEmpty()
            .map {
                ImageUi.HasImageUi(
                    largeUrl = it.large?.url.orEmpty(),
                    thumbnailUrl = it.thumbnail.url,
                )
            }
    }

    /**
     * Maps a list of [ProductImageDto] to a single [ImageUi].
     *
     * This method attempts to map the first image in the list to an [ImageUi] representation.
     * If the list is empty or null, it defaults to returning [ImageUi.NoImageUi].
     *
     * @return The mapped [ImageUi] from the first image in the list, or [ImageUi.NoImageUi] if the list is empty or null.
     */
    fun mapImage(images: List<ProductImageDto>?): ImageUi {
        // Only the first image is used; a missing large image falls back to an empty URL rather
        // than dropping the image.
        return images
            ?.firstOrNull()
            ?.let {
                ImageUi.HasImageUi(
                    largeUrl = it.large?.url.orEmpty(),
                    thumbnailUrl = it.thumbnail.url,
                )
            }
            ?: ImageUi.NoImageUi
    }

    /**
     * Converts a [BonusInfoRecord] to a [BonusPillUi].
     *
     * This function checks if the [BonusInfoRecord] contains pill text.
     * If it does, it maps the bonus information to a [BonusPillUi] object, which includes
     * the pretty text and type of the bonus.
     *
     * @param bonusThresholdReached A boolean indicating whether the bonus threshold has been reached.
     * @return A [BonusPillUi] if pill text is available, or null otherwise.
     */
    fun BonusInfoRecord.mapToBonusUI(bonusThresholdReached: Boolean, isCompactView: Boolean = true): BonusPillUi? {
        // No pill is produced when pillText is null; a reached threshold selects the full bonus
        // variant, otherwise the subdued one.
        return this
            .takeIf { it.pillText != null }
            ?.let { bonus ->
                val prettyText = bonus.pillText.orEmpty()
                val type = KPillType(
                    variant = if (bonusThresholdReached) KPillVariant.Bonus else KPillVariant.BonusSubdued,
                    size = if (isCompactView) KPillSize.ExtraSmall else KPillSize.Small,
                )

                return BonusPillUi(
                    text = prettyText,
                    accessibilityText = prettyText,
                    kPillType = type,
                    bonusThresholdReached = bonusThresholdReached,
                )
            }
    }

    /**
     * Converts the first three [no.norsatix.tienda.api.model.product.ClientClassifierDto] of the list to [ClassifiersUi]
     */
    private fun List<ClientClassifierDto>?.mapImportantClassifier(): List<ClassifiersUi> =
        this?.take(3)
            ?.map { dto ->
                ClassifiersUi(
                    name = dto.name,
                    imageUrl = dto.imageUrl,
                    isImportant = dto.isImportant,
                )
            }.orEmpty()

    /**
     * Generates [AvailabilityUi] from [AvailabilityDto]
     * @return AvailabilityUi.NotAvailableUi or AvailabilityUi.AvailableUi
     */
    private fun mapAvailability(availability: AvailabilityDto?): AvailabilityUi {
        // Missing availability, an empty description or an available flag all map to available;
        // only an unavailable product with a non-empty description becomes not available.
        val text = availability?.description
        return if (availability == null ||
            text.isNullOrEmpty() ||
            availability.isAvailable
        ) {
            AvailabilityUi.AvailableUi(
                availabilityText = text.takeIf { it.isNullOrEmpty().not() },
                availabilityCode = availability?.code,
            )
        } else {
            AvailabilityUi.NotAvailableUi(
                availabilityText = text,
                notSoldToUser = availability.code.notSoldToUser(),
                availabilityCode = availability.code,
            )
        }
    }

    private fun ProductDto.mapCartPrice(discountedDisplayPriceTotal: Double, displayPriceTotal: Double) =
        if (discountedDisplayPriceTotal == displayPriceTotal) {
            ProductPriceUi.RegularPriceUi(
                grossPrice = Text(
                    PriceFormatter.getPrice(
                        price = discountedDisplayPriceTotal,
                        currency = this.currencyCode,
                    ),
                    PriceFormatter.getPrice(
                        price = discountedDisplayPriceTotal,
                        currency = this.currencyCode,
                    ),
                ),
                grossUnitPrice = Text(
                    PriceFormatter.getUnitPrice(
                        grossUnitPrice = this.grossUnitPrice,
                        unitPriceAbbreviation = this.unitPriceAbbreviation,
                        currency = this.currencyCode,
                    ),
                    PriceFormatter.getUnitPriceAccessibility(
                        unitPrice = this.grossUnitPrice,
                        unitPriceQuantityName = this.unitPriceAbbreviation,
                        currency = this.currencyCode,
                    ),
                ),
                price = this.grossPrice,
                unitPrice = this.grossUnitPrice,
                priceAbbreviation = this.unitPriceAbbreviation.orEmpty(),
            )
        } else {
            ProductPriceUi.DiscountPriceUi(
                grossPrice = Text(
                    PriceFormatter.getPrice(
                        price = discountedDisplayPriceTotal,
                        currency = this.currencyCode,
                    ),
                    PriceFormatter.getAccessibilityPrice(
                        price = discountedDisplayPriceTotal,
                        currency = this.currencyCode,
                    ),
                ),
                unDiscountedGrossPrice = Text(
                    PriceFormatter.getPrice(
                        price = displayPriceTotal,
                        currency = this.currencyCode,
                    ),
                    PriceFormatter.getAccessibilityPrice(
                        price = displayPriceTotal,
                        currency = this.currencyCode,
                    ),
                ),
                price = this.grossPrice,
                unitPrice = this.grossUnitPrice,
                priceAbbreviation = this.unitPriceAbbreviation.orEmpty(),
                isSilent = this.discount?.isSilent == true,
            )
        }

    private fun ProductDto.mapPrice(amountProductDto: Int): ProductPriceUi =
        if (this@mapPrice.discount != null && this@mapPrice.grossPrice < this@mapPrice.discount.undiscountedGrossPrice) {
            ProductPriceUi.DiscountPriceUi(
                grossPrice = Text(
                    PriceFormatter.getPrice(
                        price = this@mapPrice.grossPrice * amountProductDto,
                        currency = this@mapPrice.currencyCode,
                    ),
                    PriceFormatter.getAccessibilityPrice(
                        price = this@mapPrice.grossPrice * amountProductDto,
                        currency = this@mapPrice.currencyCode,
                    ),
                ),
                unDiscountedGrossPrice = Text(
                    PriceFormatter.getPrice(
                        price = this@mapPrice.discount.undiscountedGrossPrice * amountProductDto,
                        currency = this@mapPrice.currencyCode,
                    ),
                    PriceFormatter.getAccessibilityPrice(
                        price = this@mapPrice.discount.undiscountedGrossPrice * amountProductDto,
                        currency = this@mapPrice.currencyCode,
                    ),
                ),
                price = this@mapPrice.grossPrice,
                unitPrice = this@mapPrice.grossUnitPrice,
                priceAbbreviation = this@mapPrice.unitPriceAbbreviation.orEmpty(),
                isSilent = this@mapPrice.discount.isSilent == true,
            )
        } else {
            ProductPriceUi.RegularPriceUi(
                grossPrice = Text(
                    PriceFormatter.getPrice(
                        price = this@mapPrice.grossPrice * amountProductDto,
                        currency = this@mapPrice.currencyCode,
                    ),
                    PriceFormatter.getPrice(
                        price = this@mapPrice.grossPrice * amountProductDto,
                        currency = this@mapPrice.currencyCode,
                    ),
                ),
                grossUnitPrice = Text(
                    PriceFormatter.getUnitPrice(
                        grossUnitPrice = this@mapPrice.grossUnitPrice,
                        unitPriceAbbreviation = this@mapPrice.unitPriceAbbreviation,
                        currency = this@mapPrice.currencyCode,
                    ),
                    PriceFormatter.getUnitPriceAccessibility(
                        unitPrice = this@mapPrice.grossUnitPrice,
                        unitPriceQuantityName = this@mapPrice.unitPriceAbbreviation,
                        currency = this@mapPrice.currencyCode,
                    ),
                ),
                price = this@mapPrice.grossPrice,
                unitPrice = this@mapPrice.grossUnitPrice,
                priceAbbreviation = this@mapPrice.unitPriceAbbreviation.orEmpty(),
            )
        }

    /**
     * Whether the availability code means the product can not be sold to the user.
     */
    private fun String?.notSoldToUser(): Boolean =
        this != null &&
            (
                this == "sold_out" ||
                    this == "sold_out_supplier" ||
                    this == "restricted_item_user_policy" ||
                    this == "unavailable_in_area" ||
                    this == "not_for_sale"
                )

    private fun ProductDto.toDiscountLink(): Link? {
        val discount = this.discount
        // A link is only built when the discount has related products; the promotion title is
        // preferred as the destination label, while the link name is always the resource string.
        return if (discount != null && discount.hasRelatedDiscountProducts) {
            val ctaLabel = summonKoin().get<ResourceHelper>().getString(R.string.offers_bundles_mix_and_match_cta)
            val label = this.promotion?.title ?: ctaLabel
            Link(
                title = ctaLabel,
                navigation = Navigation.Direction(
                    MixAndMatchDiscountSheetDestination(
                        discountName = label,
                        index = discount.discountId,
                    ),
                ),
            )
        } else {
            null
        }
    }

    /**
     * Converts a [ProductDto] to a [CartTrackingProduct] by mapping all tracking-related fields.
     *
     * @param location The tracking location.
     * @param listName The tracking list name.
     * @param locationDetail The tracking location detail.
     * @param locationId The tracking location ID.
     * @param locationType The tracking location type.
     * @param fromSourceName The source name for the cart operation.
     * @param query The search query string (if applicable).
     * @param fromListRecipeId The recipe list ID (if applicable).
     * @param fromListId The list ID (if applicable).
     * @param modelVariant The AI model variant.
     * @param modelVersion The AI model version.
     * @param modelTimestamp The AI model timestamp.
     * @param predictionVersion The AI prediction version.
     * @param predictionTimestamp The AI prediction timestamp.
     * @param trackingBuilderSessionUUID The builder session UUID.
     * @param sourceUUID The source UUID.
     * @return A [CartTrackingProduct] with all available tracking data.
     */
    @Suppress("LongParameterList")
    private fun ProductDto.toCartTracking(
        location: String?,
        listName: String?,
        locationDetail: String?,
        locationId: Long?,
        locationType: String?,
        fromSourceName: String?,
        query: String?,
        fromListRecipeId: Int?,
        fromListId: Int?,
        modelVariant: String?,
        modelVersion: String?,
        modelTimestamp: String?,
        predictionVersion: String?,
        predictionTimestamp: String?,
        trackingBuilderSessionUUID: String?,
        sourceUUID: String?,
    ): CartTrackingProduct {
        val dtoTracking = this.cartTrackingProduct
        return CartTrackingProduct(
            fromListRecipeId = fromListRecipeId ?: dtoTracking?.fromListRecipeId,
            fromListId = fromListId ?: dtoTracking?.fromListId,
            fromSourceName = fromSourceName ?: dtoTracking?.fromSourceName,
            fromSearchQuery = query,
            fromRecipePortions = dtoTracking?.fromRecipePortions,
            fromSearchResultPosition = dtoTracking?.fromSearchResultPosition,
            fromRecipeQuantityUsed = dtoTracking?.fromRecipeQuantityUsed,
            trackingLocation = location ?: dtoTracking?.trackingLocation,
            trackingListName = listName ?: dtoTracking?.trackingListName,
            trackingLocationDetail = locationDetail ?: dtoTracking?.trackingLocationDetail,
            trackingLocationId = locationId ?: dtoTracking?.trackingLocationId,
            trackingLocationType = locationType ?: dtoTracking?.trackingLocationType,
            trackingModelVariant = modelVariant ?: dtoTracking?.trackingModelVariant,
            trackingModelVersion = modelVersion ?: dtoTracking?.trackingModelVersion,
            trackingModelTimestamp = modelTimestamp ?: dtoTracking?.trackingModelTimestamp,
            trackingPredictionVersion = predictionVersion ?: dtoTracking?.trackingPredictionVersion,
            trackingPredictionTimestamp = predictionTimestamp ?: dtoTracking?.trackingPredictionTimestamp,
            trackingBuilderSessionUUID = trackingBuilderSessionUUID ?: dtoTracking?.trackingBuilderSessionUUID,
            trackingSourceUUID = sourceUUID ?: dtoTracking?.trackingSourceUUID,
        )
    }

    fun PromotionDto.toTag(discountDto: DiscountDto? = null): Tag {
        // The spoilage check is an exact, case-sensitive match on the promotion's short
        // description.
        val isSpoilageDiscount = this.descriptionShort == "spoilage discount"
        // A spoilage discount shows the discount's short description instead of the promotion title
        val (text, accessibilityText) = if (isSpoilageDiscount && discountDto?.descriptionShort != null) {
            val shortText = discountDto.descriptionShort.orEmpty()
            Pair(shortText, shortText)
        } else {
            val title = this.title
            val accessibility = this.accessibilityText
            // The title is reused as accessibility text when the promotion provides none.
            Pair(title, accessibility ?: this.title)
        }

        val type = KPillType(
            variant = if (isSpoilageDiscount) KPillVariant.Sale else mapPillVariant(this.style),
            size = KPillSize.ExtraSmall,
        )

        return Tag(
            title = text,
            accessibilityText = accessibilityText,
            kPillType = type,
        )
    }
}
