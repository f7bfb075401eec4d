/*
 * Renders the "Default" radio button sample: a padded section title, then an unselected radio
 * button labelled "Label".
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
internal fun LazyItemScope.RadioButtonScreenDefaultItem() {
    Text(
        text = "Default",
        modifier = Modifier.padding(SpacingTokens.contentPadding),
        style = TiendaTheme.typography.sectionTitle
    )
    // No modifier is passed, so unlike the checkbox samples this button gets no horizontal content
    // padding here. The empty callback keeps selected fixed at false.
    KRadioButton(
        selected = false,
        title = "Label",
        onSelectionChange = {}
    )
}
