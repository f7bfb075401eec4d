/*
 * Renders a slot-picker entry card: an image card with a shadowed white title and optional caption
 * on top of it, and a second, elevated card holding a subtitle, an optional description and a
 * full-width button. The outer Box stacks both parts, and the elevated card sits at the bottom
 * end, so it overlaps the lower part of the image area. The only output is through onEvent, when
 * the button is pressed. The image is fetched with the Coil loader exposed by the injected
 * ImageLoader.
 */
package no.norsatix.tienda.feature.slotpicker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R.drawable
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi
import no.norsatix.tienda.feature.products.detail.cell.debugPlaceholder
import org.koin.compose.koinInject

/**
 * When imageLoader is omitted, it is resolved through koinInject, so this call then needs a Koin
 * context in the composition.
 */
@Composable
fun CellSlotPickerEntryPoint(
    title: String,
    caption: String?,
    subtitle: String,
    description: String?,
    button: BlockButtonUi.ActionButton,
    imageUri: String,
    onEvent: (AssortmentEvent) -> Unit,
    imageLoader: ImageLoader = koinInject(),
) {
    // Box draws its children in order, so the second child (the elevated card) is drawn over the
    // first. BottomEnd places it against the bottom of the first child, which is at least 280dp
    // tall.
    Box(
        modifier = Modifier
            .padding(SpacingTokens.m),
        contentAlignment = Alignment.BottomEnd,
    ) {
        // The Spacer, the image card and the title column all start at the top-left corner. The
        // Box takes the tallest of them, so it is at least 280dp high. With a 245dp image card,
        // that leaves 35dp below the image, where the top of the elevated card can start.
        Box {
            // Reserves the height that the image card and the title are laid over
            Spacer(modifier = Modifier.height(280.dp))
            KCard(
                modifier = Modifier.height(245.dp),
            ) {
                // A null contentDescription leaves the image without an accessibility label. Fit
                // scales the whole image to fit inside the card rather than cropping it.
                AsyncImage(
                    model = imageUri,
                    contentDescription = null,
                    imageLoader = imageLoader.coilImageLoader,
                    placeholder = debugPlaceholder(drawable.ic_food),
                    contentScale = ContentScale.Fit,
                )
            }
            Column(
                modifier = Modifier
                    .padding(SpacingTokens.xl),
            ) {
                // Drawn 4px down and right with an 8px blur, this shadow gives the white text an
                // edge against light parts of the image.
                val shadow = Shadow(
                    color = Color.Black,
                    offset = Offset(4f, 4f),
                    blurRadius = 8f,
                )
                Text(
                    text = title,
                    color = Color.White,
                    style = TiendaTheme.typography.h2.copy(shadow = shadow),
                )
                // A null caption produces no second line at all, not an empty Text.
                caption?.let {
                    Text(
                        text = caption,
                        color = Color.White,
                        style = TiendaTheme.typography.h2.copy(shadow = shadow),
                    )
                }
            }
        }
        Box {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = SpacingTokens.xl),
            ) {
                // The horizontal padding on the Row indents this card by xl on each side, so it is
                // narrower than the image area above it.
                KCard(
                    modifier = Modifier.fillMaxWidth(),
                    type = CardType.ELEVATED,
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(SpacingTokens.xs),
                        modifier = Modifier
                            .padding(SpacingTokens.m)
                            .fillMaxWidth(),
                    ) {
                        Text(
                            text = subtitle,
                            style = TiendaTheme
                                .typography
                                .h2.copy(
                                    color = TiendaTheme.semanticColors.text.heading,
                                    fontWeight = FontWeight.SemiBold,
                                ),
                        )

                        // Null description is skipped, so the spacedBy gap then falls only between
                        // the subtitle and the button.
                        description?.let {
                            Text(
                                text = description,
                                style = TiendaTheme.typography.bodyL.copy(fontWeight = FontWeight.SemiBold),
                            )
                        }
                        // Each press sends a Navigate event built from button.navigation. The
                        // caller decides what happens next.
                        TiendaPrimaryButton(
                            text = button.title,
                            onClick = {
                                onEvent(Navigate(button.navigation))
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = SpacingTokens.m),
                        )
                    }
                }
            }
        }
    }
}
