/*
 * Models the notifications list as a closed set of rows: a form row with an icon and its settings,
 * or a row that holds a tip.
 */
package no.norsatix.tienda.feature.notifications.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi

sealed class NotificationListItem : GenericListItem {

    /**
     * Both row kinds inherit this value, so no row in this list asks for accessibility focus.
     */
    override val requestAccessibilityFocus: Boolean = false


    data class NotificationFormItem(
        override val title: String,
        val icon: NotificationIcon,
        val settings: List<NotificationItemSettings>,
    ) : NotificationListItem()

    data class EnableDeviceSettingsItem(
        val tipItem: BlockItemUi.TipItemUi,
    ) : NotificationListItem() {
        /**
         * A tip row has no title, while a form row takes its title from its constructor.
         */
        override val title: String? = null
    }
}
