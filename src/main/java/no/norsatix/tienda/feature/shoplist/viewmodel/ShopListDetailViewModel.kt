/*
 * Holds the screen state for one shop list, picked by listId and loaded in the given list mode.
 * Detail data comes from the repository's detail flow together with the cart state.
 * ShopListDetailFlow maps that data to UI models, which are handed to the base class through
 * dataFlow. User actions launch repository writes on the default dispatcher. Only buyAll also
 * changes the state directly.
 */
package no.norsatix.tienda.feature.shoplist.viewmodel

import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.UiEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.data.repository.cart.ChangeCartAmountService
import no.norsatix.tienda.data.repository.shoplist.ListMode
import no.norsatix.tienda.data.repository.shoplist.ShopListRepository
import no.norsatix.tienda.feature.shoplist.getDetailFlow
import no.norsatix.tienda.feature.shoplist.model.ShopListDetail

class ShopListDetailViewModel(
    listMode: ListMode,
    private val imageLoader: ImageLoader,
    val shopListRepository: ShopListRepository,
    private val changeCartAmountService: ChangeCartAmountService,
    val listId: Int,
    private val resourceHelper: ResourceHelper,
) : BaseViewModel<ShopListDetail>() {
    /**
     * Shared lazily with a replay of one. The upstream starts at the first subscriber and then
     * stays active for the view model's scope, and later subscribers get the latest product list
     * at once.
     */
    val listItems = listItems { it.products }
        .shareIn(
            viewModelScope,
            SharingStarted.Lazily,
            1
        )

    override fun setupTraceAttributes() = mapOf("id" to listId.toString())

    /**
     * Built once per view model. retry() restarts loading through this same object.
     */
    private val datFlow = ShopListDetailFlow(
        shopListRepository.getDetailFlow(
            listId,
            listMode,
            resourceHelper,
            changeCartAmountService.cartState
        )
    ).dataFlow()

    override fun onEvent(event: UiEvent) {
    }

    /**
     * Only a state that holds data is changed. With no data the model stays as it is, but the cart
     * write still runs.
     */
    fun buyAll() {
        // Mark the list as bought right away, before the cart update has finished
        state.update { model ->
            model.data?.copy(
                addedToCart = true,
            )?.let { UiModel.Success(it) } ?: model
        }


        viewModelScope.launch(Dispatchers.Default) {
            shopListRepository.addAllToCart(listId)
        }
    }

    fun removeProduct(id: Int) {
        viewModelScope.launch(Dispatchers.Default) {
            shopListRepository.addOrRemoveProduct(listId, id, true)
        }
    }

    fun replaceProduct(productIdToReplace: Int, productIdReplacing: Int) {
        viewModelScope.launch(Dispatchers.Default) {
            shopListRepository.replaceProduct(listId, productIdToReplace, productIdReplacing)
        }
    }

    /**
     * Emitted in place of an error result, and it carries no data.
     */
    object Close : UiModel.Other<ShopListDetail>() {
        override val data: ShopListDetail? = null
    }

    override fun retry() {
        datFlow.retry()
    }
}
