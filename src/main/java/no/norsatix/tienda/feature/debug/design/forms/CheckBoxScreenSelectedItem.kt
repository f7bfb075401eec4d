/*
 * Renders the "Selected" checkbox sample: a section title above a checkbox held at checked = true,
 * with enabled and subtitle left to their defaults.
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
internal fun LazyItemScope.CheckBoxScreenSelectedItem() {
    Text(
        text = "Selected",
        modifier = Modifier.padding(SpacingTokens.contentPadding),
        style = TiendaTheme.typography.sectionTitle
    )
    // Since onCheckedChange ignores its argument and checked is a constant, every recomposition
    // shows the box as checked regardless of taps.
    KCheckBox(
        checked = true,
        modifier = Modifier.padding(horizontal = SpacingTokens.contentPadding),
        label = "Label",
        onCheckedChange = {}
    )
}
