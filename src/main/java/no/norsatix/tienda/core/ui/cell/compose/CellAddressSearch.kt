/*
 * Shows one address search result as a clickable line of body text holding its title.
 */
package no.norsatix.tienda.core.ui.cell.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import androidx.compose.material3.Text
import com.belretec.messenger.support.SpacingTokens

import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple
import no.norsatix.tienda.feature.authentication.model.AddressSearch

/**
 * The default modifier gives L horizontal and M vertical padding; passing any modifier replaces
 * that padding entirely.
 */
@Composable
fun AddressSearchCompose(
    item: AddressSearch,
    modifier: Modifier = Modifier.padding(
        horizontal = SpacingTokens.spacingL,
        vertical = SpacingTokens.spacingM
    ),
    onClick: () -> Unit = {}
) {
    // Taps reach the caller through onClick, which does nothing by default.
    Text(
        text = item.title,
        modifier = modifier.clickableRipple(
            onClick = { onClick() }
        ),
        style = TiendaTheme.typography.bodyRegular
    )
}
