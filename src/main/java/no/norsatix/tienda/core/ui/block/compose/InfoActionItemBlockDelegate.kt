/*
 * Renders an info block as a centred vertical stack, top to bottom: optional icon, subtitle,
 * title, action button and description. Each piece is shown only when its field holds content: a
 * HasImage image, a non-blank string or an ActionButton. Items left out take no room, because the
 * column's fixed spacing is placed only between children that are actually emitted. The single
 * callback receives the button's Navigation, so the caller decides what a tap does.
 */
package no.norsatix.tienda.core.ui.block.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import org.koin.compose.koinInject
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.getImage
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi
import no.norsatix.tienda.core.ui.model.blocks.BlockImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import com.belretec.messenger.support.SpacingTokens

/**
 * The image loader defaults to the Koin-injected instance and is used only to resolve the painter
 * for a HasImage image.
 */
@Composable
fun InfoActionBlock(
    item: BlockItemUi.InfoActionItemUi,
    onClick: (Navigation) -> Unit,
    modifier: Modifier = Modifier,
    loader: ImageLoader = koinInject(),
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = SpacingTokens.large),
        verticalArrangement = Arrangement.spacedBy(SpacingTokens.medium),
    ) {
        // Any other image variant emits nothing, so the stack then starts with the subtitle or
        // whatever comes next.
        if (item.image is BlockImageUi.HasImage) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // The icon is decorative, with a null content description, and is tinted with the
                // secondary content colour whatever the source image's own colours.
                Icon(
                    painter = item.image.value.getImage(loader),
                    contentDescription = null,
                    modifier = Modifier.size(TiendaDimensions.iconNormal),
                    tint = TiendaTheme.semanticColors.content.secondary,
                )
            }
        }

        // isNotBlank also skips whitespace-only text, so a subtitle of "  " leaves no empty row
        // and no extra spacing gap.
        if (item.subtitle.isNotBlank()) {
            Text(
                text = item.subtitle,
                modifier = Modifier.fillMaxWidth(),
                color = TiendaTheme.semanticColors.content.secondary,
                textAlign = TextAlign.Center,
                style = TiendaTheme.typography.subtitle,
            )
        }

        // The title follows the subtitle, so the smaller, secondary-coloured subtitle reads as a
        // label above the main title.
        if (item.title.isNotBlank()) {
            Text(
                text = item.title,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = TiendaTheme.typography.title,
            )
        }

        // Only an ActionButton produces a button. The click hands its navigation straight to
        // onClick, and this block keeps no state of its own.
        if (item.button is BlockButtonUi.ActionButton) {
            TiendaPrimaryButton(
                text = item.button.title,
                onClick = { onClick(item.button.navigation) },
                modifier = Modifier.fillMaxWidth(),
            )
        }

        // The description comes last, below the button, in caption style and secondary colour.
        if (item.description.isNotBlank()) {
            Text(
                text = item.description,
                color = TiendaTheme.semanticColors.content.secondary,
                textAlign = TextAlign.Center,
                style = TiendaTheme.typography.caption,
            )
        }
    }
}
