/*
 * Shows a doorstep delivery offer as a column with a title, a description and a secondary button.
 * Pressing the button passes the item's own navigation target to the caller's onClick, so this
 * composable never navigates by itself.
 */
package no.norsatix.tienda.feature.address

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.Spacing

import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.feature.address.model.DoorstepDeliveryAvailable

@Composable
fun DoorstepDeliveryAvailableCompose(
    item: DoorstepDeliveryAvailable,
    onClick: (Navigation) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        Text(
            text = item.title,
            style = TiendaTheme.typography.headlineSmall,
        )
        // Reuses the headline style with only its color changed to the secondary text color, so
        // the size matches the title.
        Text(
            text = item.description,
            modifier = Modifier.padding(top = Spacing.lg),
            style = TiendaTheme.typography.headlineSmall.copy(
                color = TiendaTheme.semanticColors.text.secondary
            ),
        )
        TiendaSecondaryButton(
            Modifier.padding(top = Spacing.xl),
            item.button.title,
            onClick = { navigateFromButton(onClick, item) }
        )
    }
}

/**
 * Hands the button's navigation value to the callback unchanged, with no check or mapping.
 */
private fun navigateFromButton(
    onNavigation: (Navigation) -> Unit,
    doorstepDeliveryAvailable: DoorstepDeliveryAvailable
) {
    onNavigation(
        doorstepDeliveryAvailable.button.navigation
    )
}
