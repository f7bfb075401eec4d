package no.norsatix.tienda.feature.debug.design.forms

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KToggle
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * Catalogue entry for an enabled toggle that is switched off.
 */
@Composable
internal fun LazyItemScope.ToggleUnselectedItem() {
    Text(
        text = "Unselected",
        modifier = Modifier.padding(SpacingTokens.itemPadding),
        style = TiendaTheme.typography.sectionTitle,
    )
    // checked is fixed to false and onCheckedChange discards the new value, so the toggle stays off after a
    // tap.
    KToggle(
        modifier = Modifier.padding(SpacingTokens.itemPadding),
        checked = false,
        onCheckedChange = { },
    )
}
