/*
 * Keeps the editable state of a dinner list being created or edited and publishes it as DataResult
 * values through ui. registerUseCase starts two IO coroutines: one loads the list details in edit
 * mode, asks for the first suggestions and then merges every repository suggestion state into the
 * model; the other debounces typed names in create mode and reloads suggestions for them. The add,
 * remove, replace and amount methods rewrite uiModel as a new copy, send an analytics add or
 * remove event and publish the copy. createList and modifyList save the selection and emit PopBack
 * on success, and a snapshot taken after loading details decides the discard prompt in edit mode.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder

import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.UUID
import kotlin.math.abs
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.analytics.events.context.DinnerListContext
import no.norsatix.tienda.analytics.events.context.LocationContext
import no.norsatix.tienda.analytics.events.context.ProductAndQuantity
import no.norsatix.tienda.analytics.events.dinner.AddToDinnerEvent
import no.norsatix.tienda.analytics.events.dinner.DinnerBuilderCompleteEvent
import no.norsatix.tienda.analytics.events.dinner.DinnerBuilderDismissEvent
import no.norsatix.tienda.analytics.events.dinner.OpenDinnerBuilderEvent
import no.norsatix.tienda.analytics.events.dinner.RemoveFromDinnerEvent
import no.norsatix.tienda.analytics.events.model.ChangeDinnerListEventData
import no.norsatix.tienda.api.model.product.ProductDto
import no.norsatix.tienda.api.model.product.toDto
import no.norsatix.tienda.api.model.shoplist.ShopListDto
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.data.mapper.ProductsListUiMapper
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.mapSuccess
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.repository.cart.ChangeCartAmountService
import no.norsatix.tienda.data.repository.shoplist.ShopListRepository
import no.norsatix.tienda.data.usecase.base.BaseUseCase
import no.norsatix.tienda.feature.recipe.dinnerBuilder.model.DinnerBuilderUseCaseModel
import no.norsatix.tienda.feature.recipe.dinnerBuilder.model.DinnerMode
import no.norsatix.tienda.feature.recipe.dinnerBuilder.model.DinnerNameModel

class DinnerBuilderUseCase(
    private val repository: DinnerBuilderRepository,
    private val changeCartAmountService: ChangeCartAmountService,
    private val appEvents: MutableSharedFlow<AppEvent<*>>,
    private val analytics: AnalyticsHelper,
    private val dinnerMode: DinnerMode,
    private val shopListRepository: ShopListRepository,
) : BaseUseCase<DinnerBuilderUseCaseModel> {

    /**
     * Copy of the model right after the list details loaded. It stays null in create mode and
     * until the details load, and it gates the suggestion collector in register and the edit-mode
     * comparison in shouldShowDiscardConfirmation.
     */
    private var uiModelBeforeChanges: DinnerBuilderUseCaseModel? = null

    /**
     * Single source of truth for the screen; every change replaces it with a copy and then
     * publishes it to ui. The session id is created once per use case and ties all analytics
     * events of this builder together.
     */
    private var uiModel =
        DinnerBuilderUseCaseModel(
            name = "",
            builderSessionId = UUID.randomUUID().toString(),
            dinnerMode = dinnerMode,
        )

    /**
     * Starts as Loading until the first suggestion state or a user action publishes a model.
     */
    val ui = MutableStateFlow<DataResult<DinnerBuilderUseCaseModel>>(DataResult.Loading)
    /**
     * Only written in create mode. Its initial empty value is skipped by drop(1) in listenToName.
     */
    private val nameFlow = MutableStateFlow("")

    override val outputFlow: Flow<DataResult<DinnerBuilderUseCaseModel>>
        get() = ui

    init {
        // Edit mode tracks its open event later, in requestListDetails, once the list name and
        // items are known.
        if (dinnerMode is DinnerMode.Create) {
            analytics.track(
                OpenDinnerBuilderEvent(
                    uiModel.builderSessionId,
                    "create",
                    LocationContext("Dinner Builder"),
                    createDinnerListContext(),
                ),
            )
        }
    }

    override suspend fun registerUseCase() {
        withContext(Dispatchers.IO) {
            // retry runs before register in the same coroutine, so edit-mode details are requested
            // before collection starts. The early return inside retry only leaves retry, so
            // register still runs after a failed load.
            launch {
                retry()
                register()
            }
            // Runs alongside the suggestion collector because collect on nameFlow never finishes.
            launch { listenToName() }
        }
    }

    private suspend fun register() {
        // Titles are read once; a failed fetch leaves dinnerTitles null.
        val titles = repository.getDinnerTitles().dataOrNull
            ?.let { DinnerNameModel(it.toImmutableList()) }
        // Each repository state is merged into the current uiModel, and uiModel is reassigned so
        // that later edits build on the merged suggestions rather than on a stale copy. In edit
        // mode they wait for the list details, so a failed load keeps its error shown.
        repository.state.filter { dinnerMode !is DinnerMode.Edit || uiModelBeforeChanges != null }.map { result ->
            result.mapSuccess { suggestions ->
                uiModel = uiModel.mapWithResult(suggestions, null).copy(
                    dinnerTitles = titles,
                )
                // The merged model is both stored and emitted, so the next action copies from it.
                uiModel
            }
        }.collect {
            ui.value = it
        }
    }

    suspend fun addItemToSelected(item: ProductListItem) {
        // Prefers the suggestion instance with the same id, so that the subtraction from nextList
        // below matches by equality; an item from elsewhere is added as passed and removes
        // nothing.
        val dinner = uiModel.nextList.firstOrNull { it.id == item.id } ?: item
        // Every added item starts at an amount of 1, and nextUrl is cleared so the next suggestion
        // request starts from the first page.
        uiModel = uiModel.copy(
            selectedList = uiModel.selectedList + dinner.copy(stuck = 1, amountType = ProductAmountType.DinnerSelected),
            nextList = uiModel.nextList - dinner,
            cleanReload = false,
            nextUrl = null,
        )
        trackChange(dinner.id, 1)
        ui.value = DataResult.Success(uiModel)
    }

    suspend fun addItemToSelectedFromSearch(item: ProductListItem) {
        val dinner = uiModel.nextList.firstOrNull { it.id == item.id } ?: item
        // Same as addItemToSelected, but it marks a clean reload and asks for new suggestions
        // right away, with the new item's id among the excluded ones.
        uiModel = uiModel.copy(
            selectedList = uiModel.selectedList + dinner.copy(stuck = 1, amountType = ProductAmountType.DinnerSelected),
            nextList = uiModel.nextList - dinner,
            cleanReload = true,
            nextUrl = null,
        )
        trackChange(dinner.id, 1)
        ui.value = DataResult.Success(uiModel)
        loadNextPageSuggestions()
    }

    suspend fun removeItemFromSelected(item: ProductListItem) {
        // Falls back to the passed item when its id is not selected; the subtraction then removes
        // nothing, but the item is still queued for deletion.
        val dinnerItem = uiModel.selectedList.firstOrNull { it.id == item.id } ?: item
        uiModel = uiModel.copy(
            selectedList = uiModel.selectedList - dinnerItem,
            cleanReload = false,
            nextUrl = null,
            toDeleteOnSave = uiModel.toDeleteOnSave + dinnerItem,
        )
        // Removal is tracked with the whole amount, e.g. an item with stuck 3 sends a remove event
        // with quantity 3.
        trackChange(dinnerItem.id, -dinnerItem.stuck)
        ui.value = DataResult.Success(uiModel)
    }

    suspend fun replaceItem(replacedId: Int, dto: ProductDto) {
        // Unknown ids are ignored without any event or publish.
        val oldItem = uiModel.selectedList.firstOrNull { it.id == replacedId }
            ?: return
        // The replacement takes the same position, so the list order the user sees does not
        // change.
        val index = uiModel.selectedList.indexOf(oldItem)
        // A suggestion with the product id is reused; otherwise the DTO is mapped into a selected
        // item carrying this session's tracking context.
        val newItem = uiModel.nextList.firstOrNull { it.id == dto.productId }
            ?: with(ProductsListUiMapper) {
                dto.toProductUiItem(
                    ProductAmountType.DinnerSelected,
                    true,
                    fromSourceName = "Dinner Builder",
                    trackingBuilderSessionUUID = uiModel.builderSessionId,
                    dinnerListContext = createDinnerListContext(),
                    stuck = oldItem.stuck,
                )
            }
        val updatedSelectedList = uiModel.selectedList.toMutableList()
        updatedSelectedList[index] = newItem.copy(stuck = oldItem.stuck)
        // The replaced item goes to toDeleteOnSave so a save in edit mode removes it from the
        // stored list.
        val updatedToDeleteOnSave = uiModel.toDeleteOnSave + oldItem
        uiModel = uiModel.copy(
            selectedList = updatedSelectedList,
            nextList = uiModel.nextList - newItem,
            nextUrl = null,
            toDeleteOnSave = updatedToDeleteOnSave,
        )
        // Only an add event for the new product is sent, with the old amount, e.g. replacing an
        // item at stuck 2 tracks an add of 2.
        trackChange(newItem.id, oldItem.stuck)
        ui.value = DataResult.Success(uiModel)
    }

    suspend fun changeStuck(
        item: ProductListItem,
        stuck: Int,
    ) {
        // Every entry with the item's id gets the new amount, and entries at zero or below are
        // dropped.
        val selectedList = uiModel.selectedList
            .changeStuck(item, stuck)
            .filter { it.stuck > 0 }
        // items whose amount drops to zero are deleted from the saved list
        val removedItems = if (stuck == 0) {
            uiModel.selectedList.filter { it.id == item.id }
        } else {
            emptyList()
        }
        uiModel = uiModel.copy(
            selectedList = selectedList,
            cleanReload = false,
            toDeleteOnSave = uiModel.toDeleteOnSave + removedItems,
        )
        // The delta uses the passed item's amount, e.g. going from 3 to 1 gives -2 and a remove
        // event with quantity 2.
        trackChange(item.id, stuck - item.stuck)
        ui.value = DataResult.Success(uiModel)
    }

    suspend fun nameUpdated(name: String) {
        // In create mode the name goes through the debounced flow, which also reloads suggestions;
        // edit mode stores it at once and keeps the suggestions.
        if (uiModel.dinnerMode is DinnerMode.Create) {
            nameFlow.value = name
            return
        }
        uiModel = uiModel.copy(name = name)
        ui.value = DataResult.Success(uiModel)
    }

    suspend fun descriptionUpdated(description: String) {
        // Links are derived from the text on every change, so the stored links always match the
        // stored description.
        val descriptionLinks = parseDescriptionLinks(description)
        uiModel = uiModel.copy(
            description = description,
            descriptionLinks = descriptionLinks,
        )
        ui.value = DataResult.Success(uiModel)
    }

    suspend fun modifyList() {
        // The loading flag is published before the request so the screen can show progress during
        // the save.
        uiModel = uiModel.copy(listCreationLoading = true)
        ui.value = DataResult.Success(uiModel)
        val listId = (dinnerMode as? DinnerMode.Edit)?.listId
            ?: return

        // Sends the current name, description and selection plus the items queued in
        // toDeleteOnSave.
        val result = repository.modifyList(
            uiModel.name,
            listId,
            uiModel.description,
            uiModel.selectedList,
            uiModel.toDeleteOnSave,
            uiModel.builderSessionId,
        )
        // The cleared flag is only stored here; on error the error result is published instead of
        // the model.
        uiModel = uiModel.copy(listCreationLoading = false)
        when (result) {
            is DataResult.Success -> {
                // The shop list cache for this id is replaced with the returned list, so other
                // screens see the saved version.
                shopListRepository.updateList(listId) { _ ->
                    result.data as ShopListDto
                }
                result.mapSuccess {
                    appEvents.emit(AppEvent.PopBack)
                }
            }

            is DataResult.Error -> ui.value = result
            is DataResult.Loading -> Unit
        }
    }

    /**
     * Returns the repository's answer in edit mode and false in create mode, where there is no
     * list to delete.
     */
    suspend fun deleteList() = (dinnerMode as? DinnerMode.Edit)
        ?.listId
        ?.let { shopListRepository.deleteList(it) }
        ?: false

    suspend fun createList(addToCart: Boolean) {
        uiModel = uiModel.copy(listCreationLoading = true)
        ui.value = DataResult.Success(uiModel)
        val result = repository.createList(
            uiModel.name,
            uiModel.description,
            uiModel.selectedList,
            uiModel.builderSessionId,
        )
        uiModel = uiModel.copy(listCreationLoading = false)
        when (result) {
            is DataResult.Success -> result.mapSuccess { shopList ->
                if (addToCart) {
                    uiModel.selectedList
                        .addToCart(changeCartAmountService, shopList.id)
                }
                appEvents.emit(AppEvent.PopBack)
            }

            is DataResult.Error -> ui.value = result
            is DataResult.Loading -> Unit
        }
    }

    suspend fun refreshSuggestionsClicked() {
        // The current nextUrl is kept, unlike the name and add paths, which clear it.
        uiModel = uiModel.copy(cleanReload = true)
        ui.value = DataResult.Success(uiModel)
        loadNextPageSuggestions()
    }

    override suspend fun retry() {
        // A failed list load stops here: no suggestions are requested for an empty list.
        (dinnerMode as? DinnerMode.Edit)
            ?.let { if (!requestListDetails(it.listId)) return }
        loadNextPageSuggestions()
    }

    @OptIn(FlowPreview::class)
    private suspend fun listenToName() {
        // debounce waits 300 ms after the last change, so typing "pasta" quickly triggers one
        // reload for the final text. StateFlow also skips a name equal to the previous one.
        nameFlow
            .drop(1)
            .debounce(300.milliseconds)
            .collect { name ->
                uiModel = uiModel.copy(
                    name = name,
                    cleanReload = true,
                    nextUrl = null,
                )
                ui.value = DataResult.Success(uiModel)
                loadNextPageSuggestions()
            }
    }

    /**
     * Returns false when the list details failed to load; the error is then shown.
     */
    private suspend fun requestListDetails(listId: Int): Boolean {
        when (val result = shopListRepository.getListDetail(listId)) {
            is DataResult.Error -> {
                // Copies the error fields into a new Error so ui holds the model's result type.
                ui.value = DataResult.Error(result.exception, result.description, result.errorBody)
                return false
            }

            // Loading returns true without a snapshot, so in edit mode register keeps waiting for
            // one.
            DataResult.Loading -> return true
            is DataResult.Success -> uiModel = uiModel.mapWithResult(null, result.data)
        }
        // toList gives the snapshot its own list, so the comparison with later selections works on
        // a separate copy.
        uiModelBeforeChanges = uiModel.copy(
            selectedList = uiModel.selectedList.toList(),
        )
        analytics.track(
            OpenDinnerBuilderEvent(
                uiModel.builderSessionId,
                "edit",
                LocationContext("Dinner Builder"),
                createDinnerListContext(),
            ),
        )
        return true
    }

    private suspend fun loadNextPageSuggestions() {
        // The return value is not used; register publishes whatever repository.state emits.
        // Selected ids are passed so the request knows the current selection.
        repository.loadProductSuggestions(
            uiModel.name,
            uiModel.selectedList.map { it.id },
            uiModel.nextUrl,
        )
    }

    /**
     * Positive deltas send an add event and all other deltas, including zero, send a remove event;
     * the event quantity is always the absolute value.
     */
    private fun trackChange(productId: Int, stuckDelta: Int) {
        val listId = (dinnerMode as? DinnerMode.Edit)?.listId
        val listData = ChangeDinnerListEventData(
            uiModel.builderSessionId,
            productId,
            abs(stuckDelta),
            listId,
            createDinnerListContext(),
            LocationContext("Dinner Builder"),
        )

        if (stuckDelta > 0) {
            analytics.track(AddToDinnerEvent(listData))
        } else {
            analytics.track(RemoveFromDinnerEvent(listData))
        }
    }

    /**
     * Builds a snapshot of the current session, name, list id (null in create mode) and each
     * selected product with its amount for analytics.
     */
    fun createDinnerListContext(): DinnerListContext {
        val listId = (dinnerMode as? DinnerMode.Edit)?.listId
        return DinnerListContext(
            uiModel.builderSessionId,
            uiModel.name,
            listId,
            uiModel.selectedList.map {
                ProductAndQuantity(
                    it.id,
                    it.stuck,
                )
            },
        )
    }

    fun shouldShowDiscardConfirmation(): Boolean {
        val shouldShow = when (uiModel.dinnerMode) {
            is DinnerMode.Create -> {
                // In create mode the name is only stored after the 300 ms debounce, so text typed
                // just before leaving may not count yet.
                uiModel.name.isNotBlank() ||
                        uiModel.selectedList.isNotEmpty()
            }

            is DinnerMode.Edit -> {
                // Compares with the snapshot taken after loading; while it is null every
                // comparison differs, so the prompt is shown.
                uiModelBeforeChanges?.selectedList != uiModel.selectedList ||
                        uiModelBeforeChanges?.name != uiModel.name ||
                        uiModelBeforeChanges?.description != uiModel.description
            }
        }
        return shouldShow
    }

    fun trackComplete() {
        val mode = when (uiModel.dinnerMode) {
            is DinnerMode.Create -> "create"
            is DinnerMode.Edit -> "edit"
        }
        analytics.track(
            DinnerBuilderCompleteEvent(
                uiModel.builderSessionId,
                mode,
                LocationContext("Dinner Builder"),
                createDinnerListContext(),
            ),
        )
    }

    fun trackDiscard() {
        val mode = when (uiModel.dinnerMode) {
            is DinnerMode.Create -> "create"
            is DinnerMode.Edit -> "edit"
        }
        analytics.track(
            DinnerBuilderDismissEvent(
                uiModel.builderSessionId,
                mode,
                "builder",
                LocationContext("Dinner Builder"),
                createDinnerListContext(),
            ),
        )
    }

    private fun List<ProductListItem>.changeStuck(
        item: ProductListItem,
        stuck: Int,
    ) = toMutableList()
        .apply {
            replaceAll {
                if (it.id == item.id) it.copy(stuck = stuck) else it
            }
        }

    private fun List<ProductListItem>.addToCart(
        changeCartAmountService: ChangeCartAmountService,
        shopListId: Int,
    ) {
        this.forEach {
            // Each item is added once with its amount as quantity and tagged with the saved list's
            // id.
            changeCartAmountService.increaseQuantity(
                it.cartTrackingProduct
                    .toDto(it.id, it.title, it.productPrice.price, it.currency, it.stuck)
                    .copy(productListId = shopListId),
            )
        }
    }
}
