/*
 * Shows a secondary button with a localized refresh label and a refresh icon, and sends the
 * RefreshSuggestions event through the caller's callback on each tap.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.recipe.dinnerBuilder.RefreshSuggestions

@Suppress("ktlint:compose:vm-forwarding-check")
@Composable
fun RefreshSuggestionsButton(
	resourceHelper: ResourceHelper,
	onEvent: (UiEvent) -> Unit,
) {
	// Only vertical padding is applied, so horizontal placement is left to the parent layout.
	TiendaSecondaryButton(
		modifier = Modifier
			.padding(vertical = SpacingScale.g),
		text = resourceHelper.getString(R.string.common_cta_refresh),
		icon = R.drawable.kolibri_ic_24_refresh,
		onClick = { onEvent(RefreshSuggestions) },
	)
}
