/*
 * Mirrors the cart service's available groups into a replayed flow for the bottom sheet, and
 * applies a chosen grouping to the service while recording an analytics event for it.
 */
package no.norsatix.tienda.feature.cart.group

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.analytics.events.CartGroupSelectedEvent
import no.norsatix.tienda.api.model.cart.CartGroupType
import no.norsatix.tienda.data.repository.cart.CartService
import no.norsatix.tienda.feature.cart.model.CartCategory

class CartGroupViewModel(
    private val cartService: CartService,
    private val analyticsHelper: AnalyticsHelper
) : ViewModel() {
    /**
     * A replay of one lets a subscriber that arrives after an emission still receive the latest
     * list.
     */
    private val _listItems = MutableSharedFlow<List<CartCategory>>(1)
    val listItems: SharedFlow<List<CartCategory>> = _listItems.asSharedFlow()

    init {
        // Collection lasts as long as viewModelScope and is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            cartService.availableGroups().collect(_listItems::emit)
        }
    }

    fun changeGroupMode(option: CartGroupType) {
        cartService.changeGrouping(option)
        // A null param is tracked as an empty string, so the event is always sent.
        analyticsHelper.track(CartGroupSelectedEvent(option.param.orEmpty()))
    }
}
