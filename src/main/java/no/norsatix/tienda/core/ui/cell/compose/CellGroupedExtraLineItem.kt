/*
 * Renders the extra charge and discount lines of an order summary as rows: each shows a
 * description, an optional info icon that sends the line's long description through onEvent, and
 * the gross amount on the right. CellGroupedExtraLineItem loops over a group's lines, picks a
 * highlight background for discount lines, and hands each line to CellExtraLineItem. It can append
 * a dashed divider after the group.
 */
package no.norsatix.tienda.core.ui.cell.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.cart.OrderExtraDisplayStyle
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.DividerType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.ui.model.SummaryGroupItem
import no.norsatix.tienda.core.ui.model.SummaryLine

/**
 * A null color falls back to the primary background, but any non-null value, including
 * Color.Unspecified, is passed to background unchanged.
 */
@Composable
fun CellExtraLineItem(
    line: SummaryLine,
    modifier: Modifier = Modifier,
    color: Color? = TiendaTheme.semanticColors.background.primary,
    padding: Dp = SpacingTokens.paddingDefault,
    onEvent: (UiEvent) -> Unit,
) {
    // Merging descendants lets a screen reader announce the description and amount as one item.
    // Padding comes before clip and background, so the rounded background is inset from the row
    // edges.
    Row(
        modifier = modifier
            .semantics(mergeDescendants = true) {}
            .padding(horizontal = padding)
            .fillMaxWidth()
            .clip(RoundedCornerShape(SpacingTokens.spacingXSmall))
            .background(color ?: TiendaTheme.semanticColors.background.primary),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val textStyle = TiendaTheme.typography.textStyleDefaultMedium.copy(
            color = TiendaTheme.semanticColors.text.secondary,
        )
        // Primary extra lines are emphasized with a heavier font weight
        val fontWeight = if (line.displayStyle == OrderExtraDisplayStyle.PRIMARY) FontWeight.Bold else FontWeight.Normal
        // weight(1f) gives the description block all width left over after the amount, so the
        // amount stays at its natural width against the end.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = TiendaDimensions.spacing2)
                .padding(start = SpacingTokens.spacingSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = line.description.orEmpty(),
                fontWeight = fontWeight,
                style = textStyle,
            )
            // The icon appears for any non-null longDescription, even an empty one. Tapping it
            // emits ExtraLineInfoClicked with that text. Lines without a long description show no
            // icon and raise no event.
            line.longDescription?.let { description ->
                Image(
                    imageVector = ImageVector.vectorResource(R.drawable.tag_filled_24),
                    contentDescription = stringResource(R.string.accessibility_info),
                    modifier = Modifier
                        .padding(horizontal = SpacingTokens.spacingXSmall)
                        .clickable { onEvent(ExtraLineInfoClicked(description)) },
                    colorFilter = ColorFilter.tint(TiendaTheme.semanticColors.text.secondary),
                )
            }
        }
        // The accessibility string replaces the visible amount as the spoken description, while
        // the merged row still reads the description text.
        Text(
            text = line.grossAmount,
            modifier = Modifier
                .padding(end = SpacingTokens.spacingSmall)
                .semantics { contentDescription = line.grossAmountAccessibility },
            fontWeight = fontWeight,
            style = textStyle,
        )
    }
}

/**
 * Callers must pass onEvent explicitly. The divider is off by default.
 */
@Composable
fun CellGroupedExtraLineItem(
    item: SummaryGroupItem,
    onEvent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
    showDivider: Boolean = false,
) {
    // spacedBy adds spacingSmall between every child, including the Spacers below.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(SpacingTokens.spacingSmall),
    ) {
        // An empty list draws no rows, but the divider block still renders when showDivider is
        // true.
        item.summaryLineList.forEach { summaryLine ->
            val color = when (summaryLine.discount) {
                true -> TiendaTheme.semanticColors.highlight.discount
                // Non-discount lines pass Color.Unspecified rather than null, so the primary
                // fallback in CellExtraLineItem is not used for them.
                false -> Color.Unspecified
            }
            CellExtraLineItem(
                line = summaryLine,
                modifier = Modifier.fillMaxWidth(),
                color = color,
                onEvent = onEvent,
            )
        }
        // With spacedBy, the gap above the divider totals spacingSmall + spacing2 + spacingSmall,
        // and the gap below totals spacingSmall + spacingSmall. For example, with spacingSmall = 8
        // and spacing2 = 4, that is 20 above and 16 below.
        if (showDivider) {
            Spacer(modifier = Modifier.height(TiendaDimensions.spacing2))
            // The divider fills the width behind a primary background, and the horizontal padding
            // insets the dashed line.
            KDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(TiendaTheme.semanticColors.background.primary)
                    .padding(horizontal = SpacingTokens.paddingDefault),
                type = DividerType.DASHED,
            )
            Spacer(modifier = Modifier.height(SpacingTokens.spacingSmall))
        }
    }
}
