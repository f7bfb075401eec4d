/*
 * Shows a version line as full-width, centred text with bottom padding.
 */
package no.norsatix.tienda.core.ui.block.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.belretec.messenger.support.SpacingScale

import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.feature.profile.ui.VersionUi

@Composable
fun CellVersion(item: VersionUi, modifier: Modifier = Modifier) {
    // A null title is drawn as empty text instead of failing, so the padded row keeps its place in
    // the layout.
    Text(item.title.orEmpty(),
        modifier = modifier
            .padding(bottom = SpacingScale.h)
            .fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = TiendaTheme.typography.r)
}
