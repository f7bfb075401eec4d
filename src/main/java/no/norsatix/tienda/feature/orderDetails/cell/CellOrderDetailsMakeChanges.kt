/*
 * Renders a secondary button that opens and closes a dropdown of OptionAction entries. Choosing an
 * entry closes the menu and forwards that entry's event through onEvent. The only state is a local
 * open/closed flag, which the button, the dismiss handler and every entry's click all change.
 */
package no.norsatix.tienda.feature.orderDetails.cell

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.AssortmentEvent
import kotlinx.collections.immutable.ImmutableList
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.recurringSlotReservation.components.DropdownOption
import no.norsatix.tienda.feature.recurringSlotReservation.components.OptionAction

/**
 * Dropdown button used to make changes to open orders.
 */
@Composable
fun CellOrderDetailsMakeChanges(
    menuItems: ImmutableList<OptionAction>,
    resourceHelper: ResourceHelper,
    modifier: Modifier = Modifier,
    onEvent: (AssortmentEvent) -> Unit,
) {
    // Kept with rememberSaveable, so whether the menu is open survives recreation such as
    // rotation. It starts closed.
    var expanded by rememberSaveable { mutableStateOf(false) }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The button toggles rather than only opening, so tapping it again closes a menu that is
        // already open.
        TiendaSecondaryButton(
            text = resourceHelper.getString(R.string.open_order_change_order),
            onClick = { expanded = !expanded },
        )

        // A tap outside the menu or a back press calls onDismissRequest, which closes the menu
        // without sending any event.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.background(color = TiendaTheme.semanticColors.surface.primary),
        ) {
            // Adds one entry per item, in list order, so an empty list opens a menu with no
            // entries. Each click clears expanded before calling onEvent, so the menu is closed
            // whatever the handler does next.
            menuItems.forEach { action ->
                DropdownOption(
                    option = action,
                    onClick = {
                        expanded = false
                        onEvent(action.event)
                    },
                )
            }
        }
    }
}
