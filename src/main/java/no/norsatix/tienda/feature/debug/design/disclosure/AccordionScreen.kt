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
import com.belretec.messenger.support.kolibriSpaces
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
 * Debug screen for accordions; the image loader comes from Koin unless a caller passes one in.
 */
@Composable
fun AccordionScreen(
  destinationsNavigator: DestinationsNavigator,
  imageLoader: ImageLoader = koinInject(),
) {
  // Resources are taken from the preview helper, so the strings here need no real app context.
  val resourceHelper = previewResourceHelper()

  ComposeToolbarListBase(
    title = { "Accordion" },
    content = { accordionContent(imageLoader = imageLoader) },
    destinationsNavigator = destinationsNavigator,
    resourceHelper = resourceHelper,
    containerColor = TiendaTheme.semanticColors.background.primary,
    titleColor = TiendaTheme.semanticColors.background.primary,
  )
}

/**
 * The first two items differ only in isExpanded, so the collapsed and open states of the same
 * accordion sit next to each other.
 */
fun LazyListScope.accordionContent(
  imageLoader: ImageLoader,
) {
  item {
    KAccordion(
      accordionItem = KAccordionItem(
        title = "Alternatives",
        isExpanded = false,
      ),
      imageLoader = imageLoader,
      modifier = Modifier
        .padding(horizontal = kolibriSpaces.m),
    )
  }
  item {
    KAccordion(
      accordionItem = KAccordionItem(
        title = "Alternatives",
        isExpanded = true,
      ),
      imageLoader = imageLoader,
      modifier = Modifier
        .padding(horizontal = kolibriSpaces.m),
    )
  }
  // Only this item has a leading icon, rounded clipping and a surface background. The trailing
  // lambda supplies the body shown when it is expanded.
  item {
    KAccordion(
      accordionItem = KAccordionItem(
        title = "How Groceria works",
        variant = KAccordionVariant.WithLeadingIcon(
          image = ImageUi.VectorResource(R.drawable.kds_ic_placeholder),
          modifier = Modifier.padding(kolibriSpaces.l),
        ),
        isExpanded = false,
      ),
      imageLoader = imageLoader,
      modifier = Modifier
        .padding(horizontal = kolibriSpaces.m)
        .clip(RoundedCornerShape(kolibriSpaces.l))
        .background(color = TiendaTheme.semanticColors.surface.primary),
    ) {
      Column(
        modifier = Modifier.padding(kolibriSpaces.l),
        verticalArrangement = Arrangement.spacedBy(kolibriSpaces.l),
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
