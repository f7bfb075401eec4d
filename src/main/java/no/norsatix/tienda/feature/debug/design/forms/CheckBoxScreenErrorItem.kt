/*
 * Renders the "Error" checkbox sample: a section title, then an unchecked, enabled checkbox. Its
 * error case is expressed here only through the subtitle text.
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
internal fun LazyItemScope.CheckBoxScreenErrorItem() {
    Text(
        text = "Error",
        modifier = Modifier.padding(SpacingTokens.contentPadding),
        style = TiendaTheme.typography.sectionTitle
    )
    // Unlike the disabled samples, enabled is left at its default. Because the callback does
    // nothing, tapping never changes the fixed unchecked state.
    KCheckBox(
        checked = false,
        modifier = Modifier.padding(horizontal = SpacingTokens.contentPadding),
        label = "Label",
        subtitle = "Error text",
        onCheckedChange = {}
    )
}
