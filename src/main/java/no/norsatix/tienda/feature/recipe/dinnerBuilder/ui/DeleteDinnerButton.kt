/*
 * Renders a danger-styled primary button that emits DeleteDinnerClicked through the caller's
 * onEvent handler when tapped.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaDangerPrimaryButton
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.recipe.dinnerBuilder.DeleteDinnerClicked

@Composable
fun DeleteDinnerButton(
    resourceHelper: ResourceHelper,
    onEvent: (UiEvent) -> Unit,
) {
    // The label is read through resourceHelper and the bottom padding uses the shared spacing
    // token; the click only emits the event, leaving the deletion to whoever handles onEvent.
    TiendaDangerPrimaryButton(
        text = resourceHelper.getString(R.string.dinners_manage_dinner_delete_dinner_cta),
        onClick = { onEvent(DeleteDinnerClicked) },
        modifier = Modifier.padding(bottom = SpacingTokens.bottomSpacing),
        2131231050,
    )
}
