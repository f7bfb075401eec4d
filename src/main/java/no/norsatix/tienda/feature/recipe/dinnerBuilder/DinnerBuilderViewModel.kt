/*
 * Drives the dinner builder screen: it starts the use case, turns its output into UI models stored
 * in state, and maps each UI event to a use case call, a screen event or an app-wide navigation
 * event. Output travels from useCase.outputFlow through UseCaseResultFlow and
 * UseCaseResultCollector into UiStateCollector. Saving branches on the create or edit mode in the
 * parameter, and search selections push a list index to scrollTo.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.events.context.DinnerListContext
import no.norsatix.tienda.app.navigation.model.DinnerBuilderParam
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.ChangeProduct
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.feature.products.events.ProductAmountInListDecreased
import no.norsatix.tienda.feature.products.events.ProductAmountInListIncreased
import no.norsatix.tienda.feature.products.events.ProductDeleteClicked
import no.norsatix.tienda.feature.products.events.ProductSelectedEvent
import no.norsatix.tienda.feature.products.events.ProductSelectedFromSearchEvent
import no.norsatix.tienda.feature.recipe.dinnerBuilder.model.DinnerBuilderUiModel
import no.norsatix.tienda.feature.recipe.dinnerBuilder.model.DinnerMode

import com.belretec.messenger.support.UiEvent

class DinnerBuilderViewModel(
    private val param: DinnerBuilderParam,
    private val appEvents: MutableSharedFlow<Any>,
    internal val resourceHelper: ResourceHelper,
    private val useCase: DinnerBuilderUseCase
) : BaseViewModel<DinnerBuilderUiModel>() {

    val overlayLoading = MutableStateFlow(false)
    /**
     * Carries list indices for the UI to scroll to; the buffer lets send return without waiting
     * for a reader until it fills.
     */
    val scrollTo = Channel<Int>(Channel.BUFFERED)

    init {
        // Registration runs in its own coroutine so it does not hold back the collection started
        // below.
        viewModelScope.launch {
            useCase.registerUseCase()
        }
        // Loading is emitted before any result, and an exception from upstream ends the flow with
        // a single Failed model using its message or the generic failure text.
        val useCaseFlow = UseCaseResultFlow(useCase.outputFlow, this)
            .onStart { emit(UiModel.Loading()) }
            .catch {
                emit(
                    UiModel.Failed(
                        it.message ?: resourceHelper.getString(R.string.data_status_generic_fail)
                    )
                )
            }
        viewModelScope.launch {
            // Every UI model, including the initial Loading, lands in state through
            // UiStateCollector.
            useCaseFlow.collect(UiStateCollector(this@DinnerBuilderViewModel))
        }
    }

    private fun deleteList() {
        viewModelScope.launch(Dispatchers.Main) {
            // Loading is shown before the delete so the screen stays busy until navigation; the
            // back event asks the previous screen to reload because the list is gone.
            showLoading()
            useCase.deleteList()
            useCase.trackDiscard()
            viewModelEvents.tryEmit(NavigateBack(reload = true))
        }
    }

    private fun discardAndGoBack() {
        useCase.trackDiscard()
        viewModelEvents.tryEmit(NavigateBack(reload = false))
    }

    private fun save(event: Save) {
        viewModelScope.launch {
            // The reload signal is sent before the list is created or modified, using the
            // suspending emit inside the coroutine.
            viewModelEvents.emit(SetReload)
            useCase.trackComplete()
            // Only a new list receives the addToCart flag; editing saves the existing list without
            // it.
            when (param.dinnerMode) {
                is DinnerMode.Create -> useCase.createList(event.addToCart)
                is DinnerMode.Edit -> {
                    useCase.modifyList()
                }
            }
        }
    }

    // Looks at a single UI state (the next one when waitForNextState) and scrolls to the item if it is listed
    private suspend fun scrollToItem(productItem: ProductListItem, waitForNextState: Boolean) {
        (if (waitForNextState) uiState.drop(1) else uiState).take(1).collect { model ->
            val indexOfItem = model.data?.listItems?.indexOfFirst {
                it is ProductListItem && it.id == productItem.id
            } ?: -1
            // A null model or list, or no matching id, gives -1 and nothing is sent; e.g. a match
            // at the third entry sends 2, counting every entry and not just products.
            if (indexOfItem > -1) {
                scrollTo.send(indexOfItem)
            }
        }
    }

    fun dinnerListContext(): DinnerListContext {
        return useCase.createDinnerListContext()
    }

    override fun onEvent(event: UiEvent) {
        when (event) {
            is Save -> save(event)
            is CloseClicked -> {
                // The use case decides whether a confirmation dialog comes first; otherwise the
                // screen is discarded at once.
                if (useCase.shouldShowDiscardConfirmation()) {
                    viewModelEvents.tryEmit(ConfirmCloseDialog)
                } else {
                    discardAndGoBack()
                }
            }

            is DeleteDinnerClicked -> viewModelEvents.tryEmit(ConfirmDeleteDialog)
            is NoDialog -> viewModelEvents.tryEmit(NoDialog)
            is ConfirmClose -> discardAndGoBack()
            is ProductSelectedEvent -> viewModelScope.launch {
                useCase.addItemToSelected(event.productItem)
            }

            is ProductSelectedFromSearchEvent -> viewModelScope.launch {
                useCase.addItemToSelectedFromSearch(event.productItem)
                scrollToItem(event.productItem, false)
            }

            is ProductDeleteClicked -> viewModelScope.launch {
                useCase.removeItemFromSelected(event.item)
            }

            is ProductAmountInListIncreased -> viewModelScope.launch {
                // The new amount comes from the amount on the event's item, e.g. 3 becomes 4; the
                // decrement below applies no lower bound here.
                useCase.changeStuck(event.item, event.item.stuck + 1)
            }

            is ProductAmountInListDecreased -> viewModelScope.launch {
                useCase.changeStuck(event.item, event.item.stuck - 1)
            }

            is ChangeStuck -> viewModelScope.launch {
                useCase.changeStuck(event.productItem, event.stuck)
            }

            is RefreshSuggestions -> viewModelScope.launch {
                useCase.refreshSuggestionsClicked()
            }

            is NameUpdated -> viewModelScope.launch {
                useCase.nameUpdated(event.name)
            }

            is DescriptionUpdated -> viewModelScope.launch {
                useCase.descriptionUpdated(event.description)
            }

            is ConfirmDelete -> deleteList()
            is ChangeProduct -> appEvents.tryEmit(AppEvent.Navigate(event.navigation.navigation))
            is ChangeUnavailableProductConfirmed -> viewModelScope.launch {
                useCase.replaceItem(event.productIdChangedFrom, event.productChangedTo)
            }

            is Retry -> viewModelScope.launch {
                useCase.retry()
            }

            is no.norsatix.tienda.core.ui.model.Navigate -> when (event.navigation) {
                is Navigation.Direction -> appEvents.tryEmit(AppEvent.Navigate(event.navigation))
                else -> Unit
            }
        }
    }
}
