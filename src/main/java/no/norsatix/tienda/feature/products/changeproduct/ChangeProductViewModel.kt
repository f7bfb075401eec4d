/*
 * Drives a sheet that offers replacement products for one product to be changed. The init block
 * does three things in order: it relays the use case's selection flow into alternateSelected, maps
 * the use case's results into a titled list model, and only then pushes productToBeChanged into
 * the use case's input flow. A clicked item becomes a change result, depending on the mode. That
 * result is emitted on the use case's alternateSelected, so it returns here through the relay.
 */
package no.norsatix.tienda.feature.products.changeproduct

import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.AssortmentEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.ChangeProductMode
import no.norsatix.tienda.app.navigation.model.ProductToBeChanged
import no.norsatix.tienda.core.common.ui.screen.CloseBottomSheet
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.GenericListUi
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.feature.products.events.ProductClicked

class ChangeProductViewModel(
    private val useCase: ChangeProductUseCase,
    private val resourceHelper: ResourceHelper,
    private val productToBeChanged: ProductToBeChanged
) : BaseViewModel<GenericListUi>() {

    /**
     * With replay 0, a value emitted while nothing collects is dropped. The one-slot buffer lets
     * tryEmit hand a single pending value to a slow collector, and tryEmit returns false for a
     * second one while that slot is full.
     */
    internal val alternateSelected = MutableSharedFlow<ProductChangeResult>(replay = 0, extraBufferCapacity = 1)

    init {
        // Forward alternatives chosen in the use case to this view model's flow
        viewModelScope.launch {
            useCase.alternateSelected.collect { alternateSelected.tryEmit(it) }
        }

        handleUseCase(useCase) { result ->
            when (result) {
                is DataResult.Success -> UiModel.Success(GenericListUi(
                    title =  when (productToBeChanged.changeProductMode) {
                        ChangeProductMode.LongPressAlternatives -> resourceHelper.getString(R.string.product_details_related_products)
                        ChangeProductMode.Recipe -> resourceHelper.getString(R.string.cart_switch_product_title)
                        ChangeProductMode.Cart -> resourceHelper.getString(R.string.unavailable_products_change_sheet_title)
                        ChangeProductMode.ListOrDinner -> resourceHelper.getString(R.string.unavailable_products_change_sheet_title)
                    },
                    listItems = result.data
                ))
                is DataResult.Error -> UiModel.Failed(message = result.description)
                DataResult.Loading -> UiModel.Loading()
            }
        }

        useCase.productToChangeInputFlow.tryEmit(productToBeChanged)
    }

    private fun onProductClicked(id: Int) {
        when (productToBeChanged.changeProductMode) {
            // Recipe mode requires ingredientId to be set; a null here throws
            // NullPointerException.
            ChangeProductMode.Recipe -> useCase.findIngredientResult(productToBeChanged.ingredientId!!, id)
            ChangeProductMode.Cart,
            ChangeProductMode.ListOrDinner -> useCase.findProductResult(productToBeChanged, id)

            // This mode yields null, so the safe-call below emits nothing. The same happens
            // whenever a find call returns null.
            ChangeProductMode.LongPressAlternatives -> null
        }?.let { useCase.alternateSelected.tryEmit(it) }
    }

    override fun onEvent(event: AssortmentEvent) {
        // Events not matched below are ignored.
        when (event) {
            is ProductClicked -> onProductClicked(event.id)
            is Retry -> viewModelScope.launch { useCase.retry() }
            is CloseBottomSheet -> viewModelEvents.tryEmit(AppEvent.PopBack)
            else -> Unit
        }
    }
}
