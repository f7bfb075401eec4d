/*
 * Renders the "Selected" radio button sample. It matches the "Default" item except for the title
 * text and selected = true.
 */
package no.norsatix.tienda.feature.debug.design.forms

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KRadioButton
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

@Composable
internal fun LazyItemScope.RadioButtonScreenSelectedItem() {
    Text(
        text = "Selected",
        modifier = Modifier.padding(SpacingTokens.contentPadding),
        style = TiendaTheme.typography.sectionTitle
    )
    // The no-op onSelectionChange means the constant selected = true never changes. As in the
    // default sample, no padding modifier is applied to the button itself.
    KRadioButton(
        selected = true,
        title = "Label",
        onSelectionChange = {}
    )
}
