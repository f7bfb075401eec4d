/*
 * Loads replacement options for a product the user wants to swap, and turns them into list items
 * for the screen. Each request in productToChangeInputFlow starts a fetch chosen by its mode.
 * Recipe mode writes ingredient alternatives straight into changeProductState. The other modes put
 * related products into relatedProducts, where a combine with the cart and the current request
 * maps them into changeProductState, shown as outputFlow. Later, findIngredientResult and
 * findProductResult resolve a tapped item from the cached lists, and cart cases with no
 * alternative are sent on alternateSelected.
 */
package no.norsatix.tienda.feature.products.changeproduct

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapNotNull
import no.norsatix.tienda.api.model.product.ProductDto
import no.norsatix.tienda.api.model.recipe.IngredientDto
import no.norsatix.tienda.app.navigation.model.ChangeProductMode
import no.norsatix.tienda.app.navigation.model.ProductToBeChanged
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.repository.cart.CartService
import no.norsatix.tienda.data.repository.isValidId
import no.norsatix.tienda.data.repository.product.ProductRepository
import no.norsatix.tienda.data.repository.recipe.RecipeRepository
import no.norsatix.tienda.data.usecase.base.BaseUseCase
import no.norsatix.tienda.feature.products.detail.isLimitedBySelectedSlot
import timber.log.Timber

class ChangeProductUseCase(
    private val productRepository: ProductRepository,
    private val recipeRepository: RecipeRepository,
    private val resourceHelper: ResourceHelper,
    private val cartService: CartService,
) : BaseUseCase<List<GenericListItem>> {

    /**
     * Ingredient alternatives from the latest recipe fetch, read by findIngredientResult; null
     * until a recipe fetch succeeds and cleared on every new request.
     */
    private var ingredients: List<IngredientDto>? = null
    /**
     * Related products from the latest successful fetch, read by findProductResult; cleared on
     * every new request.
     */
    private var products: List<ProductDto>? = null

    /**
     * Replay 1 keeps the latest request, so collectors that start later still receive it: the
     * combine, the fetch loop in registerUseCase and retry.
     */
    internal val productToChangeInputFlow = MutableSharedFlow<ProductToBeChanged>(
        replay = 1,
        extraBufferCapacity = 1,
    )

    private val changeProductState = MutableStateFlow<DataResult<List<GenericListItem>>>(DataResult.Loading)

    /**
     * With no replay and one extra slot, tryEmit does not suspend; if a result is still waiting
     * for a collector, a second tryEmit returns false and that result is lost.
     */
    internal val alternateSelected = MutableSharedFlow<ProductChangeResult>(extraBufferCapacity = 1)

    /**
     * Feeds the combine; Loading here makes the combine publish Loading.
     */
    private val relatedProducts = MutableStateFlow<DataResult<List<ProductDto>>>(DataResult.Loading)

    /**
     * Clears both caches first, so a lookup cannot match items from the previous request while
     * this one loads.
     */
    private suspend fun fetchProductWithAlternatives(productToBeChanged: ProductToBeChanged) {
        ingredients = null
        products = null
        relatedProducts.value = DataResult.Loading

        when (productToBeChanged.changeProductMode) {
            ChangeProductMode.Cart -> fetchRelatedProductsCart(productToBeChanged)
            ChangeProductMode.Recipe -> fetchRecipeAlternatives(productToBeChanged)
            ChangeProductMode.ListOrDinner, ChangeProductMode.LongPressAlternatives -> fetchRelatedProducts(productToBeChanged)
        }
    }

    private suspend fun fetchRecipeAlternatives(productToBeChanged: ProductToBeChanged) {
        // Both ids must pass isValidId before the non-null assertions below.
        if (!productToBeChanged.ingredientId.isValidId() || !productToBeChanged.recipeId.isValidId()) {
            changeProductState.value = DataResult.Error()
            return
        }

        when (val result = recipeRepository.getIngredientsAlternatives(
            productToBeChanged.recipeId!!,
            productToBeChanged.ingredientId!!,
        )) {
            is DataResult.Error -> {
                changeProductState.value = DataResult.Error()
            }

            is DataResult.Success -> {
                // Cached so a later tap can be resolved by findIngredientResult.
                ingredients = result.data
                changeProductState.value =
                    DataResult.Success(result.data.mapIngredients(productToBeChanged))
            }

            is DataResult.Loading -> {}
        }
    }

    private suspend fun fetchRelatedProducts(productToBeChanged: ProductToBeChanged) {
        when (val result = productRepository.getRelatedProducts(productToBeChanged.product.id)) {
            is DataResult.Error -> {
                // Errors skip relatedProducts, which stays Loading, and go straight to the output.
                changeProductState.value = DataResult.Error()
            }

            is DataResult.Success -> {
                products = result.data.results
                // Setting this re-runs the combine, which maps the list with the current cart.
                relatedProducts.value = DataResult.Success(result.data.results)
            }

            is DataResult.Loading -> {}
        }
    }

    private suspend fun fetchRelatedProductsCart(changeProduct: ProductToBeChanged) {
        val response = productRepository.getRelatedProducts(changeProduct.product.id)

        when (response) {
            is DataResult.Error -> {
                changeProductState.value = DataResult.Error()
            }

            is DataResult.Success -> {
                // The list is kept only if at least one product is available; for example, three
                // results that are all unavailable go to the else branch, and relatedProducts
                // stays Loading.
                if (response.data.results.any { it.availability?.isAvailable == true }) {
                    products = response.data.results
                    relatedProducts.value = DataResult.Success(response.data.results)
                } else {
                    // No available alternatives: report the product's category instead
                    val productDto =
                        productRepository.getProductDetail(changeProduct.product.id, "cart")
                            .dataOrNull
                    // Null if the detail call failed or the product has no category items.
                    val productCategory = productDto?.categoryItems?.firstOrNull()
                    alternateSelected.tryEmit(
                        ProductChangeResult.NoAlternative(
                            productId = changeProduct.product.id,
                            productCategory = productCategory,
                            isLimitedBySelectedSlot = changeProduct.product.isLimitedBySelectedSlot(),
                        ),
                    )
                }
            }

            is DataResult.Loading -> {}
        }
    }

    /**
     * Emits only after all three sources have a value: a non-null cart, a related-products result
     * and a replayed request. Recipe mode never loads relatedProducts, so it is skipped here.
     */
    private suspend fun subscribeToRelatedProductsWithCartQuantity() {
        // cartState values that map to null are filtered out, so no mapping happens until cart
        // data exists.
        combine(
            cartService.cartState.mapNotNull { it.mapToCartData() },
            relatedProducts,
            productToChangeInputFlow,
        ) { cartData, dataResult, changeProduct ->
            if (changeProduct.changeProductMode == ChangeProductMode.Recipe) return@combine
            when (dataResult) {
                is DataResult.Error -> {
                    changeProductState.value =
                        DataResult.Error(dataResult.exception, dataResult.description, dataResult.errorBody)
                    return@combine
                }

                is DataResult.Loading -> {
                    changeProductState.value = DataResult.Loading
                    return@combine
                }

                is DataResult.Success -> {}
            }
            // An empty success in cart mode is reported as NoAlternative with no category, unlike
            // the fetch path, which looks up the category.
            if (dataResult.data.isEmpty() && changeProduct.changeProductMode == ChangeProductMode.Cart) {
                Timber.d("Failed to load alternative products. No alternatives")
                alternateSelected.tryEmit(
                    ProductChangeResult.NoAlternative(
                        productId = changeProduct.product.id,
                    ),
                )
                return@combine
            }
            // Each alternative is mapped with the current cart data, so list amounts follow cart
            // changes whenever cartState emits again.
            changeProductState.value = DataResult.Success(
                data = dataResult.data.mapAlternativeProducts(
                    productToBeChanged = changeProduct.product,
                    resourceHelper = resourceHelper,
                    amountType = when (changeProduct.changeProductMode) {
                        // Long-press requests get their own amount type; Cart and ListOrDinner
                        // both use Change.
                        ChangeProductMode.LongPressAlternatives -> ProductAmountType.LongPressChange
                        else -> ProductAmountType.Change
                    },
                    cartData = cartData,
                ),
            )
        }.collect()
    }

    /**
     * Returns null when no recipe alternatives are cached or none has the given product id.
     */
    fun findIngredientResult(ingredientId: Int, productId: Int): ProductChangeResult.Ingredient? {
        val candidates = ingredients ?: return null
        return candidates.find { it.product?.productId == productId }?.let {
            ProductChangeResult.Ingredient(ingredientId, it)
        }
    }

    fun findProductResult(
        productToBeChanged: ProductToBeChanged,
        productId: Int,
    ): ProductChangeResult.Product? {
        // Returns null only when nothing is cached; first below throws NoSuchElementException if
        // no cached product has productId, so callers must pass an id taken from the shown list.
        val candidates = products ?: return null
        return candidates.first { it.productId == productId }.let {
            ProductChangeResult.Product(
                productToBeChanged.product.id,
                productToBeChanged.recipeId,
                productToBeChanged.listId,
                it,
            )
        }
    }

    override suspend fun registerUseCase() {
        // Runs both loops on IO. withContext waits for its child coroutines, and both collect
        // flows that do not complete on their own, so this call suspends for as long as the
        // caller's coroutine is active.
        withContext(Dispatchers.IO) {
            launch {
                // Each request, including the one replayed at subscription, triggers a new fetch.
                productToChangeInputFlow.collect {
                    fetchProductWithAlternatives(it)
                }
            }
            launch {
                subscribeToRelatedProductsWithCartQuantity()
            }
        }
    }

    override suspend fun retry() {
        // Shows Loading at once; the collect then gets the replayed latest request and fetches it
        // again, then keeps suspending and fetching each later request.
        changeProductState.value = DataResult.Loading
        productToChangeInputFlow.collect {
            fetchProductWithAlternatives(it)
        }
    }

    /**
     * Gives out the mutable state itself, so any holder can also write to it.
     */
    override val outputFlow: MutableStateFlow<DataResult<List<GenericListItem>>>
        get() = changeProductState
}
