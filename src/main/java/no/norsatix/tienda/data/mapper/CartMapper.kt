/*
 * Turns a cart from the network into what the cart screen, checkout bar and cart badge show.
 * getCartUiItems builds the screen list in a fixed order: alert and reward banners, then the
 * unavailable-products alert, dinners, product rows, the origin call to action, summary groups,
 * bonus banner, coupon, fee info and, if nothing else is there, an empty state.
 * getProductItemMapping puts grouped rows under sticky headers before ungrouped rows, and hides
 * items that match the deleted set by product and tracking origin. The CartItemToAddDto helpers
 * build tracking data and a placeholder row from an add request. toCartBadge works out the badge
 * text and a spoken add or remove message from the cart state and the previous count.
 */
package no.norsatix.tienda.data.mapper

import com.belretec.messenger.support.RecipeDetailsDestination
import com.belretec.messenger.support.ShopListDetailScreen
import kotlin.math.abs
import kotlinx.collections.immutable.toImmutableList
import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.events.dinner.DinnerDto
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.cart.CartCouponDto
import no.norsatix.tienda.api.model.cart.CartDto
import no.norsatix.tienda.api.model.cart.CartGroupDto
import no.norsatix.tienda.api.model.cart.CartGroupType
import no.norsatix.tienda.api.model.cart.CartItemDto
import no.norsatix.tienda.api.model.cart.CartItemToAddDto
import no.norsatix.tienda.api.model.cart.CartValidationResult
import no.norsatix.tienda.api.model.product.CartTrackingProduct
import no.norsatix.tienda.app.Badge
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.RecipeDetail
import no.norsatix.tienda.app.navigation.model.ShopListParam
import no.norsatix.tienda.app.navigation.toProductCategory
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.ui.util.formatter.PriceFormatter
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.core.ui.model.Nope
import no.norsatix.tienda.core.ui.model.RewardCardBannerSource
import no.norsatix.tienda.core.ui.model.RewardCardItem
import no.norsatix.tienda.core.ui.model.SummaryGroupItem
import no.norsatix.tienda.core.ui.model.SummaryLine
import no.norsatix.tienda.core.ui.model.alert.AlertItem
import no.norsatix.tienda.core.ui.model.alert.AlertType
import no.norsatix.tienda.core.ui.model.blocks.BlockImageUi
import no.norsatix.tienda.core.ui.model.product.AvailabilityUi
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.core.ui.model.product.ProductPriceUi
import no.norsatix.tienda.core.ui.model.product.StickyHeader
import no.norsatix.tienda.core.ui.model.product.Text
import no.norsatix.tienda.data.repository.cart.CartData
import no.norsatix.tienda.data.repository.cart.CartStateModel
import no.norsatix.tienda.data.repository.cart.CartStateRequestOnGoing
import no.norsatix.tienda.data.repository.cart.ProductCartId
import no.norsatix.tienda.data.repository.cart.cartItemsMap
import no.norsatix.tienda.data.repository.shoplist.ListMode
import no.norsatix.tienda.feature.cart.model.BonusBannerUi
import no.norsatix.tienda.feature.cart.model.CartCheckOutBarUi
import no.norsatix.tienda.feature.cart.model.CartCouponUi
import no.norsatix.tienda.feature.cart.model.CartEmptyState
import no.norsatix.tienda.feature.cart.model.CartValidationErrorUi
import no.norsatix.tienda.feature.cart.model.CartValidationUi
import no.norsatix.tienda.feature.cart.model.CountryOfOriginCartCtaUi
import no.norsatix.tienda.feature.cart.model.DinnerInCart
import no.norsatix.tienda.feature.cart.model.DinnerListInCart
import no.norsatix.tienda.feature.cart.model.RecipeInCart
import no.norsatix.tienda.feature.cart.model.DinnersInCartUi
import no.norsatix.tienda.feature.cart.model.toFeeProgressBarUi
import no.norsatix.tienda.feature.cart.ui.cell.FeeExtraInfo

/**
 * Returns null when the cart carries no banner; the banner source is always Cart.
 */
private fun getCartBannerItem(cart: CartDto): RewardCardItem? {
    return cart.cartBanner?.let {
        RewardCardItem(
            title = it.text,
            imageUri = it.imageUri,
            source = RewardCardBannerSource.Cart,
            dismissUrl = it.dismissUrl,
        )
    }
}

/**
 * Text sent by the server wins; only when emptyCartText is null do the local string resources fill
 * in the title and description.
 */
private fun emptyCartState(cart: CartDto, resourceHelper: ResourceHelper) =
    cart.emptyCartText?.let {
        CartEmptyState(title = it.title, description = it.content)
    } ?: run {
        CartEmptyState(
            title = resourceHelper.getString(R.string.cart_empty_cart_view_title),
            description = resourceHelper.getString(R.string.cart_empty_cart_view_description),
        )
    }

/**
 * The order of the add calls sets the order on screen, so moving one moves its item in the list.
 */
suspend fun CartDto.getCartUiItems(
    deleted: Set<CartItemToAddDto>,
    cartData: CartData,
    resourceHelper: ResourceHelper,
    currentGroup: CartGroupType,
    deepLinker: DeepLinker,
    isLoggedInUser: Boolean,
): List<GenericListItem> = buildList {
    // Inserting at index 0 here and again for the reward banner means the banner ends up above the
    // alert: the alert goes in as [alert], then the banner makes it [banner, alert].
    alertBlock?.let {
        add(0, it.mapAlert(deepLinker).alert)
    }
    getCartBannerItem(this@getCartUiItems)?.let {
        add(0, it)
    }
    // Appended after the front inserts, so it follows whichever of the alert and reward banner are
    // present.
    getUnavailableProductsBanner(this@getCartUiItems, resourceHelper)?.let {
        add(it)
    }

    getDinnersInCartInCart(this@getCartUiItems, resourceHelper, cartData.cartQuantity)?.let {
        add(it)
    }
    addAll(
        elements =
        getProductItemMapping(
            cart = this@getCartUiItems,
            deleted = deleted,
            cartData = cartData,
            resourceHelper = resourceHelper,
            currentGroup = currentGroup,
        ),
    )
    // Added after all product rows, so it sits below the groups and ungrouped items.
    if (eligibleForReplacementReservation) {
        add(CountryOfOriginCartCtaUi)
    }

    addAll(elements = summaryLinesItems(cart = this@getCartUiItems))
    // The bonus banner is only shown when the cart quantity map has at least one entry.
    if (cartData.cartQuantity.isNotEmpty()) {
        bonusInfo?.banner?.let {
            add(
                BonusBannerUi(
                    title = it.title,
                    description = it.description,
                    trailingText = it.trailingText,
                ),
            )
        }
    }

    // getValidCouponItem never returns null and falls back to a default CartCouponUi, so logged-in
    // users with items always get a coupon row.
    if (isLoggedInUser && cartData.cartQuantity.isNotEmpty()) {
        add(getValidCouponItem(this@getCartUiItems))
    }

    feeExtraInfo?.let {
        add(FeeExtraInfo(it))
    }

    // The empty state is added when nothing else was added, or when a fee progress bar exists and
    // the list holds exactly one item.
    if (isEmpty() || (feeProgressBarDto != null && size == 1)) {
        add(emptyCartState(cart = this@getCartUiItems, resourceHelper = resourceHelper))
    }
}

/**
 * Emits every non-empty group (header plus its rows) first, then the ungrouped cart.cartItems, all
 * as one flat list.
 */
fun getProductItemMapping(
    cart: CartDto,
    deleted: Set<CartItemToAddDto>,
    cartData: CartData,
    resourceHelper: ResourceHelper,
    currentGroup: CartGroupType,
): List<GenericListItem> {
    // Items that were just deleted are skipped; the rest become product rows
    fun toItem(cartItem: CartItemDto, isFirstItem: Boolean): ProductListItem? {
        // An item counts as deleted only if its product id, list id and recipe id all equal those
        // of some deleted entry; an item with no product never matches.
        val isDeleted =
            deleted.any { deletedItem ->
                val product = cartItem.product
                product != null &&
                    deletedItem.productId == product.productId &&
                    deletedItem.fromListId == product.cartTrackingProduct?.fromListId &&
                    deletedItem.fromRecipeId == product.cartTrackingProduct?.fromListRecipeId
            }
        if (isDeleted) {
            return null
        }
        // An item without a product also gives null, so it is dropped like a deleted one.
        return cartItem.product?.let { product ->
            with(ProductsListUiMapper) {
                product.toProductUiItem(
                    hasAlternativeProducts = cartItem.hasAlternativeProducts == true,
                    cartData = cartData,
                    requestAccessibilityFocus = isFirstItem,
                    cartDisplayPriceTotal = cartItem.displayPriceTotal,
                    cartDiscountedDisplayPriceTotal = cartItem.discountedDisplayPriceTotal,
                )
            }
        }
    }

    val items = mutableListOf<GenericListItem>()
    // Goes true once a group is emitted; it marks only the first emitted header as first and stops
    // ungrouped rows from requesting accessibility focus.
    var hasGroups = false
    cart.groups?.forEach { group ->
        val groupItems = mutableListOf<GenericListItem>()
        val groupCartItems = group.cartItems
        if (!groupCartItems.isNullOrEmpty()) {
            val title =
                group.title?.takeIf { it.isNotBlank() }
                    ?: resourceHelper.getString(R.string.cart_unsorted_products_section_title)
            // Raw drawable resource ids for the group icons
            val image: BlockImageUi =
                if (currentGroup == CartGroupType.Collection) {
                    // Icons are chosen only while grouping by Collection; any other grouping gives
                    // headers with no image.
                    when (group.groupType) {
                        "recipes" -> BlockImageUi.HasImage(ImageUi.VectorResource(2131231048))
                        "categories" -> BlockImageUi.HasImage(ImageUi.VectorResource(2131230965))
                        else -> BlockImageUi.NoImage
                    }
                } else {
                    BlockImageUi.NoImage
                }
            // A group with a null id gets an empty string id, and a blank or null title falls back
            // to the unsorted-products title.
            groupItems.add(
                StickyHeader.CartGroup(
                    title,
                    group.groupTypeAction(currentGroup),
                    !hasGroups,
                    group.id?.toString() ?: "",
                    image,
                ),
            )
            // Rows inside groups never request accessibility focus; only the first ungrouped row
            // can.
            groupCartItems.forEach { cartItem ->
                toItem(cartItem, isFirstItem = false)?.let { groupItems.add(it) }
            }
        }
        // A group with only its header is left out
        if (groupItems.size > 1) {
            items.addAll(groupItems)
            // Set only after a group is kept, so a group whose items were all deleted or missing
            // does not take the first-header flag.
            hasGroups = true
        }
    }
    // Example: with no groups kept and three ungrouped items, only index 0 requests focus; if
    // index 0 is in the deleted set, no row gets focus.
    cart.cartItems?.forEachIndexed { index, cartItem ->
        toItem(cartItem, isFirstItem = !hasGroups && index == 0)?.let { items.add(it) }
    }
    return items
}

private fun getUnavailableProductsBanner(
    cartDto: CartDto,
    resourceHelper: ResourceHelper,
): AlertItem? {
    // Every entry of cartItemsMap is checked, whatever its name says; an empty map gives null.
    val unavailableProducts = cartDto.cartItemsMap.values

    return unavailableProducts.takeIf { it.isNotEmpty() }?.let {
        // Only an explicit isAvailable of false raises the alert; entries with null availability
        // do not.
        if (it.any { cartItem -> cartItem.availability?.isAvailable == false }) {
            AlertItem(
                title = resourceHelper.getString(R.string.cart_unavailable_products_alert_title),
                alertType = AlertType.Critical(),
                hasCloseIcon = false,
            )
        } else {
            null
        }
    }
}

/**
 * Takes the first active coupon whose claimableCode is true; with none, or a null list, returns an
 * empty default CartCouponUi.
 */
private fun getValidCouponItem(cart: CartDto) =
    cart.activeCoupons
        ?.firstOrNull { it.claimableCode == true }
        ?.mapValidCoupon()
        ?: CartCouponUi()

/**
 * Returns null when dinners is null or empty; if every entry is Unknown, the result is a
 * DinnersInCartUi with an empty list, not null.
 */
private fun getDinnersInCartInCart(
    cartDto: CartDto,
    resourceHelper: ResourceHelper,
    cartQuantity: Map<ProductCartId, Int>,
): DinnersInCartUi? =
    cartDto.dinners
        ?.takeIf { it.isNotEmpty() }
        ?.mapNotNull {
            // Dinner lists are mapped in DINNER list mode with tracking location "Cart" and the
            // list id and name from their tracking properties.
            when (it) {
                is DinnerDto.DinnerListValue ->
                    DinnerListInCart(
                        it.value.map(
                            resourceHelper,
                            listMode = ListMode.DINNER,
                            cartQuantity = cartQuantity,
                            cartTrackingProduct = CartTrackingProduct(
                                trackingLocation = "Cart",
                                fromListId = it.value.trackingPropertiesDto?.listId,
                                trackingListName = it.value.trackingPropertiesDto?.listName,
                            ),
                        ),
                    )

                is DinnerDto.RecipeValue ->
                    RecipeInCart(
                        recipeUiItem =
                            it.value.toUiItem(
                                resourceHelper = resourceHelper,
                            ),
                    )
                // Unknown dinner kinds are dropped by mapNotNull.
                DinnerDto.Unknown -> null
            }
        }?.let {
            DinnersInCartUi(dinners = it.toImmutableList())
        }

/**
 * When reached through getValidCouponItem, claimableCode is already true, so
 * hasAddedClaimableCoupon is true there.
 */
private fun CartCouponDto.mapValidCoupon() =
    CartCouponUi(
        title = description,
        hasAddedClaimableCoupon = claimableCode == true,
    )

/**
 * A summary group is dropped when its list is empty or its first line's gross amount is exactly
 * 0.0; later zero lines in a kept group stay. A null summaryLines gives an empty list.
 */
private fun summaryLinesItems(cart: CartDto): List<SummaryGroupItem> =
    cart.summaryLines?.mapNotNull { summary ->
        val summaryLineGroup =
            summary.summaryLineList.takeIf { it.isNotEmpty() }?.takeIf { it.first().grossAmount != 0.0 }

        summaryLineGroup
            ?.map {
                // Any negative amount is marked as a discount: a line of -25.0 gets discount true,
                // while 25.0 gets false.
                SummaryLine(
                    longDescription = it.longDescription,
                    grossAmount =
                        PriceFormatter.getPrice(
                            price = it.grossAmount,
                            currency = cart.currencyCode,
                        ),
                    grossAmountAccessibility =
                        PriceFormatter.getAccessibilityPrice(
                            price = it.grossAmount,
                            currency = cart.currencyCode,
                        ),
                    description = it.description,
                    displayStyle = it.displayStyle,
                    discount = it.grossAmount < 0.0,
                )
            }
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                // The group keeps the server id, so each group maps to one SummaryGroupItem.
                SummaryGroupItem(
                    id = summary.id,
                    summaryLineList = it,
                )
            }
    } ?: listOf()

/**
 * Field-for-field copy, except that fromRecipeId becomes fromListRecipeId, the same pairing the
 * deleted-item check compares against.
 */
fun CartItemToAddDto.toTracking() =
    CartTrackingProduct(
        fromListRecipeId = fromRecipeId,
        fromListId = fromListId,
        fromSourceName = fromSourceName,
        fromSearchQuery = fromSearchQuery,
        fromRecipePortions = fromRecipePortions,
        fromSearchResultPosition = fromSearchResultPosition,
        fromRecipeQuantityUsed = fromRecipeQuantityUsed,
        trackingLocation = trackingLocation,
        trackingListName = trackingListName,
        trackingLocationId = trackingLocationId,
        trackingLocationType = trackingLocationType,
        trackingModelVariant = trackingModelVariant,
        trackingModelVersion = trackingModelVersion,
        trackingModelTimestamp = trackingModelTimestamp,
        trackingPredictionVersion = trackingPredictionVersion,
        trackingPredictionTimestamp = trackingPredictionTimestamp,
        trackingBuilderSessionUUID = trackingBuilderSessionUUID,
    )

fun CartItemToAddDto.toProdListItem(quantity: Int) =
    ProductListItem(
        productId,
        fromListId,
        productName,
        no.norsatix.tienda.core.ui.model.product.ImageUi.NoImageUi,
        "",
        AvailabilityUi.AvailableUi(availabilityText = null),
        ProductPriceUi.RegularPriceUi(
            grossPrice = Text(text = "", talkBackText = ""),
            grossUnitPrice = Text(text = "", talkBackText = ""),
            price = productPrice,
            unitPrice = .0,
            priceAbbreviation = "",
        ),
        currency,
        null,
        null,
        emptyList(),
        emptyList(),
        null,
        emptyList(),
        quantity,
        cartTrackingProduct = toTracking(),
    )

/**
 * Returns Nope for any group type other than recipes or categories, so those headers do nothing
 * when tapped.
 */
private fun CartGroupDto.groupTypeAction(currentGroup: CartGroupType) =
    when {
        // A recipe group with a null id navigates with recipe id -1 and a null title becomes an
        // empty string.
        groupType == "recipes" -> {
            val recipe =
                RecipeDetail(
                    recipeId = id ?: -1,
                    title = title ?: "",
                )
            Navigation.Direction(
                direction = RecipeDetailsDestination(recipe, R.string.analytics_screen_recipe_detail),
            )
        }

        // Category groups open the category screen only while grouping by Category; in any other
        // grouping they open the shop list detail with the group id as list id.
        groupType == "categories" ->
            when (currentGroup == CartGroupType.Category) {
                true -> {
                    Navigation.Direction(
                        direction = toProductCategory(id?.toString() ?: "", title ?: ""),
                    )
                }

                false -> {
                    val shoplist =
                        ShopListParam(
                            listId = id,
                            listName = title ?: "",
                        )

                    Navigation.Direction(
                        direction = ShopListDetailScreen(shoplist, R.string.analytics_screen_shop_list_detail),
                    )
                }
            }

        else -> null
    }?.let {
        Navigate(navigation = it)
    } ?: Nope

/**
 * Adds the amount of pending requests to the server total, e.g. 100.0 plus 25.5 shows 125.5 in the
 * currency's format.
 */
fun CartDto.toCartCheckOutBarUi(totalGrossAmountOngoingRequest: Double = .0): CartCheckOutBarUi {
    val totalGross = this.totalGrossAmount + totalGrossAmountOngoingRequest
    return CartCheckOutBarUi(
        priceText =
            PriceFormatter.getPrice(
                price = totalGross,
                currency = currencyCode,
            ),
        feeProgressBar = feeProgressBarDto?.toFeeProgressBarUi(),
    )
}

fun CartStateModel.toCartBadge(
    resourceHelper: ResourceHelper,
    oldValue: Int,
): Badge.CartBadge {
    val currentCart = currentCart
    // Falls back to the previous count when there is no current cart or its count is null.
    val actualValue = currentCart?.quantityCount ?: oldValue
    // Change since the last badge: 0 when the count is unknown or oldValue is -1; the whole count
    // when oldValue is 0; otherwise the difference, e.g. old 5 and new 2 give -3.
    val itemAddedCount =
        if (currentCart?.quantityCount == null || oldValue == -1) {
            0
        } else if (oldValue == 0) {
            currentCart.quantityCount
        } else {
            currentCart.quantityCount - oldValue
        }

    // A pending request keeps the badge visible even at count 0.
    val isVisible = actualValue > 0 || this is CartStateRequestOnGoing
    // Settled counts show as digits up to 99 and "99+" above (120 shows "99+"); while loading the
    // text is only spaces, three when the count is above 9 and two otherwise.
    val normalizedCartCount =
        when {
            !isVisible -> ""
            this !is CartStateRequestOnGoing ->
                when {
                    actualValue <= 99 -> actualValue.toString()
                    else -> "99+"
                }
            actualValue > 9 -> "   "
            else -> "  "
        }
    // Blank text covers both the hidden and the loading badge, so nothing is announced while a
    // request is pending or when the count did not change.
    val accessibilityText =
        if (normalizedCartCount.isBlank() || itemAddedCount == 0) {
            ""
        } else if (itemAddedCount > 0) {
            resourceHelper.getString(R.string.cart_item_added_accessibility_announcement, itemAddedCount)
        } else {
            // Removals are announced with the absolute value, so -3 is read as three removed.
            resourceHelper.getString(
                R.string.cart_item_removed_accessibility_announcement,
                abs(itemAddedCount),
            )
        }
    // The loading state is checked first, so it takes its offset even when the count is above 99.
    val imageSpannerOffset =
        when {
            this is CartStateRequestOnGoing -> 0.77f
            actualValue > 99 -> 0.95f
            else -> 0.79f
        }
    return Badge.CartBadge(
        actualValue = actualValue,
        badgeText = normalizedCartCount,
        accessibilityText = accessibilityText,
        isLoading = this is CartStateRequestOnGoing,
        imageSpannerOffset = imageSpannerOffset,
    )
}
