/*
 * Builds the unavailable-products screen model from the cart repository's state stream and sends
 * the user's change and delete actions back to that repository. `registerUseCase` starts the
 * collection: it suspends while `cartState` emits and writes each mapped result into one
 * `MutableStateFlow`, which is exposed as `outputFlow`. `deleteAll` reads the latest value of that
 * flow, so it only acts once a list of unavailable products has been published. `retry` resets the
 * flow to Loading and asks the repository to refresh the cart.
 */
package no.norsatix.tienda.feature.cart.unavailableProducts

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.product.ProductDto
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.repository.cart.CartService
import no.norsatix.tienda.data.repository.cart.CartStateFailed
import no.norsatix.tienda.data.repository.cart.CartStateLoading
import no.norsatix.tienda.data.repository.cart.CartStateRequestOnGoing
import no.norsatix.tienda.data.repository.cart.CartStateSuccess
import no.norsatix.tienda.data.usecase.base.BaseUseCase

class UnavailableProductsUseCase(
    private val cartRepository: CartService,
    private val resourceHelper: ResourceHelper
) : BaseUseCase<UnavailableProductsModel> {

    private val unavailableProductsState =
        MutableStateFlow<DataResult<UnavailableProductsModel>>(DataResult.Loading)

    override val outputFlow get() = unavailableProductsState

    private suspend fun fetchUnavailableProducts() {
        // `deletedItems` is read as a snapshot each time `cartState` emits. A change to
        // `deletedItems` alone produces no new model until the cart state emits again.
        cartRepository.cartState.map { cartState ->
            val deletedItems = cartRepository.deletedItems.value
            when (cartState) {
                is CartStateSuccess -> {
                    val deletedProducts =
                        transformUnavailableProducts(
                            cartState,
                            deletedItems,
                            resourceHelper
                        )
                    // An empty result means every unavailable item has been changed or removed.
                    // The screen then shows a resolved notice with a continue button instead of
                    // the list.
                    if (deletedProducts.isEmpty()) {
                        DataResult.Success(
                            UnavailableProductsModel.UnavailableProductsRemoved(
                                noticeHeading = resourceHelper.getString(R.string.unavailable_products_resolved_title),
                                noticeText = resourceHelper.getString(R.string.unavailable_products_resolved_message),
                                continueButtonLabel = resourceHelper.getString(R.string.unavailable_products_continue_button_title)
                            )
                        )
                    } else {
                        // This branch has no heading, only the description text, the products and
                        // the back and remove-all labels.
                        DataResult.Success(
                            UnavailableProductsModel.HasUnavailableProducts(
                                noticeHeading = null,
                                noticeText = resourceHelper.getString(R.string.unavailable_products_header_description),
                                products = deletedProducts,
                                backButtonLabel = resourceHelper.getString(R.string.unavailable_products_back_to_cart_button_title),
                                removeAllButtonLabel = resourceHelper.getString(R.string.unavailable_products_remove_all_button_title),
                            )
                        )
                    }
                }
                is CartStateFailed -> {
                    DataResult.Error(cartState.error)
                }
                is CartStateLoading,
                is CartStateRequestOnGoing -> {
                    // Both an initial load and an in-flight cart request show as Loading. The list
                    // is therefore hidden while a change or delete is being processed.
                    DataResult.Loading
                }
            }
        }.collect(unavailableProductsState)
    }

    fun changeProduct(
        productIdChangedFrom: Int,
        recipeId: Int?,
        listId: Int?,
        productChangedTo: ProductDto
    ) {
        cartRepository.changeProduct(productIdChangedFrom, recipeId, listId, productChangedTo)
    }

    /**
     * This does nothing unless the current value is a success holding `HasUnavailableProducts`.
     * Loading, Error or the resolved model are all ignored. Only `ProductListItem` entries in the
     * list are passed on for deletion.
     */
    fun deleteAll() {
        (unavailableProductsState.value.dataOrNull as? UnavailableProductsModel.HasUnavailableProducts)?.let { model ->
            val unavailableProducts =
                model.products.filterIsInstance<ProductListItem>()
            cartRepository.deleteAllOfEach(unavailableProducts)
        }
    }

    fun deleteOne(cartItemToBeRemoved: ProductListItem) {
        // Removes the whole quantity of the product for the list and recipe recorded in its
        // tracking data.
        cartRepository.deleteAllOfItem(
            productId = cartItemToBeRemoved.id,
            listId = cartItemToBeRemoved.cartTrackingProduct.fromListId,
            recipeId = cartItemToBeRemoved.cartTrackingProduct.fromListRecipeId
        )
    }

    override suspend fun registerUseCase() {
        fetchUnavailableProducts()
    }

    override suspend fun retry() {
        // Setting Loading first makes the screen leave any error state at once, before the
        // repository responds.
        unavailableProductsState.value = DataResult.Loading
        cartRepository.updateCart()
    }
}
