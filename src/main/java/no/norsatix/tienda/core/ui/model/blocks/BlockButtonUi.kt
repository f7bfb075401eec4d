/*
 * A block's button is either NoButton or an ActionButton that carries a title, a navigation target
 * and Kolibri type, size and state values with defaults. Leading icon and click event data are
 * optional. The action button combines its navigation and click data into one Navigate value when
 * it is built.
 */
package no.norsatix.tienda.core.ui.model.blocks

import no.norsatix.tienda.analytics.events.model.ClickEventData
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonState
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonType
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.Navigate

sealed class BlockButtonUi {

    data object NoButton : BlockButtonUi()

    data class ActionButton(
        val title: String,
        val navigation: Navigation,
        val type: KButtonType = KButtonType.PRIMARY,
        val size: KButtonSize = KButtonSize.FLEXIBLE,
        val state: KButtonState = KButtonState.DEFAULT,
        val leadingIcon: ImageUi? = null,
        val clickEventData: ClickEventData? = null
    ) : BlockButtonUi() {

        /**
         * Computed once from the constructor values. As a body property it is not part of equals,
         * hashCode or copy's parameters, but copy builds it again.
         */
        val navigationWithClickEvent: Navigate = Navigate(
            navigation = navigation,
            clickEventData = clickEventData
        )
    }
}
