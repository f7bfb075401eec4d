/*
 * Shows a debug screen titled "Card" through the shared toolbar-list base, passing the title, list
 * content, navigator and preview resources, on the secondary background colour.
 */
@file:JvmName("CardScreenKt")

package no.norsatix.tienda.feature.debug.design.datadisplay

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.feature.base.ComposeToolbarListBase

@Composable
fun CardScreen(destinationsNavigator: DestinationsNavigator) {
    ComposeToolbarListBase(
        { "Card" },
        { cardContent() },
        destinationsNavigator,
        previewResourceHelper(),
        backgroundColor = TiendaTheme.semanticColors.background.secondary,
    )
}

/**
 * Adds five entries whose content lambdas are empty, so each takes a slot in the list but draws
 * nothing.
 */
fun LazyListScope.cardContent() {
    item { }
    item { }
    item { }
    item { }
    item { }
}
