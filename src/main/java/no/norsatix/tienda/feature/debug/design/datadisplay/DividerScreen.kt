/*
 * Shows a debug design screen that lists four Material 3 dividers inside the shared
 * toolbar-and-list scaffold, passing the navigator through and tinting the toolbar and background
 * alike.
 */
package no.norsatix.tienda.feature.debug.design.datadisplay

import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyListScope
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.feature.base.ComposeToolbarListBase

@Composable
fun DividerScreen(destinationsNavigator: DestinationsNavigator) {
    // The toolbar and background get the same muted colour, so the toolbar does not stand apart
    // from the list.
    ComposeToolbarListBase(
        toolbarTitle = { "Divider" },
        listContent = { dividerContent() },
        destinationsNavigator = destinationsNavigator,
        resourceHelper = previewResourceHelper(),
        toolbarColor = TiendaTheme.semanticColors.background.primaryMuted,
        backgroundColor = TiendaTheme.semanticColors.background.primaryMuted
    )
}

/**
 * Each divider is added as its own lazy item, so the list shows four separate rows.
 */
fun LazyListScope.dividerContent() {
    item { Divider() }
    item { Divider() }
    item { Divider() }
    item { Divider() }
}
