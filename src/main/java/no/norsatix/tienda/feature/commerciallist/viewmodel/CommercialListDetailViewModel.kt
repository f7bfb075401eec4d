/*
 * Shows one commercial list, looked up by listId, and lets the user add or remove all of its items
 * from the cart. The list is fetched once. Each successful cart state is then combined with that
 * result to build a header and product rows wrapped in a UiModel. listItems exposes the product
 * rows from that state. buyAll and removeAll act on the list data taken from showLoading().
 */
package no.norsatix.tienda.feature.commerciallist.viewmodel

import androidx.lifecycle.viewModelScope
import timber.log.Timber
import com.belretec.messenger.support.UiEvent
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import no.norsatix.tienda.api.model.commerciallist.CommercialListDto
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType
import no.norsatix.tienda.data.mapper.ProductsListUiMapper
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.repository.cart.CartStateSuccess
import no.norsatix.tienda.data.repository.cart.ChangeCartAmountService
import no.norsatix.tienda.data.repository.commerciallist.CommercialListRepository
import no.norsatix.tienda.feature.commerciallist.model.CommercialListDetail
import no.norsatix.tienda.feature.commerciallist.model.CommercialListHeader

class CommercialListDetailViewModel(
    private val imageLoader: ImageLoader,
    val commercialListRepository: CommercialListRepository,
    val changeCartAmountService: ChangeCartAmountService,
    val listId: Int
) : BaseViewModel<CommercialListDetail>() {

    /**
     * SharingStarted.Lazily starts upstream at the first subscriber and keeps it running until
     * viewModelScope ends; replay 1 hands the latest product list to late collectors.
     */
    val listItems = listItems { it.products }
        .shareIn(viewModelScope, SharingStarted.Lazily, 1)

    // Loads the list once, then rebuilds the UI model every time the cart changes
    private val dataFlow = dataFlow(
        flow { emit(commercialListRepository.getCommercialListDetail(listId)) }
            .flatMapLatest { data ->
                changeCartAmountService.cartState
                    .filterIsInstance<CartStateSuccess>()
                    .map { it.mapToCartData() }
                    .map { cartData ->
                        Timber.d("List detail: $listId, data: $data")
                        // Error becomes Failed, Success builds the screen model, and any other
                        // DataResult shape falls through to Loading.
                        when (data) {
                            is DataResult.Error -> UiModel.Failed()

                            is DataResult.Success<CommercialListDto> -> {
                                val listData = data.data
                                // trackingProperties may be null, in which case every tracking
                                // argument below is passed as null.
                                val listTrackingProperties = listData.trackingProperties
                                // A null products field becomes an empty list through orEmpty, so
                                // the screen still renders with no rows.
                                val productList = listData.products
                                    ?.map { prod ->
                                        with(ProductsListUiMapper) {
                                            // cartData is the latest cart snapshot, so each row's
                                            // quantity is rebuilt whenever the cart changes, which
                                            // in turn updates the header's addedToCart flag.
                                            prod.toProductUiItem(
                                                amountType = ProductAmountType.List,
                                                location = listTrackingProperties?.location,
                                                listName = listTrackingProperties?.listName,
                                                locationId = listTrackingProperties?.locationId,
                                                locationType = listTrackingProperties?.locationType,
                                                cartData = cartData
                                            )
                                        }
                                    }
                                    .orEmpty()

                                // all() on an empty product list returns true, so a list with no
                                // products counts as all added to the cart.
                                val comList = CommercialListDetail(
                                    header = CommercialListHeader(
                                        title = listData.title,
                                        description = listData.description,
                                        totalItemsText = listData.totalItemsText,
                                        totalPrice = listData.totalPrice,
                                        addedToCart = productList.all { prod -> prod.quantity > 0 },
                                        isPromoted = listData.isPromoted
                                    ),
                                    products = productList
                                )
                                // The list title is passed twice, inside the header and as the
                                // second argument to Success.
                                UiModel.Success(
                                    comList,
                                    listData.title
                                )
                            }

                            else -> UiModel.Loading()
                        }
                    }
            }
    )

    override fun setupTraceAttributes(): Map<String, String> {
        // For listId 42 this yields the single attribute id to "42".
        return mapOf("id" to listId.toString())
    }

    override fun retry() {
        // Reruns the dataFlow pipeline, which includes the repository fetch for listId.
        dataFlow.retry()
    }

    fun buyAll() {
        // addAllToCart runs only when showLoading() returns a non-null success. Otherwise the call
        // does nothing.
        showLoading().success?.let { commercialListRepository.addAllToCart(it.data) }
    }

    fun removeAll() {
        // Follows the same rule as buyAll, passing the current list data to removeAllToCart.
        showLoading().success?.let { commercialListRepository.removeAllToCart(it.data) }
    }

    /**
     * Every UiEvent is ignored here, so cart actions reach this model only through buyAll and
     * removeAll.
     */
    override fun onEvent(event: UiEvent) {
        // no-op
    }
}
