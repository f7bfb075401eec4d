/*
 * Drives a screen that creates, renames or deletes a shopping list, chosen by the list id passed
 * in through ShopListParam. At start-up, init fills listState with the current title and
 * description. It looks in the repository's in-memory lists first and asks the repository for the
 * details only if the list is not there. The UI sends ListActions into listActions. A single
 * collector runs them one at a time, moving listState through Loading to Close or Failed. The
 * delete confirmation dialog and app-wide refresh events travel on separate shared flows.
 */
package no.norsatix.tienda.feature.shoplist.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import no.norsatix.tienda.app.navigation.model.ShopListParam
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.RefreshFrontPageValue
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.model.event.ProductEvent
import no.norsatix.tienda.data.repository.shoplist.ShopListRepository
import no.norsatix.tienda.feature.shoplist.model.ShopListDeleteDialog
import timber.log.Timber

class ShopModifyViewModel(
    private val shopListRepository: ShopListRepository,
    private val shopListArgs: ShopListParam,
    private val resourceHelper: ResourceHelper,
    val appEventFlow: MutableSharedFlow<Any>,
) : ViewModel() {

    /**
     * A missing id becomes 0, which means "create a new list". The setter is private because only
     * the Create action replaces the id, with the new list's id.
     */
    var listId = shopListArgs.listId ?: 0
        private set

    /**
     * This is computed once at construction, so it stays true even after Create assigns a real
     * listId.
     */
    val isCreateNew = listId == 0

    val listState = MutableStateFlow<ListData>(ListData.Loading)
    /**
     * With one extra buffer slot, the UI's tryEmit can queue one action while the collector is
     * still busy with the previous one.
     */
    val listActions = MutableSharedFlow<ListActions>(extraBufferCapacity = 1)

    private val _dialogFlow = MutableSharedFlow<ShopListDeleteDialog>(extraBufferCapacity = 1)
    val dialogFlow = _dialogFlow.asSharedFlow()

    // Only the editable list details, replaying the latest one to new collectors
    val listDetails = listState.filterIsInstance<ListData.Modify>()
        .shareIn(viewModelScope, SharingStarted.Lazily, 1)

    init {
        viewModelScope.launch {
            if (isCreateNew) listState.value = ListData.Modify("", "")
            else {
                // A list already held in the repository's cache fills the form without another
                // repository request.
                val list = shopListRepository.shopList.value.firstOrNull { it.id == listId }

                if (list != null) {
                    listState.value = ListData.Modify(list.title, list.description.orEmpty())
                    return@launch
                }

                // A Loading result from the detail request leaves the screen in Loading.
                listState.value = when (val resp = shopListRepository.getListDetail(listId)) {
                    is DataResult.Error -> ListData.Failed
                    is DataResult.Success -> ListData.Modify(resp.data.title, resp.data.description.orEmpty())
                    DataResult.Loading -> ListData.Loading
                }
            }
        }

        listActions.onEach { action ->
            listState.value = ListData.Loading
            try {
                when (action) {
                    is ListActions.Create -> {
                        val newList = shopListRepository.createNewList(action.title, action.description)

                        if (newList == null) {
                            listState.value = ListData.Failed
                            return@onEach
                        }

                        // When the screen was opened from a product, that product is added to the
                        // newly created list. The Long id is narrowed with toInt.
                        shopListArgs.productId?.let { productId ->
                            shopListRepository.addOrRemoveProduct(
                                newList.id,
                                productId.toInt()
                            )
                        }

                        // Storing the new id lets any later action in this ViewModel target the
                        // created list instead of id 0.
                        listId = newList.id
                        listState.value = ListData.Close
                    }
                    is ListActions.Modify -> {
                        val modifiedList = shopListRepository.modifyList(
                            listId,
                            action.title,
                            action.description,
                            false
                        )

                        listState.value = if (modifiedList == null) ListData.Failed else ListData.Close
                    }
                    ListActions.Delete -> {
                        val isSuccessful = shopListRepository.deleteList(listId)

                        if (isSuccessful) {
                            // The front page is asked to refresh only after a successful delete.
                            appEventFlow.tryEmit(AppEvent.NeedRefresh(RefreshFrontPageValue.FROM_WEBVIEW))
                            listState.value = ListData.Close
                        } else {
                            listState.value = ListData.Failed
                        }
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that clearing the ViewModel stops the collector
                // instead of being reported as Failed.
                throw e
            } catch (e: Exception) {
                // Any other failure in one action sets Failed, but the collector keeps running for
                // later actions.
                Timber.e(e, "Failed to modify list")
                listState.value = ListData.Failed
            }
        }.flowOn(Dispatchers.Default)
            .catch {
                Timber.e(it, "Failed to modify list")
                listState.value = ListData.Failed
            }
            .launchIn(viewModelScope)
    }

    fun close() {
        // On close, product screens get a refresh event so they can show the product's changed
        // list membership.
        appEventFlow.tryEmit(ProductEvent.RefreshProduct())
    }

    fun dismissDialog() {
        _dialogFlow.tryEmit(ShopListDeleteDialog.NoDialog)
    }

    fun showDeleteDialog() {
        _dialogFlow.tryEmit(ShopListDeleteDialog.ShopListDelete(resourceHelper))
    }

    /**
     * The UI state: Modify holds the form values, and Close tells the screen to leave.
     */
    sealed class ListData {
        data object Loading : ListData()
        data object Close : ListData()
        data object Failed : ListData()
        data class Modify(val title: String, val description: String) : ListData()
    }

    sealed class ListActions {
        /**
         * Only Create accepts a null description, which is passed straight to createNewList.
         */
        data class Create(val title: String, val description: String?) : ListActions()
        data class Modify(val title: String, val description: String) : ListActions()
        data object Delete : ListActions()
    }
}
