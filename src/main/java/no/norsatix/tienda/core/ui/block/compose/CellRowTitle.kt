/*
 * Shows a bold title in a full-width row, led by a drawable icon when a resource id is given.
 */
package no.norsatix.tienda.core.ui.block.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.SpacingScale
import androidx.compose.ui.text.font.FontWeight
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

@Composable
fun CellRowTitle(rowTitle: String, iconId: Int?, modifier: Modifier = Modifier) {
    // fillMaxWidth is chained onto the caller's modifier, so the row fills the width whatever
    // modifier is passed.
    Row(modifier = modifier.fillMaxWidth()) {
        iconId?.let {
            // Padding applied after size(24.dp) comes out of the 24dp box, so the gap before the
            // title adds no width.
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .padding(end = SpacingScale.b)
            )
        }
        Text(
            text = rowTitle,
            style = TiendaTheme.typography.body.copy(fontWeight = FontWeight.Bold)
        )
    }
}
