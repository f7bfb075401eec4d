/*
 * Renders one tappable option row for a bottom sheet, preceded by a divider. The row holds a
 * primary text, an optional secondary text, an optional pill and an optional trailing icon. A tap
 * can fire two independent callbacks: onClick, which receives the given event, and onAction, which
 * takes nothing. The merged semantics and onClickLabel let accessibility services announce the row
 * as one actionable item.
 */
package no.norsatix.tienda.feature.orderDetails.cell

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.Spacing
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPill
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

@Composable
fun CellBottomSheetFragmentOption(
    optionsText: String,
    onClickLabel: String,
    secondaryText: String? = null,
    @DrawableRes icon : Int? = null,
    pillType : KPillType? = null,
    pillText : String? = null,
    onClick : ((AssortmentEvent) -> Unit)? = null,
    event : AssortmentEvent? = null,
    onAction: (() -> Unit)? = null
) {
    // The divider sits above the row, so a stack of options shows a line before each one,
    // including the first.
    KDivider()
    Row(
        modifier = Modifier
            // Merges the row's children into a single accessibility node
            .semantics(mergeDescendants = true) { }
            .clickable(
                onClickLabel = onClickLabel,
            onClick = {
                if (event != null && onClick != null) {
                    // Runs only when both event and onClick are given; supplying just one of them
                    // does nothing. When both callbacks are set, onClick runs first and onAction
                    // runs after it.
                    onClick(event)
                }

                onAction?.invoke()
            }
            )
            .padding(vertical = Spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight makes the text column take all leftover width, so the pill and icon keep their
        // natural size at the end.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = optionsText,
                modifier = Modifier.fillMaxWidth(),
                style = TiendaTheme.typography.body,
                color = TiendaTheme.semanticColors.text.primary
            )
            // When the secondary text is null it is not laid out at all, and the row shrinks to
            // one line.
            secondaryText?.let {
                Text(
                    text = it,
                    modifier = Modifier.fillMaxWidth(),
                    color = TiendaTheme.semanticColors.text.secondary,
                    style = TiendaTheme.typography.bodySmall,
                    )
                }
        }
        // The pill appears only when both its type and its text are non-null.
        pillType?.let { type -> pillText?.let { text -> KPill(type = type, text = text) } }
        // The icon is decorative, so it has no content description, and it is tinted with the
        // primary text colour.
        icon?.let {
            Icon(
                painter = painterResource(id = it),
                contentDescription = null,
                tint = TiendaTheme.semanticColors.text.primary,
            )
        }
    }
}
