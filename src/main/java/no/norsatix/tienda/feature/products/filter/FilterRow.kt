/*
 * Renders a horizontally scrolling row on the surface background: one filter button chip comes
 * first, then one chip for each active filter. Every tap is reported through the events callback
 * as an AssortmentEvent. The image loader and resource helper come from Koin unless the caller
 * passes them in.
 */
package no.norsatix.tienda.feature.products.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KChip
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KFilterChip
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.recipe.model.FilterChipUiItem
import org.koin.compose.koinInject

@Composable
fun FilterRow(
  data: FilterUiModel,
  modifier: Modifier = Modifier,
  imageLoader: ImageLoader = koinInject(),
  resourceHelper: ResourceHelper = koinInject(),
  events: (AssortmentEvent) -> Unit
) {
  LazyRow(
    modifier = modifier
      .fillMaxWidth()
      .background(color = TiendaTheme.semanticColors.background.surface),
    contentPadding = PaddingValues(
      horizontal = SpacingTokens.large,
      vertical = SpacingTokens.medium,
    ),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.spacedBy(space = SpacingTokens.small),
  ) {
    // The constant key keeps the button as the same item when filters are added or removed, so
    // animateItem moves it instead of recreating it.
    item(key = "FilterButton") {
      KChip(item = data.filterChip, modifier = Modifier.animateItem(), imageLoader = imageLoader) {
        events(OnClickFilterButton)
      }
    }

    // Filter ids become the item keys, so ids must be unique within activeFilters, because LazyRow
    // rejects duplicate keys.
    items(items = data.activeFilters, key = { it.id }) {
      // Maps each FilterChipModel to the chip's item, using its title as name and its type as
      // variant.
      val unit = FilterChipUiItem(
        id = it.id,
        name = it.title,
        chipVariant = it.type,
      )
      // A tap on this chip is sent as OnClickFilterChip carrying a FilterChipModel.
      KFilterChip(
        item = unit,
        modifier = Modifier.animateItem(),
        resourceHelper = resourceHelper,
        onClick = { events(OnClickFilterChip(it)) },
      )
    }
  }
}
