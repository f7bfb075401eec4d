/*
 * Renders a list of link strings as a horizontally scrollable, lazily composed row of chips, using
 * each string as both the chip's id and its label. The caller supplies the outer padding and an
 * event callback, and taps go back through that callback rather than being handled here.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.UiEvent
import kotlinx.collections.immutable.ImmutableList
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KFilterChip
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.recipe.model.FilterChipUiItem
import no.norsatix.tienda.feature.recipe.model.KChipVariant
import no.norsatix.tienda.feature.recipe.model.KFilterChipTrailingType

/**
 * Horizontal row of filter chips, one per link. Clicking a chip sends a [Navigation.External] event for its link.
 */
@Composable
fun HorizontalLinksRow(
	links: ImmutableList<String>,
	resourceHelper: ResourceHelper,
	contentPadding: PaddingValues = PaddingValues(0.dp),
	onEvent: (UiEvent) -> Unit,
) {
	// Spacing from SpacingScale.c goes only between chips, while contentPadding (zero by default)
	// pads the scrollable content at the row's edges.
	LazyRow(
		modifier = Modifier.fillMaxWidth(),
		contentPadding = contentPadding,
		horizontalArrangement = Arrangement.spacedBy(SpacingScale.c),
	) {
		// Items are keyed by index, so an empty list shows nothing and duplicate links are allowed
		// without key clashes.
		items(links.size) { index ->
			val link = links[index]

			// Both id and name are the raw link, shown as a default chip with no trailing element.
			val item = FilterChipUiItem(
				id = link,
				name = link,
				chipVariant = KChipVariant.Default,
				chipTrailingType = KFilterChipTrailingType.None,
			)

			// The 250.dp maximum width keeps one long link from filling the row.
			KFilterChip(
				item = item,
				resourceHelper = resourceHelper,
				onClick = { onEvent(Navigation.External(link)) },
				modifier = Modifier
					.widthIn(min = 0.dp, max = 250.dp),
			)
		}
	}
}
