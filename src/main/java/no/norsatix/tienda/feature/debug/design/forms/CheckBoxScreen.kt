/*
 * Shows checkbox samples on a debug design screen, built on ComposeToolbarListBase with a fixed
 * title and the theme's screen background, using checkBoxContent as the list body.
 */
package no.norsatix.tienda.feature.debug.design.forms

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.feature.base.ComposeToolbarListBase

@Composable
fun CheckBoxScreen(
    destinationsNavigator: DestinationsNavigator,
) = ComposeToolbarListBase(
    toolbarTitle = { "CheckBox" },
    listContent = { checkBoxContent() },
    destinationsNavigator = destinationsNavigator,
    resourceHelper = previewResourceHelper(),
    backgroundColor = TiendaTheme.semanticColors.background.screen,
)

fun LazyListScope.checkBoxContent() {
    // The five items appear in this fixed order; only this first one receives the item scope,
    // while the state variants below take no arguments.
    item { CheckBoxScreenItem1(this) }

    item { CheckBoxScreenSelectedItem() }

    item { CheckBoxScreenErrorItem() }

    item { CheckBoxScreenDisabledItem() }

    item { CheckBoxScreenSelectedDisabledItem() }
}
