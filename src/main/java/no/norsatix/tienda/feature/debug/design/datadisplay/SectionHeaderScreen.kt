/*
 * Shows a debug screen of section header samples in a toolbar list. SectionHeaderScreen passes the
 * sectionHeaderContent builder to ComposeToolbarListBase, along with the navigator and the primary
 * background color for both the body and the toolbar.
 */
package no.norsatix.tienda.feature.debug.design.datadisplay

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KSectionHeaderDefaults
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.feature.base.ComposeToolbarListBase

@Composable
fun SectionHeaderScreen(
  destinationsNavigator: DestinationsNavigator,
) {
  val resourceHelper = previewResourceHelper()

  ComposeToolbarListBase(
    toolbarTitle = { "Section Header" },
    listContent = { sectionHeaderContent() },
    destinationsNavigator = destinationsNavigator,
    resourceHelper = resourceHelper,
    backgroundColor = TiendaTheme.semanticColors.background.primary,
    toolbarColor = TiendaTheme.semanticColors.background.primary,
  )
}

fun LazyListScope.sectionHeaderContent() {
  // The three items cover the header with only default arguments, with both a title and a
  // subtitle, and with a title and an explicitly null subtitle.
  item {
    KSectionHeaderDefaults()
  }
  item {
    KSectionHeaderDefaults(
      title = "Title",
      subtitle = "Subtitle",
    )
  }
  item {
    KSectionHeaderDefaults(
      title = "Title",
      subtitle = null,
    )
  }
}
