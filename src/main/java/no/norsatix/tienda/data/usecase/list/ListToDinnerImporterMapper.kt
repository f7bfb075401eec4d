/*
 * Converts a possibly null page of shop lists into the state for the screen that imports lists
 * into dinners. Each list becomes a selectable ShopList, marked as added when its id is in
 * selectedLists. A next-page token becomes a load-more item and is also registered with the
 * repository. An empty page gives NoListsToConvert. Otherwise the result is ListsToConvert, with
 * button and title text chosen by openedFrom. The result is always a Success.
 */
package no.norsatix.tienda.data.usecase.list

import kotlinx.collections.immutable.toImmutableList
import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.product.CartTrackingProduct
import no.norsatix.tienda.api.model.shoplist.AllShopListDto
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.product.ActionType
import no.norsatix.tienda.core.ui.model.product.ShopList
import no.norsatix.tienda.data.mapper.ProductsListUiMapper
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.repository.shoplist.ListMode
import no.norsatix.tienda.data.repository.shoplist.ShopListRepository
import no.norsatix.tienda.feature.shoplist.getKolibriListDescription

fun AllShopListDto?.mapDataResult(
    resourceHelper: ResourceHelper,
    selectedLists: Set<Int>,
    shopListRepository: ShopListRepository,
    openedFrom: ListMode
): DataResult<ListToDinnerImporterModel> {
    // A null receiver or null results gives an empty list, which leads to NoListsToConvert. Each
    // image is wrapped alone through mapImage(listOf(image)), so three images give three entries.
    // Null images give none.
    val listsToShow = this?.results?.map { shopListDto ->
        ShopList(
            id = shopListDto.id,
            title = shopListDto.title,
            numberOfProductsText = getKolibriListDescription(resourceHelper, shopListDto.numberOfProducts),
            listPrice = null,
            products = shopListDto.images?.map { image ->
                ProductsListUiMapper.mapImage(listOf(image))
            }.orEmpty(),
            actionType = ActionType.Selectable(
                id = shopListDto.id,
                isAdded = selectedLists.contains(shopListDto.id)
            ),
            listMode = openedFrom,
            description = shopListDto.description,
            isSwipeMenuAllowed = false,
            isAddedCart = false,
            trackingProduct = CartTrackingProduct()
        )
    }.orEmpty()

    val listLoadMore = this?.next?.let {
        BlockItemUi.ListLoadMoreUi(it).also {
            // Inside `also`, `it` is the new ListLoadMoreUi, so its loadMore is what the
            // repository is told to wait for.
            shopListRepository.waitForNextPage(it.loadMore)
        }
    }

    // The check looks only at this page's lists. If results are empty but next is set, the
    // load-more item is still built and registered above, but it is not carried into
    // NoListsToConvert.
    return if (listsToShow.isEmpty()) {
        DataResult.Success(
            ListToDinnerImporterModel.NoListsToConvert(
                titleText = resourceHelper.getString(R.string.dinners_convert_lists_no_lists_heading)
            )
        )
    } else {
        // The button text and the title both depend only on openedFrom, and each `when` covers
        // both ListMode values.
        val cta = when (openedFrom) {
            ListMode.DINNER -> resourceHelper.getString(R.string.common_cta_move)
            ListMode.PRODUCT -> resourceHelper.getString(R.string.dinners_convert_lists_export_to_dinners_cta)
        }
        val title = when (openedFrom) {
            ListMode.DINNER -> resourceHelper.getString(R.string.dinners_create_dinner_import_from_lists_page_heading)
            ListMode.PRODUCT -> resourceHelper.getString(R.string.dinners_convert_lists_export_to_dinners_page_heading)
        }
        // The state starts with no error and the button not loading.
        DataResult.Success(
            ListToDinnerImporterModel.ListsToConvert(
                lists = listsToShow.toImmutableList(),
                listLoadMore = listLoadMore,
                error = null,
                buttonLoading = false,
                buttonText = cta,
                titleText = title
            )
        )
    }
}
