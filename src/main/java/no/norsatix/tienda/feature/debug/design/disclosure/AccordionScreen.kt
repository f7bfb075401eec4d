/*
 * Shows a debug screen of KAccordion samples in a toolbar list. AccordionScreen gets an
 * ImageLoader, by default from Koin, and threads it through accordionContent into every KAccordion
 * call, since each one takes the loader as a parameter. Each sample is its own lazy item with the
 * same medium horizontal padding. The samples cover collapsed, expanded and leading-icon forms,
 * and the last one also has custom body content.
 */
package no.norsatix.tienda.feature.debug.design.disclosure

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.belretec.messenger.support.SpacingTokens
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KAccordion
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KAccordionItem
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KAccordionVariant
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.feature.base.ComposeToolbarListBase
import org.koin.compose.koinInject

/**
 * Callers usually pass only the navigator, because the loader parameter defaults to koinInject().
 * The list uses the same primary background color for the body and the toolbar.
 */
@Composable
fun AccordionScreen(
  destinationsNavigator: DestinationsNavigator,
  imageLoader: ImageLoader = koinInject(),
) {
  val resourceHelper = previewResourceHelper()

  ComposeToolbarListBase(
    toolbarTitle = { "Accordion" },
    listContent = { accordionContent(imageLoader = imageLoader) },
    destinationsNavigator = destinationsNavigator,
    resourceHelper = resourceHelper,
    backgroundColor = TiendaTheme.semanticColors.background.primary,
    toolbarColor = TiendaTheme.semanticColors.background.primary,
  )
}

fun LazyListScope.accordionContent(
  imageLoader: ImageLoader,
) {
  // The first two items differ only in isExpanded and pass no variant argument, so they show both
  // starting states of the same accordion side by side.
  item {
    KAccordion(
      item = KAccordionItem(
        title = "Alternatives",
        isExpanded = false,
      ),
      imageLoader = imageLoader,
      modifier = Modifier
        .padding(horizontal = SpacingTokens.medium),
    )
  }
  item {
    KAccordion(
      item = KAccordionItem(
        title = "Alternatives",
        isExpanded = true,
      ),
      imageLoader = imageLoader,
      modifier = Modifier
        .padding(horizontal = SpacingTokens.medium),
    )
  }
  // The modifier order matters here. Padding comes before clip and background, so the rounded
  // surface sits inside the horizontal inset instead of reaching the screen edges.
  item {
    KAccordion(
      item = KAccordionItem(
        title = "How Groceria works",
        variant = KAccordionVariant.WithLeadingIcon(
          icon = ImageUi.VectorResource(R.drawable.kds_ic_placeholder),
          modifier = Modifier.padding(SpacingTokens.large),
        ),
        isExpanded = false,
      ),
      imageLoader = imageLoader,
      modifier = Modifier
        .padding(horizontal = SpacingTokens.medium)
        .clip(RoundedCornerShape(SpacingTokens.large))
        .background(color = TiendaTheme.semanticColors.surface.primary),
    ) {
      // The trailing lambda gives the accordion its body: a column padded with the same large
      // token as the leading icon, with large gaps between its children.
      Column(
        modifier = Modifier.padding(SpacingTokens.large),
        verticalArrangement = Arrangement.spacedBy(SpacingTokens.large),
      ) {
        Text(
          text = "You can do this either in one go or over some time. You can change you\u2019re delivery slot any time until you pay.",
          style = TiendaTheme.typography.body,
        )
        Text(
          text = "You can also add products to the order after checkout :)",
          style = TiendaTheme.typography.body,
        )
      }
    }
  }
}
