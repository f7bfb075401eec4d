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
 * Catalogue entry for a toggle that is switched off and disabled.
 */
@Composable
internal fun LazyItemScope.ToggleUnselectedDisabledItem() {
    Text(
        text = "Unselected disabled",
        modifier = Modifier.padding(SpacingTokens.itemPadding),
        style = TiendaTheme.typography.sectionTitle,
    )
    // enabled is false alongside checked = false, so the preview shows the disabled styling in the
    // off position. onCheckedChange is an empty lambda.
    KToggle(
        modifier = Modifier.padding(SpacingTokens.itemPadding),
        checked = false,
        enabled = false,
        onCheckedChange = { },
    )
}
