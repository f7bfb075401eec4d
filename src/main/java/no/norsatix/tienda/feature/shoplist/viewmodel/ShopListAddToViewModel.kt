/*
 * Lets the user add one product to, or remove it from, each of their shopping lists. The first
 * coroutine in init collects the repository's list stream. For each emission it records which
 * lists already hold productId in selectedLists, then turns every list into a selectable row and
 * publishes the rows as the UI state. A second one-shot read signals newListEvent when the user
 * has no lists. selectList toggles the product in one list through the repository, and close asks
 * the app to refresh the product.
 */
package no.norsatix.tienda.feature.shoplist.viewmodel

import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.UiEvent

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import no.norsatix.tienda.api.model.product.CartTrackingProduct
import no.norsatix.tienda.api.model.shoplist.AllShopListDto
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.common.viewmodel.getAccessibilityAnnouncementString
import no.norsatix.tienda.core.common.viewmodel.mapList
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.product.ActionType
import no.norsatix.tienda.core.ui.model.product.ShopList
import no.norsatix.tienda.data.mapper.ProductsListUiMapper
import no.norsatix.tienda.data.model.event.ProductEvent
import no.norsatix.tienda.data.repository.shoplist.ListMode
import no.norsatix.tienda.data.repository.shoplist.ShopListRepository
import no.norsatix.tienda.feature.shoplist.getKolibriListDescription

class ShopListAddToViewModel(
    val productId: Int,
    private val appEvents: MutableSharedFlow<Any>,
    private val shopListRepository: ShopListRepository,
    private val resourceHelper: ResourceHelper
) :
    BaseViewModel<ShopListAddToViewModel.Ui>() {
    data class Ui(val items: List<GenericListItem>)

    // initial state of which lists contain the product aka show them as checked
    private val selectedLists: MutableSet<Int> = mutableSetOf()

    val listItems = state.mapList { it.items }

    /**
     * The one-slot buffer lets the non-suspending tryEmit in init succeed while a collector is
     * still busy. There is no replay, so a value emitted before anyone collects is not kept.
     */
    val newListEvent = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    init {
        viewModelScope.launch {
            startTrace()
            shopListRepository.getAllList()
                .map { data ->
                    data?.results?.let { results ->
                        val filteredListIds = results.filter {
                            (it.productIds?.contains(productId) == true) ||
                                it.items?.any { it.product.productId == productId } == true
                        }.map { it.id }
                        // Clearing before adding rebuilds the set on every emission, so a list
                        // that no longer holds the product shows unchecked. This must finish
                        // before flatMapLatest, because mapDataResult reads the set to decide each
                        // row's checked state.
                        selectedLists.clear()
                        selectedLists.addAll(filteredListIds)
                    }
                    data
                }
                .flatMapLatest { data -> mapDataResult(data) }
                .collect { result ->
                    stopTrace()
                    state.value = result
                }
        }
        viewModelScope.launch {
            // signal when the user has no shopping lists yet
            shopListRepository.getAllList().first()?.results.let { results ->
                if (results.isNullOrEmpty()) {
                    // Fires only when the first result is null or has no lists, and it always
                    // emits false.
                    newListEvent.tryEmit(false)
                }
            }
        }
    }

    /**
     * Builds one row per list. For example, with lists 3 and 7 where only list 7 contains the
     * product, row 7 gets isAdded = true and row 3 gets false.
     */
    private fun mapDataResult(data: AllShopListDto?) = flow {
        val updatedListRows = mutableListOf<GenericListItem>()
        data?.results?.forEach {
            updatedListRows.add(
                ShopList(
                    id = it.id,
                    title = it.title,
                    numberOfProductsText = getKolibriListDescription(resourceHelper, it.numberOfProducts),
                    listPrice = null,
                    products = ProductsListUiMapper.mapImages(it.images),
                    actionType = ActionType.Selectable(
                        id = it.id,
                        isAdded = selectedLists.contains(it.id)
                    ),
                    listMode = ListMode.PRODUCT,
                    description = it.description,
                    isAddedCart = false,
                    trackingProduct = CartTrackingProduct()
                )
            )
        }

        // A non-null next means more pages exist. A load-more row is appended, and its trigger is
        // passed to waitForNextPage before the rows are emitted.
        data?.next?.let {
            val loadMore = BlockItemUi.ListLoadMoreUi()
            shopListRepository.waitForNextPage(loadMore.loadMore)
            updatedListRows.add(loadMore)
        }
        emit(updatedListRows)
    }.map {
        // Wraps the rows in Success together with an accessibility announcement built from the
        // same list.
        UiModel.Success(Ui(it), it.getAccessibilityAnnouncementString())
    }

    override fun onEvent(event: UiEvent) {
    }

    fun selectList(id: Int) {
        showLoading()
        viewModelScope.launch {
            // if list is already in selected list then it needs to be deleted from list else add to list
            val update = selectedLists.contains(id)
            val success = shopListRepository.addOrRemoveProduct(
                id,
                productId,
                update
            )
            // On failure the screen state is replaced with Failed and the loading indicator is
            // hidden.
            if (!success) {
                state.value = UiModel.Failed()
                hideLoading()
            }
        }
    }

    fun close() {
        // tryEmit does not suspend, so the refresh event is dropped if appEvents has no free
        // buffer room while a collector is busy.
        appEvents.tryEmit(ProductEvent.RefreshProduct())
    }
}
