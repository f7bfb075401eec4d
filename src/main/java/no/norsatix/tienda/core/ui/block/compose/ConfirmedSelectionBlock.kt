/*
 * Renders a confirmed selection as a shadowed surface followed by an optional centred description.
 * The surface holds an icon, a title, an optional address tag, an optional action button and an
 * optional recipient list. The public composable builds one rounded shape and passes it to the
 * private content composable, which uses it only as the background shape of the address tag. The
 * only way out of the block is the action button, which hands its own Navigation to the caller's
 * onClick. The default onClick is a no-op.
 */
package no.norsatix.tienda.core.ui.block.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign

import com.belretec.messenger.support.SpacingTokens

import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.compose.model.ComposeShadow
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.verticalShadow
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi

/**
 * The default modifier supplies the full width, so a caller who passes its own modifier loses that
 * width unless it adds fillMaxWidth itself.
 */
@Composable
fun ConfirmedSelectionBlock(
    item: BlockItemUi.ConfirmedSelectionBlockItemUi,
    modifier: Modifier = Modifier.fillMaxWidth(),
    onClick: (Navigation) -> Unit = {},
) {
    // Created once here and passed down, so the address tag's corner radius follows the medium
    // spacing token rather than a separate shape setting.
    val roundedCornerShape = RoundedCornerShape(SpacingTokens.medium)
    Column(
        modifier = modifier,
    ) {
        // The Surface gets a fresh modifier, not the caller's one, so the caller's modifier sizes
        // the outer Column while the shadow and fill apply only to this surface.
        Surface(
            modifier = Modifier.verticalShadow(
                shadow = ComposeShadow.Complete,
            ),
            color = TiendaTheme.semanticColors.surface.primary,
        ) {
            ConfirmedSelectionBlockContent(
                ui = item,
                shape = roundedCornerShape,
                onClick = onClick,
            )
        }
        // A description that is empty or whitespace only is skipped entirely, so no gap is left
        // below the surface.
        if (item.description.isNotBlank()) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = SpacingTokens.large, top = SpacingTokens.medium, end = SpacingTokens.large),
                text = item.description,
                textAlign = TextAlign.Center,
                style = TiendaTheme.typography.body.copy(color = TiendaTheme.semanticColors.content.secondary),
            )
        }
    }
}

@Composable
private fun ConfirmedSelectionBlockContent(
    ui: BlockItemUi.ConfirmedSelectionBlockItemUi,
    shape: Shape,
    onClick: (Navigation) -> Unit,
) {
    // Only start padding is set here. The end spacing comes from the text column's and button
    // box's own end padding.
    Row(
        modifier = Modifier.padding(
            start = SpacingTokens.large,
        ),
        horizontalArrangement = Arrangement.spacedBy(SpacingTokens.extraSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The null content description leaves the icon out of accessibility services, so screen
        // readers announce only the texts.
        Icon(
            painter = rememberVectorPainter(ImageVector.vectorResource(R.drawable.confirmed_selection_image)),
            contentDescription = null,
            tint = TiendaTheme.semanticColors.content.icon,
        )
        // The vertical padding surrounds both the title row and the recipient section, since both
        // sit inside this column.
        Column(
            modifier = Modifier.padding(vertical = SpacingTokens.large),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This is the only weighted child of the row, so the button box is measured first
                // and this column takes all remaining width. The value 2f has no effect without
                // another weighted sibling.
                Column(
                    modifier = Modifier
                        .padding(start = SpacingTokens.small, end = SpacingTokens.large)
                        .weight(2f),
                    verticalArrangement = Arrangement.spacedBy(SpacingTokens.extraSmall),
                ) {
                    Text(
                        text = ui.title,
                        style = TiendaTheme.typography.title,
                    )
                    // A null address draws no tag, leaving the title alone in the column.
                    ui.address?.let {
                        Text(
                            modifier = Modifier
                                .background(
                                    color = TiendaTheme.semanticColors.background.highlight,
                                    shape = shape,
                                )
                                .padding(
                                    horizontal = SpacingTokens.small,
                                ),
                            text = it,
                            style = TiendaTheme.typography.caption.copy(
                                color = TiendaTheme.semanticColors.highlight.text,
                            ),
                        )
                    }
                }
                // Only an ActionButton produces a button. Any other button type leaves the title
                // column with the full row width.
                if (ui.button is BlockButtonUi.ActionButton) {
                    Box(
                        modifier = Modifier
                            .padding(end = SpacingTokens.large),
                    ) {
                        TiendaSecondaryButton(
                            modifier = Modifier.align(Alignment.CenterEnd),
                            text = (ui.button as BlockButtonUi.ActionButton).title,
                            size = KButtonSize.LARGE,
                            onClick = { onClick((ui.button as BlockButtonUi.ActionButton).navigation) },
                        )
                    }
                }
            }
            // A null list and an empty list are treated alike: neither draws the header nor any
            // dividers.
            ui.recipients?.let { recipients ->
                if (recipients.isNotEmpty()) {
                    Column(
                        modifier = Modifier.padding(
                            start = SpacingTokens.small,
                            top = SpacingTokens.small,
                        ),
                    ) {
                        // The header sits above the first divider, separated from it by the
                        // extra-small bottom padding.
                        Text(
                            modifier = Modifier.padding(
                                bottom = SpacingTokens.extraSmall,
                            ),
                            text = stringResource(R.string.confirmed_selection_recipient_title),
                            style = TiendaTheme.typography.caption.copy(
                                color = TiendaTheme.semanticColors.content.secondary,
                            ),
                        )
                        // A divider is drawn before the first name and after every name but the
                        // last, so there is one divider per recipient. With three names, dividers
                        // come before index 0, after 0 and after 1. A single name gets only the
                        // top divider.
                        recipients.forEachIndexed { idx, it ->
                            if (idx == 0) {
                                KDivider()
                            }
                            Text(
                                modifier = Modifier.padding(
                                    vertical = SpacingTokens.small,
                                ),
                                text = it,
                                style = TiendaTheme.typography.body,
                            )
                            if (idx != recipients.lastIndex) {
                                KDivider()
                            }
                        }
                    }
                }
            }
        }
    }
}
