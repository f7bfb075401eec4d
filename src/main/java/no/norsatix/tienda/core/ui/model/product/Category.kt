/*
 * Holds a category list item with its preview images and builds, whenever event is read, a
 * Navigate event carrying the category's navigation target and optional click analytics data.
 */
package no.norsatix.tienda.core.ui.model.product

import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.analytics.events.model.ClickEventData
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.model.Navigate

data class Category(
    val id: Int,
    override val requestAccessibilityFocus: Boolean = false,
    override val title: String,
    val description: String,
    val products: List<ImageUi>,
    val navigation: Navigation,
    val clickEventData: ClickEventData? = null,
) : GenericListItem {
    /**
     * Not cached, so each read creates a new Navigate.
     */
    val event: UiEvent
        get() = Navigate(
            navigation = navigation,
            clickEventData = clickEventData,
        )
}
