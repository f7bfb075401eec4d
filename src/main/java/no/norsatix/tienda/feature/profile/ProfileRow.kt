/*
 * Lays out one tappable profile row from left to right, vertically centred, with equal gaps
 * between the items present. The title stretches to fill the free width, which pushes the optional
 * action text and the caller's trailing content to the end.
 */
package no.norsatix.tienda.feature.profile

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * A profile menu row: the left icon, the title, the optional action text and the trailing
 * content, the whole row taking the click.
 */
@Composable
fun ProfileRow(
    title: String,
    actionText: String?,
    @DrawableRes rowLeftIcon: Int,
    rowRightContent: @Composable () -> Unit,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = SpacingScale.e, vertical = SpacingScale.d),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(SpacingScale.d),
    ) {
        Icon(
            painter = painterResource(rowLeftIcon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = TiendaTheme.typography.body,
        )
        // A null actionText draws nothing, and no gap is added for it.
        actionText?.let {
            Text(
                text = it,
                style = TiendaTheme.typography.body,
                color = TiendaTheme.semanticColors.content.secondary,
            )
        }
        rowRightContent()
    }
}
