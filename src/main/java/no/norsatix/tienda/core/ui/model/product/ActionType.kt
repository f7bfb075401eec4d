/*
 * Turns a product action into the UI event it raises. Openable yields a Navigate event and
 * Selectable yields a ShopListAdd event.
 */
package no.norsatix.tienda.core.ui.model.product

import com.belretec.messenger.support.UiEvent

import no.norsatix.tienda.analytics.events.model.ClickEventData
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.feature.shoplist.events.ShopListAdd

sealed class ActionType {
    /**
     * Built on every read, so each access returns a new event object.
     */
    abstract val event: UiEvent

    /**
     * Without clickEventData, Navigate gets null for its click data.
     */
    data class Openable(private val navigation: Navigation, private val clickEventData: ClickEventData? = null) : ActionType() {
        override val event: UiEvent
            get() = Navigate(navigation, clickEventData = clickEventData)
    }

    /**
     * id and isAdded go unchanged into ShopListAdd, and only isAdded is public.
     */
    data class Selectable(private val id: Int, val isAdded: Boolean) : ActionType() {
        override val event: UiEvent
            get() = ShopListAdd(id, isAdded)
    }
}
