/*
 * Renders the extra lines of an order's details in Compose: each line shows a description, an
 * optional tappable info icon and a gross amount. CellMultipleExtraLineItem picks one background
 * color from the group's style, draws one CellExtraLineItem per item with the question-mark icon
 * style, and adds a dashed divider unless the group is flagged as the last. CellExtraLineItem
 * turns the style into a minimum height and text styles, and sends icon taps back through onEvent.
 */
package no.norsatix.tienda.core.ui.cell.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.material.Text
import com.belretec.messenger.support.SpacingTokens
import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.DividerType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.ui.model.ExtraLineInfoIconStyle
import no.norsatix.tienda.core.ui.model.ExtraLineItem
import no.norsatix.tienda.core.ui.model.ExtraLineItemStyle
import no.norsatix.tienda.feature.orderDetails.model.OrderDetailsUIItems

/**
 * Lays out one line as an outer row: a weighted inner row holding the description and the optional
 * icon, followed by the amount, which therefore sits at the row's end.
 */
@Composable
private fun CellExtraLineItem(
    item: ExtraLineItem,
    modifier: Modifier = Modifier,
    color: Color? = null,
    spacing: Dp = SpacingTokens.horizontalPadding,
    style: ExtraLineItemStyle = ExtraLineItemStyle.Secondary,
    iconStyle: ExtraLineInfoIconStyle = ExtraLineInfoIconStyle.Info,
    onEvent: (UiEvent) -> Unit,
) {
    // A null color leaves the caller's modifier as it is, so no fill is drawn. The background
    // comes before the padding, so the fill also covers the horizontal padding.
    val backgroundModifier = color?.let { modifier.background(it, RectangleShape) } ?: modifier
    // Header lines use the icon size as their minimum height, while Primary and Secondary share
    // one dimension resource. Because this `when` is an expression over the enum, a new style will
    // not compile until it gets a branch here.
    val minHeight = when (style) {
        ExtraLineItemStyle.Header -> TiendaDimensions.iconNormal
        ExtraLineItemStyle.Primary -> dimensionResource(id = R.dimen.extra_line_size)
        ExtraLineItemStyle.Secondary -> dimensionResource(id = R.dimen.extra_line_size)
    }

    Row(
        // Merges the texts of the line into one accessibility node
        modifier = backgroundModifier
            .semantics(mergeDescendants = true) {}
            .padding(horizontal = spacing)
            .defaultMinSize(minHeight = minHeight),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Header uses the strong label style and Primary the body style, both in primary text
        // color. Secondary differs from Primary only in its secondary text color.
        val descriptionStyle = when (style) {
            ExtraLineItemStyle.Header ->
                TiendaTheme.typography.labelStrong.copy(color = TiendaTheme.semanticColors.text.primary)
            ExtraLineItemStyle.Primary ->
                TiendaTheme.typography.body.copy(color = TiendaTheme.semanticColors.text.primary)
            ExtraLineItemStyle.Secondary ->
                TiendaTheme.typography.body.copy(color = TiendaTheme.semanticColors.text.secondary)
        }
        // The Header amount takes the heading style without a color override, so its color comes
        // from that style itself.
        val amountStyle = when (style) {
            ExtraLineItemStyle.Header -> TiendaTheme.typography.heading
            ExtraLineItemStyle.Primary ->
                TiendaTheme.typography.body.copy(color = TiendaTheme.semanticColors.text.primary)
            ExtraLineItemStyle.Secondary ->
                TiendaTheme.typography.body.copy(color = TiendaTheme.semanticColors.text.secondary)
        }

        // weight(1f) gives this row all the width the amount does not use, so the amount keeps its
        // natural width at the end.
        Row(
            modifier = Modifier.weight(1f).padding(vertical = TiendaDimensions.spacing2),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = item.description,
                style = descriptionStyle,
            )

            // The icon appears only when a long description exists. Here `it` is that long
            // description, which the click event carries together with the short description.
            item.longDescription?.let {
                val icon = ImageVector.vectorResource(
                    id = when (iconStyle) {
                        ExtraLineInfoIconStyle.Info -> R.drawable.ic_information
                        ExtraLineInfoIconStyle.Questions -> R.drawable.ic_questionmark
                    }
                )
                // Info icons are tinted in secondary text color, and question-mark icons in the
                // accent color.
                val iconColor = when (iconStyle) {
                    ExtraLineInfoIconStyle.Info -> TiendaTheme.semanticColors.text.secondary
                    ExtraLineInfoIconStyle.Questions -> TiendaTheme.semanticColors.palette.accent
                }
                val colorFilter = ColorFilter.tint(iconColor)
                // Every icon has the same generic accessibility label, whatever the line it
                // belongs to.
                Image(
                    imageVector = icon,
                    contentDescription = stringResource(id = R.string.accessibility_info),
                    modifier = Modifier
                        .padding(horizontal = SpacingTokens.iconPadding)
                        .clickable { onEvent(ExtraLineInfoClicked(it, item.description)) },
                    colorFilter = colorFilter
                )
            }
        }

        Text(
            text = item.grossAmount,
            modifier = Modifier.semantics {
                // Replaces the spoken amount text, and the merged row node then reads this value
                // instead.
                contentDescription = item.grossAmountAccessibility
            },
            style = amountStyle,
        )
    }
}

@Composable
fun CellMultipleExtraLineItem(
    extraLineGroup: OrderDetailsUIItems.OrderedExtraLineItem,
    onEvent: (UiEvent) -> Unit,
) {
    Column {
        // Only Header groups get the secondary background. Every other style gets the primary one,
        // and the chosen color applies to all items of the group.
        val color = when (extraLineGroup.style) {
            ExtraLineItemStyle.Header -> TiendaTheme.semanticColors.background.secondary
            else -> TiendaTheme.semanticColors.background.primary
        }

        // An empty item list draws no lines, though the divider below can still appear.
        extraLineGroup.items.forEach {
            CellExtraLineItem(
                item = it,
                modifier = Modifier,
                color = color,
                style = extraLineGroup.style,
                iconStyle = ExtraLineInfoIconStyle.Questions,
                onEvent = onEvent,
            )
        }
        // The divider separates this group from the next one. Its strip gets the primary
        // background, and its horizontal padding insets the dashes to the same margin as the
        // lines.
        if (!extraLineGroup.isLastInGroup) {
            KDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(TiendaTheme.semanticColors.background.primary, RectangleShape)
                    .padding(horizontal = SpacingTokens.horizontalPadding),
                type = DividerType.DASHED
            )
        }
    }
}
