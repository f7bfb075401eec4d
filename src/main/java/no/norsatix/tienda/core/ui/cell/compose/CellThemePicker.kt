/*
 * Shows a titled radio list for choosing the app theme and reports each pick through onSelected.
 * The current choice lives in local Compose state, seeded once from item.selected. Because
 * remember has no key, a later item with a different selection does not reset it. The System
 * option appears only when item.isSystemAvailable is true, while Light and Dark always appear.
 */
package no.norsatix.tienda.core.ui.cell.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import com.belretec.messenger.support.SpacingTokens

import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KRadioButton
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.darkmode.DarkMode
import no.norsatix.tienda.core.ui.model.DarkModeItem

@Composable
public fun CellThemePicker(
    item: DarkModeItem,
    onSelected: (DarkMode) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Decides which radio button is drawn as selected. If it holds SYSTEM while System is hidden,
    // none of the shown buttons is marked.
    var selected by remember { mutableStateOf(item.selected) }

    // Reports the chosen mode and updates the local selection.
    fun select(mode: DarkMode) {
        // onSelected fires even when mode equals the current selection, since nothing compares
        // them first.
        onSelected(mode)
        selected = mode
    }

    Column(
        modifier = modifier.padding(SpacingTokens.extraLarge),
        verticalArrangement = Arrangement.spacedBy(SpacingTokens.large),
    ) {
        Text(
            text = "Theme",
            modifier = Modifier.padding(bottom = SpacingTokens.medium),
            style = TiendaTheme.typography.sectionTitle,
        )
        if (item.isSystemAvailable) {
            KRadioButton(
                selected = selected == DarkMode.SYSTEM,
                modifier = Modifier.padding(SpacingTokens.small),
                title = "System",
                onSelectionChange = {
                    if (it) {
                        // Only a true report selects. A false report from the button is ignored,
                        // so tapping the chosen option again cannot clear the choice.
                        select(DarkMode.SYSTEM)
                    }
                },
            )
        }
        KRadioButton(
            selected = selected == DarkMode.LIGHT,
            modifier = Modifier.padding(SpacingTokens.small),
            title = "Light",
            onSelectionChange = {
                if (it) {
                    select(DarkMode.LIGHT)
                }
            },
        )
        KRadioButton(
            selected = selected == DarkMode.DARK,
            modifier = Modifier.padding(SpacingTokens.small),
            title = "Dark",
            onSelectionChange = {
                if (it) {
                    select(DarkMode.DARK)
                }
            },
        )
    }
}
