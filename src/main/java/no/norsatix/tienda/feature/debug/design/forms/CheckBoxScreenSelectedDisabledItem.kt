/*
 * Renders the "Selected disabled" checkbox sample: a section title, then a checkbox fixed at
 * checked = true with enabled = false.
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
internal fun LazyItemScope.CheckBoxScreenSelectedDisabledItem() {
    Text(
        text = "Selected disabled",
        modifier = Modifier.padding(SpacingTokens.contentPadding),
        style = TiendaTheme.typography.sectionTitle
    )
    // Every argument except checked matches the "Disabled" item, so the two samples differ only in
    // checked state. The no-op callback keeps that state constant.
    KCheckBox(
        checked = true,
        modifier = Modifier.padding(horizontal = SpacingTokens.contentPadding),
        label = "Label",
        enabled = false,
        onCheckedChange = {}
    )
}
