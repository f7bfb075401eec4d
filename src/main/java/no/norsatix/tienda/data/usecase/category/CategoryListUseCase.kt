/*
 * Builds a category screen as a flow of list UI states. It fetches a base list once, then rebuilds
 * it each time the cart state changes so that cart data stays current. For every type except
 * Category, it also adds the extra pages that nextPage loads. These pages are kept per footer id
 * in the shared resultList state flow: nextPage and retry write to it, and applyLoadMoreToList
 * reads it, so each write emits the list again. Any failure in the chain is emitted as
 * DataResult.Error instead of being thrown.
 */
package no.norsatix.tienda.data.usecase.category

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import no.norsatix.tienda.api.model.blocks.BlockDocumentDto
import no.norsatix.tienda.api.model.product.ProductWrapperDto
import no.norsatix.tienda.app.navigation.model.CategoryListParam
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.GenericListUi
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.data.mapper.ProductsListUiMapper
import no.norsatix.tienda.data.mapper.getTitle
import no.norsatix.tienda.data.mapper.mapBlockToListUi
import no.norsatix.tienda.data.mapper.mapCategory
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.mapSuccess
import no.norsatix.tienda.data.repository.cart.CartService
import no.norsatix.tienda.data.repository.components.ComponentsRepository
import no.norsatix.tienda.data.repository.product.ProductRepository
import no.norsatix.tienda.feature.search.model.LoadMore

class CategoryListUseCase(
    private val componentsRepository: ComponentsRepository,
    private val productRepository: ProductRepository,
    private val cartService: CartService,
    private val deeplinkService: DeepLinker,
    private val resourceHelper: ResourceHelper
) {
    /**
     * Holds the pagination state for each footer and is shared by nextPage, retry and the list
     * flow. It is always replaced with a new list rather than changed in place, so the state flow
     * sees a new value and emits.
     */
    private val resultList: MutableStateFlow<List<LoadMore>> = MutableStateFlow(emptyList())

    operator fun invoke(param: CategoryListParam): Flow<DataResult<GenericListUi>> {
        return flow {
            // Fetched once per collection. Only the cart-driven mapping below repeats, so a cart
            // change refreshes the list without fetching it again.
            val baseList = getListResult(param.id, param.type)
            emitAll(
                flow = cartService.cartState.map {
                    it.mapToCartData()
                }.map { cartData ->
                    val listItems = when (baseList) {
                        is CategoryResult.Block -> baseList.blockDocumentDto.mapBlockToListUi(
                            deeplinkService = deeplinkService,
                            resourceHelper = resourceHelper,
                            cartData = cartData,
                        )
                        is CategoryResult.Product -> baseList.productWrapperDto.mapCategory(
                            deeplinkService = deeplinkService,
                            amountType = ProductAmountType.List,
                            cartData = cartData
                        )
                    }
                    GenericListUi(
                        title = getTitle(resourceHelper, dtoTitle = baseList.title, customCategoryUrl = param.id),
                        listItems = listItems
                    )
                }
            )
        }.flatMapLatest {
            // Category lists skip pagination. Other types follow resultList, and flatMapLatest
            // drops the previous pagination mapping whenever a cart change produces a new base
            // list.
            when (param.type) {
                CategoryListParam.Type.Category -> flowOf(it.listItems)
                else -> applyLoadMoreToList(it.listItems, resultList)
            }.map { listItems ->
                it.copy(listItems = listItems)
            }
        }.map<GenericListUi, DataResult<GenericListUi>> {
            DataResult.Success(it)
        }.catch {
            emit(DataResult.Error(it))
        }
    }

    private suspend fun getListResult(id: String, type: CategoryListParam.Type): CategoryResult {
        return when (type) {
            CategoryListParam.Type.GenericCategory,
            CategoryListParam.Type.Category -> componentsRepository.getProductCategoryById(
                categoryId = id,
                isCustomUrl = type == CategoryListParam.Type.GenericCategory
            ).let { CategoryResult.Block(it.title.orEmpty(), it) }
            // id.toInt() throws on a non-numeric id, and catch in invoke turns that into an Error.
            // A failed repository result instead falls back to an empty title and an empty
            // ProductWrapperDto, so the screen shows an empty list rather than an Error.
            CategoryListParam.Type.BrandCategory -> productRepository
                .getBrandProducts(id.toInt())
                .mapSuccess { CategoryResult.Product(it.name.orEmpty(), it) }
                .dataOrNull ?: CategoryResult.Product("", ProductWrapperDto())
            CategoryListParam.Type.CustomCategory -> productRepository
                .getProducts(urlPostFix = id)
                .mapSuccess { CategoryResult.Product(it.name.orEmpty(), it) }
                .dataOrNull ?: CategoryResult.Product("", ProductWrapperDto())
        }
    }

    /**
     * Marks the footer as loading, creating its entry if there is none, then fetches the page. The
     * page's results are appended to that footer's items. The next url is kept only when hasMore
     * is true, so a null result or hasMore false clears it, which hides the button. Returns 0.
     */
    suspend fun nextPage(
        id: String,
        url: String,
        excludedIds: List<String>? = null
    ): Int {
        updateMoreResult(
            id,
            { LoadMore(id = id, isLoading = true, nextUrl = url, items = emptyList()) },
            { it.copy(isLoading = true) }
        )
        val result = componentsRepository.getMoreProducts(url, excludedIds)
        updateMoreResult(id, change = { loadMore ->
            val next = if (result?.hasMore == true) result.next else null
            val newList = loadMore.items.toMutableList().apply { addAll(result?.results.orEmpty()) }
            loadMore.copy(
                nextUrl = next,
                isLoading = false,
                items = newList
            )
        })
        return 0
    }

    /**
     * Clears every loaded page and loading flag, so each footer falls back to the base list on the
     * next emission.
     */
    fun retry() {
        resultList.value = emptyList()
    }

    // Updates each list footer that has loaded pages and inserts the loaded products before it.
    private fun applyLoadMoreToList(
        items: List<GenericListItem>,
        loadMore: Flow<List<LoadMore>>
    ): Flow<List<GenericListItem>> {
        return loadMore.map { moreList ->
            if (moreList.isEmpty()) return@map items
            // Pairs each footer that has a matching LoadMore entry with its position. For example,
            // items [A, Footer(x)] with an entry for x gives [(1, Footer(x))].
            val listFooterIndexes = items.mapIndexedNotNull { index, item ->
                if (item is BlockItemUi.ListFooterUi && moreList.any { it.id == item.id }) {
                    index to item
                } else null
            }
            if (listFooterIndexes.isEmpty()) return@map items
            val newList = items.toMutableList()
            listFooterIndexes.forEach { (index, item) ->
                val loadMoreModel = moreList.first { it.id == item.id }
                // With no next url the footer shows NoButton. Otherwise an ActionButton keeps its
                // look and has its LoadMore navigation url replaced. Any other button type becomes
                // NoButton.
                val button = when {
                    loadMoreModel.nextUrl.isNullOrEmpty() -> BlockButtonUi.NoButton
                    else -> (item.button as? BlockButtonUi.ActionButton)?.let { action ->
                        action.copy(
                            navigation = when(val nav = action.navigation) {
                                is Navigation.Action.LoadMore -> nav.copy(url = loadMoreModel.nextUrl)
                                else -> nav
                            }
                        )
                    } ?: BlockButtonUi.NoButton
                }
                newList[index] = item.copy(
                    button = button,
                    isLoadingMore = loadMoreModel.isLoading
                )
                // Loaded products go just before their footer and are mapped with the cart value
                // read at this moment. For example, [A, Footer(x)] with items [p1, p2] becomes [A,
                // p1, p2, Footer(x)].
                if (loadMoreModel.items.isNotEmpty()) {
                    newList.addAll(
                        index = index,
                        elements = ProductsListUiMapper.map(
                            productsList = loadMoreModel.items,
                            cartData = cartService.cartState.value.mapToCartData()
                        )
                    )
                }
            }
            newList
        }
    }


    /**
     * Inserts or updates by id: create runs only when no entry matches, and change is applied to
     * the new entry as well. The default create gives an empty entry that is not loading.
     */
    private fun updateMoreResult(
        categoryId: String,
        create: () -> LoadMore = {
            LoadMore(id = categoryId, isLoading = false, nextUrl = null, items = emptyList())
        },
        change: (LoadMore) -> LoadMore
    ) {
        val newList = resultList.value.toMutableList()
        val index = newList.indexOfFirst { it.id == categoryId }
        if (index >= 0) {
            newList[index] = change(newList[index])
        } else {
            newList.add(change(create()))
        }
        resultList.value = newList
    }

    /**
     * The result of getListResult. title feeds the screen title, Block carries a document from
     * ComponentsRepository, and Product carries a product wrapper from ProductRepository.
     */
    sealed class CategoryResult {
        abstract val title: String

        data class Block(
            override val title: String,
            val blockDocumentDto: BlockDocumentDto
        ) : CategoryResult()

        data class Product(
            override val title: String,
            val productWrapperDto: ProductWrapperDto
        ) : CategoryResult()
    }
}
