package no.norsatix.tienda.feature.orderDetails.model

import com.belretec.messenger.support.fE0
import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class OrderDetailsMakeChanges(
    val menuItems: fE0,
) : GenericListItem {
    /**
     * This row never shows a title and never takes accessibility focus; only its menu items
     * matter.
     */
    override val title: String?
        get() = null

    override val requestAccessibilityFocus: Boolean
        get() = false
}
