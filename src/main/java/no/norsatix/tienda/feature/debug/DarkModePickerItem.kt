/*
 * Shows a theme picker cell in a lazy list with the given dark mode preselected. Each new choice
 * is reported upward through the onEvent callback.
 */
package no.norsatix.tienda.feature.debug

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.belretec.messenger.support.AssortmentEvent
import no.norsatix.tienda.core.common.ui.util.darkmode.DarkMode
import no.norsatix.tienda.core.common.ui.util.darkmode.DarkModeHelper
import no.norsatix.tienda.core.ui.cell.compose.CellThemePicker
import no.norsatix.tienda.core.ui.model.DarkModeItem

internal class DarkModePickerItem(
    private val darkMode: DarkMode,
    private val onEvent: (AssortmentEvent) -> Unit,
) {

    @Composable
    fun invoke(item: LazyItemScope) {
        // The picker never changes darkMode itself. The shown selection updates only when a new
        // instance is built with the new mode, and system availability is rechecked each time this
        // composable runs.
        CellThemePicker(
            item = DarkModeItem(
                selected = darkMode,
                isSystemAvailable = DarkModeHelper.isDarkModeSystemSettingAvailable(),
            ),
            // Wraps the picked mode in a ChangeDarkMode event.
            onSelected = { darkMode -> onEvent(ChangeDarkMode(darkMode)) },
        )
    }
}
