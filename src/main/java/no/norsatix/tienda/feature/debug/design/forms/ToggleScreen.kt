/*
 * Builds the debug design screen for toggles. It follows the same pattern as the text input
 * screen, passing the primary background, preview resources, the title "Toggle" and toggleContent
 * to ComposeToolbarListBase.
 */
package no.norsatix.tienda.feature.debug.design.forms

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyListScope
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.feature.base.ComposeToolbarListBase

@Composable
fun ToggleScreen(destinationsNavigator: DestinationsNavigator) {
    val backgroundColor = TiendaTheme.semanticColors.background.primary
    val designResources = previewResourceHelper()
    return ComposeToolbarListBase(
        toolbarTitle = { "Toggle" },
        listContent = { toggleContent() },
        destinationsNavigator = destinationsNavigator,
        resourceHelper = designResources,
        backgroundColor = backgroundColor
    )
}

fun LazyListScope.toggleContent() {
    // Adds four rows in a fixed order, one composable each, covering selected and unselected
    // toggles, each shown both as is and disabled.
    item { ToggleUnselectedItem() }
    item { ToggleSelectedItem() }
    item { ToggleUnselectedDisabledItem() }
    item { ToggleSelectedDisabledItem() }
}
