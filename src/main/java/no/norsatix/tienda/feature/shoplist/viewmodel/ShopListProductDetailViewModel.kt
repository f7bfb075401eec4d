/*
 * Shows one product of a shop list and lets the user change its amount, save it, or remove it from
 * the list. List details from the repository, with cart updates, are mapped to a UiModel holding
 * the product's UI item, which the base class's state publishes. The field stuck is shared state:
 * the first successful load seeds it, amount events adjust it, each later load renders it, and
 * save writes it back. Both save and removeAll show loading, call the repository, then emit Close.
 */
package no.norsatix.tienda.feature.shoplist.viewmodel

import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.UiEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import no.norsatix.tienda.app.navigation.model.ShopListParam
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.data.mapper.ProductsListUiMapper
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.repository.shoplist.ShopListRepository
import no.norsatix.tienda.feature.products.events.ProductAmountChanged

class ShopListProductDetailViewModel(
    private val shopListRepository: ShopListRepository,
    private val appEventFlow: MutableSharedFlow<Any>,
    private val imageLoader: ImageLoader,
    private val args: ShopListParam,
) : BaseViewModel<ProductListItem>() {

    /**
     * Missing arguments fall back to 0, so repository calls then use id 0.
     */
    val listId = args.listId ?: 0
    val productId = args.productId ?: 0

    /**
     * The extra buffer of 5 lets emitters add events without suspending while the collector is
     * busy.
     */
    val amountEvents = MutableSharedFlow<ProductAmountChanged>(extraBufferCapacity = 5)

    // Locally edited amount; null until the list has been loaded or the user changes it
    private var stuck: Int? = null

    /**
     * Emits the product item on success and null otherwise, skipping consecutive repeats.
     */
    val details = state.map { if (it is UiModel.Success) it.data else null }.distinctUntilChanged()

    private val dataFlow = dataFlow(
        shopListRepository.getListDetailsWithCartUpdates(listId = listId)
            .mapLatest {
                when (it) {
                    is DataResult.Success -> {
                        val listItem = it.data.items?.firstOrNull { it.product.productId == productId}
                        // Seeded only once, so later repository emissions don't overwrite the
                        // user's edit; e.g. quantity 3 seeds 3, and a reload with quantity 5 still
                        // shows 3.
                        if (stuck == null) {
                            stuck = listItem?.quantity
                        }
                        val productItem = listItem?.product?.run {
                            with(ProductsListUiMapper) {
                                toProductUiItem(
                                    amountType = ProductAmountType.Stuck,
                                    stuck = stuck ?: listItem.quantity,
                                )
                            }
                        }

                        if (productItem != null) {
                            UiModel.Success(
                                data = productItem,
                                accessibilityAnnouncement = productItem.title
                            )
                        } else {
                            // A list that no longer contains the product is shown as a failure.
                            UiModel.Failed()
                        }
                    }
                    is DataResult.Error -> {
                        UiModel.Failed()
                    }
                    DataResult.Loading -> {
                        UiModel.Loading()
                    }
                }
            }
    )

    init {
        state
            .mapNotNull { if (it is UiModel.Success) it.data else null }
            .distinctUntilChanged()
            .flatMapLatest { entry ->
                amountEvents
                    .mapNotNull {
                        // Each event's quantity is added as a delta: from 3, events of +1 and -2
                        // give 4 then 2. The UI item isn't rebuilt here; only save reads the
                        // result.
                        stuck = it.quantity + (stuck ?: entry.stuck)
                    }
            }
            .launchIn(viewModelScope)
    }

    fun removeAll() {
        showLoading()
        viewModelScope.launch {
            shopListRepository.addOrRemoveProduct(
                listId = listId,
                productId = productId,
                toRemove = true
            )
            // Close is emitted after the removal call returns.
            viewModelEvents.emit(Close)
        }
    }

    override fun retry() {
        dataFlow.retry()
    }

    fun save() {
        showLoading()
        viewModelScope.launch {
            // If there is neither a local amount nor a loaded item, nothing is saved, but the
            // screen still closes.
            val newAmount = stuck ?: uiState.value.data?.stuck
            newAmount?.let {
                shopListRepository.changeProductStuck(
                    listId = listId,
                    productId = productId,
                    stuck = it
                )
            }
            viewModelEvents.emit(Close)
        }
    }

    override fun setupTraceAttributes(): Map<String, String> =
        mapOf("id" to args.productId.toString())

    /**
     * Ignores every UI event.
     */
    override fun onEvent(event: UiEvent) {
    }

    /**
     * Emitted by save and removeAll to tell the screen to close.
     */
    object Close : UiEvent
}
