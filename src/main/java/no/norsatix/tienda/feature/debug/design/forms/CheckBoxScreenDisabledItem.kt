/*
 * Renders the "Disabled" entry of a checkbox sample list inside a lazy list item. It shows a
 * padded section title, then an unchecked checkbox with enabled = false.
 */
package no.norsatix.tienda.feature.debug.design.forms

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCheckBox
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

@Composable
internal fun LazyItemScope.CheckBoxScreenDisabledItem() {
    Text(
        text = "Disabled",
        modifier = Modifier.padding(SpacingTokens.contentPadding),
        style = TiendaTheme.typography.sectionTitle
    )
    // The empty onCheckedChange and the constant checked value keep this sample static.
    // Horizontal-only padding lines it up with the title, whose own padding also supplies the
    // vertical gap.
    KCheckBox(
        checked = false,
        modifier = Modifier.padding(horizontal = SpacingTokens.contentPadding),
        label = "Label",
        enabled = false,
        onCheckedChange = {}
    )
}
