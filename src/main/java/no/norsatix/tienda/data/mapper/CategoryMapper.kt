/*
 * Builds the UI models for category screens: empty-state messages and titles for three special
 * category ids, block lists, a flattened product list, and discover-category cards. mapCategory
 * appends everything to one flat list in a fixed order: first each product group as a sticky
 * header followed by its products, then each category that has products as a brand row followed by
 * its products, and finally the loose products. Every product row is built by ProductsListUiMapper
 * with the same cart data, amount type and tracking location. Navigation targets for discover
 * cards come from DeepLinker.
 */
package no.norsatix.tienda.data.mapper

import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.events.impression.CategoryViewableData
import no.norsatix.tienda.api.model.blocks.BlockDocumentDto
import no.norsatix.tienda.api.model.categories.CategoryItemsDto
import no.norsatix.tienda.api.model.product.ProductWrapperDto
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType
import no.norsatix.tienda.core.ui.model.blocks.BlockImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.product.StickyHeader
import no.norsatix.tienda.data.repository.cart.CartData
import no.norsatix.tienda.data.repository.util.BuildHelper
import no.norsatix.tienda.feature.home.model.DiscoverCategoryUi
import no.norsatix.tienda.feature.search.toBrandUiItem

/**
 * Only the ids "new", "recommended" and "discounted" get their own message. Any other id,
 * including an empty one, gets the generic empty-listing text.
 */
fun getEmptyCategoryMessage(id: String, resourceHelper: ResourceHelper): String =
    when (id) {
        "new" -> resourceHelper.getString(R.string.product_list_new_empty)
        "recommended" -> resourceHelper.getString(R.string.product_list_yours_empty)
        "discounted" -> resourceHelper.getString(R.string.product_listings_discounted_empty)
        else -> resourceHelper.getString(R.string.product_listings_empty)
    }

/**
 * The title from the DTO is replaced only for the same three special ids. Otherwise it passes
 * through unchanged, even when it is empty.
 */
fun getTitle(
    resourceHelper: ResourceHelper,
    dtoTitle: String,
    customCategoryUrl: String,
): String = when(customCategoryUrl) {
    "new" -> resourceHelper.getString(R.string.product_list_new_title)
    "recommended" -> resourceHelper.getString(R.string.product_list_yours_title)
    "discounted" -> resourceHelper.getString(R.string.product_listings_discounted_title)
    else -> dtoTitle
}


suspend fun BlockDocumentDto.mapBlockToListUi(
    deeplinkService: DeepLinker,
    resourceHelper: ResourceHelper,
    cartData: CartData,
): List<BlockItemUi> {
    return this.map(deeplinkService, resourceHelper, cartData)
}

suspend fun ProductWrapperDto.mapCategory(
    deeplinkService: DeepLinker,
    cartData: CartData,
    amountType: ProductAmountType,
): List<GenericListItem> {
    val blocks = mutableListOf<GenericListItem>()

    // Read once here and passed to every product row in all three sections.
    val trackingLocation = trackingLocation

    // Null groups are skipped entirely. A group with null products still adds its header, and a
    // null iconUrl gives NoImage.
    groups?.let { groups ->
        groups.forEachIndexed { index, productGroup ->
            blocks += StickyHeader.ProductGroup(
                title = productGroup.title.orEmpty(),
                imageUi = productGroup.iconUrl?.let { url -> BlockImageUi.HasImage(ImageUi.Uri(url)) } ?: BlockImageUi.NoImage
            )
            productGroup.products?.let { productList ->
                val productBlock = productList.map { product ->
                    val productUi = with(ProductsListUiMapper) {
                        // Group products also carry the group's trackingListName, which the other
                        // two sections do not pass.
                        product.toProductUiItem(
                            amountType = amountType,
                            location = trackingLocation,
                            listName = productGroup.trackingListName,
                            locationId = trackingLocationId,
                            locationType = trackingLocationType,
                            cartData = cartData,
                            fromSourceName = "Product Category"
                        )
                    }
                    BlockItemUi.ProductUi(productUi)
                }
                blocks += productBlock
            }
        }
    }

    // Categories with null or empty products add nothing, not even a brand row.
    categories?.forEachIndexed { index, productCategory ->
        if (!productCategory.products.isNullOrEmpty()) {
            // Padding is set only on the first category when there are no groups. The index counts
            // skipped categories too, so if the first category is skipped, no category is padded.
            val addPadding = if (groups.isNullOrEmpty() && index == 0) true else false
            blocks += productCategory.toBrandUiItem(deeplinkService, addPadding)
            val productBlock = productCategory.products.map { product ->
                val productUi = with(ProductsListUiMapper) {
                    product.toProductUiItem(
                        amountType = amountType,
                        location = trackingLocation,
                        locationId = trackingLocationId,
                        locationType = trackingLocationType,
                        cartData = cartData,
                        fromSourceName = "Product Category"
                    )
                }
                BlockItemUi.ProductUi(productUi)
            }
            blocks += productBlock
        }
    }

    products?.let { productList ->
        val productBlock = productList.mapIndexed { index, productDto ->
            val addPadding = if (groups.isNullOrEmpty() && categories.isNullOrEmpty() && index == 0) true else false
            val productUi = with(ProductsListUiMapper) {
                // Loose products get only the tracking location, with no location id, location
                // type or list name.
                productDto.toProductUiItem(
                    amountType = amountType,
                    location = trackingLocation,
                    cartData = cartData,
                    fromSourceName = "Product Category",
                )
            }
            BlockItemUi.ProductUi(productUi)
        }
        blocks += productBlock
    }

    // For example, one group with 2 products, one category with 3 products and 1 loose product
    // give 3 + 4 + 1 = 8 items.
    return blocks
}

suspend fun List<CategoryItemsDto>.mapDiscoverCategoryItems(deepLinkService: DeepLinker): List<DiscoverCategoryUi> {
    // The navigation URL joins the stored host address directly with target.uri, with no separator
    // added. leadingImage is null when the image or its thumbnail is missing. viewableData carries
    // the id, title and tracking properties for category impression tracking.
    return this.map { item ->
        DiscoverCategoryUi(
            title = item.title,
            description = item.description,
            totalItems = item.totalItems,
            leadingImage = item.leadingImage?.thumbnail?.url,
            target = deepLinkService.generateNavigation(
                url = "${BuildHelper.sharedPreferenceHelper.fullHostAddress}${item.target.uri}"
            ),
            viewableData = CategoryViewableData(
                id = item.id,
                title = item.title,
                trackingProperties = item.trackingProperties
            )
        )
    }
}
