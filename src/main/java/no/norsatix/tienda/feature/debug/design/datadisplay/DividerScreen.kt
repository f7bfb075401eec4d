package no.norsatix.tienda.feature.debug.design.datadisplay

import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import com.belretec.messenger.support.PZ0
import com.ramcosta.composedestinations.navigation.DestinationsNavigator as r40
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.feature.base.ComposeToolbarListBase

@Composable
fun DividerScreen(destinationsNavigator: r40) {
    // The top color and the background color get the same muted value, so the header and the list
    // show one continuous color.
    ComposeToolbarListBase(
        headerText = { "Divider" },
        content = { dividerContent() },
        navigationController = destinationsNavigator,
        resourceHelper = previewResourceHelper(),
        topColor = TiendaTheme.semanticColors.background.primaryMuted,
        backgroundColor = TiendaTheme.semanticColors.background.primaryMuted
    )
}

/**
 * Extension on PZ0 so it can call item; each item call adds one row, giving four default dividers
 * stacked.
 */
fun PZ0.dividerContent() {
    item { Divider() }
    item { Divider() }
    item { Divider() }
    item { Divider() }
}
