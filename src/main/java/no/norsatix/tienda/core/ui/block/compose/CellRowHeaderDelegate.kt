/*
 * Draws a full-width header row with a header-styled label at the start and, when link text is
 * given, a clickable link-coloured label pushed to the far end. The caller's onClick can only be
 * reached through that link label.
 */
package no.norsatix.tienda.core.ui.block.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * Passing a modifier replaces the default, so the full width and vertical padding are lost unless
 * the caller adds them back.
 */
@Composable
fun CellRowHeader(
    textRowHeader: String,
    textRowLink: String?,
    modifier: Modifier = Modifier.fillMaxWidth().padding(top = SpacingScale.c, bottom = SpacingScale.b),
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = textRowHeader, style = TiendaTheme.typography.header)
        // With a null link text, only the header is drawn and onClick is never attached.
        textRowLink?.let {
            Text(
                text = it,
                modifier = Modifier.clickable(onClick = onClick),
                color = TiendaTheme.semanticColors.link.primary,
                style = TiendaTheme.typography.body
            )
        }
    }
}
