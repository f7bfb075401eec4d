/*
 * Turns the block list from the use case into UI items that are merged with cart state and with
 * the ids of closed tips, and exposes them as blockFlow. Every change goes into dtoState, the raw
 * block list. From there a single combine pipeline rebuilds the UI list, so paging, order tracker
 * polling and the doorstep toggle only rewrite DTOs and never touch the UI list directly. UI
 * actions arrive through onEvent, which either starts a coroutine in viewModelScope or hands the
 * action to the buyable list use case.
 */
package no.norsatix.tienda.core.ui.block.compose

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.time.Duration.Companion.seconds
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.norsatix.tienda.R
import no.norsatix.tienda.api.base.mapResultTo
import no.norsatix.tienda.api.endpoint.ComponentsApi
import no.norsatix.tienda.api.model.blocks.BlockDocumentDto
import no.norsatix.tienda.api.model.blocks.BlockItemDto
import no.norsatix.tienda.api.model.blocks.GetMoreResultDto
import no.norsatix.tienda.api.safeCancel
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.blocks.BlockEvent
import no.norsatix.tienda.core.ui.model.blocks.BlockEvent.AddToCart
import no.norsatix.tienda.core.ui.model.blocks.BlockEvent.AlertEvent
import no.norsatix.tienda.core.ui.model.blocks.BlockEvent.DoorstepDeliveryToggled
import no.norsatix.tienda.core.ui.model.blocks.BlockEvent.FetchNextPage
import no.norsatix.tienda.core.ui.model.blocks.BlockEvent.RemoveFromCart
import no.norsatix.tienda.core.ui.model.blocks.BlockEvent.StartOrderTrackerUpdates
import no.norsatix.tienda.core.ui.model.blocks.BlockEvent.StopOrderTrackerUpdates
import no.norsatix.tienda.core.ui.model.blocks.BlockEvent.TipCloseEvent
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.data.mapper.map
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.repository.cart.CartData
import no.norsatix.tienda.data.repository.cart.CartService
import no.norsatix.tienda.data.repository.components.ComponentsRepository
import no.norsatix.tienda.data.repository.orders.OrdersRepository
import no.norsatix.tienda.data.usecase.base.BlockUseCase
import no.norsatix.tienda.data.usecase.list.BuyableListUseCase

class BlockViewModel(
    private val application: Application,
    private val useCase: BlockUseCase<*>,
    private val deepLinker: DeepLinker,
    private val resourceHelper: ResourceHelper,
    private val cartService: CartService,
    private val repository: ComponentsRepository,
    private val api: ComponentsApi,
    private val buyableListUseCase: BuyableListUseCase,
    private val ordersRepository: OrdersRepository
) : ViewModel() {

    /**
     * Raw block list that every mutation rewrites; each new value re-runs the combine in init and
     * produces a fresh UI list.
     */
    private val dtoState = MutableStateFlow<ImmutableList<BlockItemDto>>(persistentListOf())
    private val state = MutableStateFlow<ImmutableList<BlockItemUi>>(persistentListOf())
    /**
     * Ids of tips the user has closed, only ever appended to; UI items with a matching id are
     * dropped on every rebuild.
     */
    private val closedTips = MutableStateFlow(emptyList<String>())

    /**
     * The running polling loop, or null when no order tracker updates are active.
     */
    private var orderTrackerJob: Job? = null

    init {
        viewModelScope.launch {
            // combine emits nothing until all three sources have emitted once, and cart states
            // that map to null are skipped by mapNotNull, so no UI list appears before cart data
            // is available; distinctBy keeps the first item for each itemId.
            combine(
                dtoState, cartService.cartState.mapNotNull { it.mapToCartData() }, closedTips
            ) { dtoList, cartData, closed ->
                dtoList.map(cartData, closed).distinctBy { it.itemId }.toImmutableList()
            }.collect(state)
        }

        viewModelScope.launch {
            // The use case is star-projected, so its emissions must be cast to fit dtoState.
            @Suppress("UNCHECKED_CAST")
            useCase.blockFlow.collect { dtoState.value = it as ImmutableList<BlockItemDto> }
        }
    }

    val blockFlow: Flow<ImmutableList<BlockItemUi>> = state.asStateFlow()

    fun onEvent(event: BlockEvent) {
        when (event) {
            is BlockEvent.AlertEvent.Close -> {
                closeTip(id = event.id, url = event.dismissUrl)
            }
            is BlockEvent.TipCloseEvent -> {
                closeTip(id = event.id, url = event.url)
            }
            is BlockEvent.FetchNextPage -> {
                // Paging runs in viewModelScope, so an in-flight request is cancelled when the
                // view model is cleared.
                viewModelScope.launch {
                    getMore(event.url)
                }
            }
            is BlockEvent.AddToCart -> {
                buyableListUseCase.addToCart(event.list)
            }
            is BlockEvent.RemoveFromCart -> {
                buyableListUseCase.removeFromCart(event.list)
            }
            is BlockEvent.DoorstepDeliveryToggled -> {
                viewModelScope.launch {
                    toggleDoorstepDelivery(event.isChecked, event.orderNumber)
                }
            }
            is BlockEvent.StartOrderTrackerUpdates -> {
                startOrderTrackerUpdates(event.orderNumber)
            }
            is BlockEvent.StopOrderTrackerUpdates -> {
                stopOrderTrackerUpdates()
            }
            is BlockEvent.AlertEvent.AlertButtonClicked -> { }
        }
    }

    /**
     * Runs the request on the IO dispatcher; a failed result maps to Unit and is dropped, while a
     * successful one is merged into dtoState by mapWithMore.
     */
    suspend fun getMore(url: String) {
        withContext(Dispatchers.IO) {
            api.getMoreResults2(url).mapResultTo({ }) { moreResults ->
                dtoState.getAndUpdate { it.mapWithMore(moreResults) }
            }
        }
    }

    /**
     * The id and the url are handled independently: a blank id only skips hiding the item locally,
     * and a blank url only skips the server call.
     */
    private fun closeTip(id: String?, url: String?) {
        if (id.isNullOrBlank().not()) {
            closedTips.update { it + listOf(id!!) }
        }
        if (url.isNullOrBlank().not()) {
            viewModelScope.launch {
                repository.sendDismissUrl(url!!)
            }
        }
    }

    private suspend fun ImmutableList<BlockItemDto>.map(
        cartData: CartData,
        closedTips: List<String>
    ): ImmutableList<BlockItemUi> =
        withContext(Dispatchers.IO) {
            // The fold keeps each mapped item whose id is not in closedTips, for example items a
            // and b with closedTips ["a"] give [b].
            BlockDocumentDto(blocks = this@map)
                .map(deepLinker, resourceHelper, cartData)
                .fold(mutableListOf<BlockItemUi>()) { acc, next ->
                    acc += if (next.id in closedTips) emptyList() else listOf(next)
                    acc
                }
                .toImmutableList()
        }

    /**
     * Only the first Staples block receives the new page; if the list has none, it is returned
     * unchanged and the results are discarded.
     */
    private fun ImmutableList<BlockItemDto>.mapWithMore(moreResults: GetMoreResultDto): ImmutableList<BlockItemDto> {
        val staples = this.filterIsInstance<BlockItemDto.StaplesDto>()
            .firstOrNull() ?: return this
        // The target keeps its other fields and takes the next uri only when more pages exist and
        // next is non-empty; otherwise it becomes null.
        val target = if (moreResults.hasMore && moreResults.next.isNullOrEmpty().not()) {
            staples.target?.copy(uri = moreResults.next.orEmpty())
        } else {
            null
        }
        // Appends the new results and removes duplicates, so [p1, p2] plus [p2, p3] gives [p1, p2,
        // p3].
        val products = (staples.products.orEmpty() + moreResults.results).distinct()
        val staplesDto = staples.copy(products = products, target = target)
        // Replacement matches by equality, so every item equal to the first Staples block is
        // replaced.
        return map { if (it == staples) staplesDto else it }.toImmutableList()
    }

    /**
     * Rewrites the flag in every OrderTrackerDto; when doorstepDelivery is null it stays null and
     * the toggle has no effect.
     */
    private fun setDoorstepDeliveryToggle(isChecked: Boolean) {
        dtoState.update { dtoList ->
            dtoList.map { dtoItem ->
                if (dtoItem is BlockItemDto.OrderTrackerDto) {
                    val old = dtoItem.trackedOrder.deliveryDetails.doorstepDelivery
                    dtoItem.copy(
                        trackedOrder = dtoItem.trackedOrder.copy(
                            deliveryDetails = dtoItem.trackedOrder.deliveryDetails.copy(
                                doorstepDelivery = old?.copy(isDoorstepDelivery = isChecked)
                            )
                        )
                    )
                } else {
                    dtoItem
                }
            }.toImmutableList()
        }
    }

    private fun startOrderTrackerUpdates(orderNumber: String) {
        // The job is a child of viewModelScope, so it stops when the view model is cleared or
        // when stopOrderTrackerUpdates cancels it. Starting again cancels any earlier loop first.
        orderTrackerJob?.safeCancel()
        // Runs on the IO dispatcher; delay and the repository call are suspension points where
        // cancellation takes effect.
        orderTrackerJob = viewModelScope.launch(Dispatchers.IO) {
            // poll the order tracker every 30 seconds
            while (true) {
                // The delay comes first, so the first refresh happens 30 seconds after start, not
                // right away.
                delay(30.seconds)
                // A failed fetch is ignored and the loop simply waits for the next tick; a success
                // replaces trackedOrder in every OrderTrackerDto.
                ordersRepository.getUpdatedOrderTracker(orderNumber).getDataOrNull()?.let { tracker ->
                    dtoState.update { dtoList ->
                        dtoList.map { dtoItem ->
                            if (dtoItem is BlockItemDto.OrderTrackerDto) {
                                dtoItem.copy(trackedOrder = tracker)
                            } else {
                                dtoItem
                            }
                        }.toImmutableList()
                    }
                }
            }
        }
    }

    private fun stopOrderTrackerUpdates() {
        // Clearing the reference afterwards lets a later start skip the cancel.
        orderTrackerJob?.safeCancel()
        orderTrackerJob = null
    }

    /**
     * The UI flips before the request so the switch responds at once; the server's answer then
     * decides the final value.
     */
    private suspend fun toggleDoorstepDelivery(isChecked: Boolean, orderNumber: String) {
        // optimistically update ui
        setDoorstepDeliveryToggle(isChecked)
        val result = ordersRepository.toggleDoorStepDeliveryWithOrderNumber(orderNumber, isChecked)
        if (result is DataResult.Success) {
            // Applies the value the server returned, which may differ from the one the user
            // requested.
            setDoorstepDeliveryToggle(result.data)
        } else {
            // display error message and rollback ui change
            Toast.makeText(
                application,
                resourceHelper.getString(R.string.data_status_generic_fail),
                Toast.LENGTH_SHORT
            ).show()
            // Sets the toggle to the opposite of the requested value.
            setDoorstepDeliveryToggle(!isChecked)
        }
    }
}
