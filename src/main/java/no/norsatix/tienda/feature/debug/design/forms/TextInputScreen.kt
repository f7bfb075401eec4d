/*
 * Builds a debug design screen that shows text input samples in a toolbar list. TextInputScreen
 * reads the theme's primary background and the preview resource helper, then passes them with the
 * title "TextInput" and textInputContent to ComposeToolbarListBase.
 */
package no.norsatix.tienda.feature.debug.design.forms

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyListScope
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.feature.base.ComposeToolbarListBase

@Composable
fun TextInputScreen(destinationsNavigator: DestinationsNavigator) {

    val backgroundColor = TiendaTheme.semanticColors.background.primary
    val designResources = previewResourceHelper()

    return ComposeToolbarListBase(
        toolbarTitle = { "TextInput" },
        listContent = { textInputContent() },
        destinationsNavigator = destinationsNavigator,
        resourceHelper = designResources,
        backgroundColor = backgroundColor
    )
}

fun LazyListScope.textInputContent() {
    // Each item call adds one row, so the list has five rows in this order; the first two pass
    // existing content lambdas directly instead of wrapping a call.
    item(content = textInputScreen1)
    item(content = textInputScreen2)
    item { TextInputErrorItem() }
    item { TextInputPasswordItem() }
    item { TextInputDateItem() }
}
