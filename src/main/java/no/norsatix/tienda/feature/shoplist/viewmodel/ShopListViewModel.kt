/*
 * Builds the shopping-list screen state by combining the repository's list pages with cart
 * quantities. Each list is mapped to a UI item, and then a load-more item, an empty-state model or
 * the bottom buttons are appended. The combined flow goes through the base class's dataFlow(). A
 * null list result becomes Failed once a success has been shown, and Loading before that. User
 * actions go to the repository or the buyable-list use case, and a successful delete emits a
 * refresh event on the shared app event flow.
 */
package no.norsatix.tienda.feature.shoplist.viewmodel

import androidx.lifecycle.viewModelScope

import com.belretec.messenger.support.AssortmentEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.product.CartTrackingProduct
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.common.viewmodel.getAccessibilityAnnouncementString
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.RefreshFrontPageValue
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.product.KolibriListItem
import no.norsatix.tienda.data.mapper.map
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.repository.base.feature.model.FeatureIdentifier
import no.norsatix.tienda.data.repository.cart.CartService
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.data.repository.shoplist.ListMode
import no.norsatix.tienda.data.repository.shoplist.ShopListRepository
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSnackBarUiModel
import no.norsatix.tienda.data.usecase.list.BuyableListUseCase
import no.norsatix.tienda.feature.products.sectionlisting.ui.EmptyActionScreenModel
import no.norsatix.tienda.feature.shoplist.model.ShopListBottomButtonsUi

class ShopListViewModel(
    private val shopListRepository: ShopListRepository,
    private val resourceHelper: ResourceHelper,
    private val buyableListUseCase: BuyableListUseCase,
    private val configurationRepository: ConfigurationRepository,
    cartService: CartService,
    private val imageLoader: ImageLoader,
    val appEventFlow: MutableSharedFlow<Any>
) : BaseViewModel<ShopListViewModel.ShopListData>() {

    class ShopListData(
        val list: List<GenericListItem>
    ) {
        override fun hashCode(): Int = list.hashCode()

        override fun toString(): String = "ShopListData(list=$list)"

        /**
         * Identity equality makes every rebuilt ShopListData differ from the previous one, so a
         * new emission counts as a change even when its list holds the same items.
         */
        override fun equals(other: Any?): Boolean = this === other
    }

    /**
     * combine reruns this block with the latest value of each source whenever either one emits,
     * and it produces nothing until both have emitted at least once.
     */
    private val dataFlow = (
        shopListRepository.getAllList().combine(
            CartQuantityFlow(cartService.cartState)
        ) { data, cartQuantity ->
            if (data != null) {
                val list = mutableListOf<GenericListItem>().apply {
                    // A null results field yields no list items rather than failing.
                    addAll(
                        data.results?.map { shopListDto ->
                            shopListDto.map(
                                resourceHelper = resourceHelper,
                                listMode = ListMode.PRODUCT,
                                cartQuantity = cartQuantity,
                                cartTrackingProduct = CartTrackingProduct(
                                    fromListId = shopListDto.trackingPropertiesDto?.listId,
                                    trackingLocation = "Product List",
                                    trackingListName = shopListDto.trackingPropertiesDto?.listName
                                )
                            )
                        } ?: emptyList()
                    )

                    // A next page exists, so the load-more item's loadMore is handed to
                    // waitForNextPage before the item is added to the list.
                    if (data.next != null) {
                        val uiData = BlockItemUi.ListLoadMoreUi()
                        shopListRepository.waitForNextPage(uiData.loadMore)
                        add(uiData)
                    }

                    // This is evaluated before the trailing items are added, so it is false when
                    // there are no lists and no load-more item, and the configuration lookup is
                    // then skipped.
                    val dinnerPlannerFeatureActive = !isEmpty() && configurationRepository.isFeatureEnabled(
                        FeatureIdentifier.Experiment.DinnerBuilder
                    )
                    // Empty here means no lists and no next page. For example, results null and
                    // next null leaves only the empty-state model.
                    if (isEmpty()) {
                        val emptyActionScreenModel = EmptyActionScreenModel(
                            message = resourceHelper.getString(R.string.shopping_list_empty_state),
                            buttonText = resourceHelper.getString(R.string.shopping_new_list)
                        )
                        add(emptyActionScreenModel)
                    } else {
                        val uiData = ShopListBottomButtonsUi(
                            showImportButton = dinnerPlannerFeatureActive
                        )
                        add(uiData)
                    }
                }

                // The announcement is built from the whole list, including the load-more item and
                // the trailing item.
                UiModel.Success(
                    data = ShopListData(list = list),
                    accessibilityAnnouncement = list.getAccessibilityAnnouncementString()
                )
            } else {
                // A non-null success means data was already shown, so a later null result is
                // reported as Failed instead of Loading.
                if (state.value.success != null) {
                    UiModel.Failed()
                } else {
                    UiModel.Loading()
                }
            }
        }
    ).dataFlow()

    /**
     * The one-slot extra buffer lets tryEmit succeed without suspending while a subscriber is
     * still handling the previous snackbar.
     */
    private val _snackbarFlow = MutableSharedFlow<TiendaSnackBarUiModel>(extraBufferCapacity = 1)
    val snackbarFlow = _snackbarFlow.asSharedFlow()

    /**
     * Assortment events are ignored on this screen.
     */
    override fun onEvent(event: AssortmentEvent) {

    }

    fun refresh() {
        shopListRepository.refresh()
    }

    fun deleteList(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Loading is shown before the delete runs on the IO dispatcher.
            showLoading()

            if (shopListRepository.deleteList(id = id)) {
                // tryEmit does not suspend, and the refresh event is only sent when deleteList
                // reports success.
                appEventFlow.tryEmit(AppEvent.NeedRefresh(RefreshFrontPageValue.FROM_WEBVIEW))
            }
        }
    }

    /**
     * Delegates straight to the use case without launching a coroutine here, and the same applies
     * to removal below.
     */
    fun addListToCart(list: KolibriListItem) {
        buyableListUseCase.addToCart(list)
    }

    fun removeListFromCart(list: KolibriListItem) {
        buyableListUseCase.removeFromCart(list)
    }
}
