/*
 * Shows a debug screen with one KTab row inside a toolbar list. TabsScreen passes the tabsContent
 * builder to ComposeToolbarListBase. The builder creates a TabUiModel and draws it with the
 * preview image loader instead of an injected one.
 */
package no.norsatix.tienda.feature.debug.design.disclosure

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.feature.base.ComposeToolbarListBase
import kotlin.random.Random
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTab
import no.norsatix.tienda.core.common.ui.compose.model.tab.TabUiModel
import no.norsatix.tienda.core.common.ui.compose.model.tab.TiendaTab
import no.norsatix.tienda.core.common.ui.extensions.previewImageLoader
import no.norsatix.tienda.core.ui.model.ImageUi

fun LazyListScope.tabsContent() {
  item {
    // The model's first argument is 0, followed by ten tabs. Their ids run from "1" to "10", their
    // labels from "Tab1" to "Tab10", and each third value is a random number from 0 to 99. That
    // value is not remembered, so it can change when this item recomposes.
    KTab(
      TabUiModel(
        0,
        (1..10).map { index ->
          TiendaTab(
            index.toString(),
            "Tab$index",
            Random.nextInt(100).toString(),
            leadingIcon = ImageUi.VectorResource(R.drawable.ic_tab_placeholder),
          )
        },
      ),
      previewImageLoader(),
    )
  }
}

@Composable
fun TabsScreen(
    destinationsNavigator: DestinationsNavigator,
) {
    // No toolbarColor is passed, so the toolbar uses whatever default ComposeToolbarListBase
    // defines for it.
    ComposeToolbarListBase(
        toolbarTitle = { "Tabs" },
        listContent = { tabsContent() },
        destinationsNavigator = destinationsNavigator,
        resourceHelper = previewResourceHelper(),
        backgroundColor = TiendaTheme.semanticColors.background.primary,
    )
}
