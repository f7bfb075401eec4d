/*
 * Draws a reward banner as an inset rounded card inside a full-width coloured band. The card holds
 * a centered tinted image, an optional close icon and an optional centered title. Clicks leave the
 * banner only as UiEvent values passed to onClick, and the image loads through the Coil loader
 * held by imageLoader.
 */
package no.norsatix.tienda.core.ui.block.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign

import coil.compose.AsyncImage

import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale

import no.norsatix.tienda.core.common.ui.compose.components.TiendaCloseIcon
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.model.RewardCardBannerSource
import no.norsatix.tienda.core.ui.model.RewardCardItem

@Composable
fun RewardCardBanner(
    onClick: (UiEvent) -> Unit,
    item: RewardCardItem,
    imageLoader: ImageLoader,
) {
    Box(
        modifier = Modifier.background(
            color = TiendaTheme.semanticColors.a.b,
            shape = RectangleShape
        )
    ) {
        // Padding comes before background, so the rounded card colour fills only the area inside
        // the SpacingScale.e inset and the outer band shows around it.
        Box(
            modifier = Modifier
                .padding(horizontal = SpacingScale.e)
                .padding(
                    top = SpacingScale.e,
                    bottom = SpacingScale.e
                )
                .fillMaxWidth()
                .background(
                    color = TiendaTheme.semanticColors.b.b,
                    shape = RoundedCornerShape(SpacingScale.e)
                )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(SpacingScale.f),
            ) {
                // Stacking lets the close icon sit over the top-right corner of the image row
                // instead of taking its own line.
                Box(modifier = Modifier.fillMaxWidth()) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = SpacingScale.d),
                        contentAlignment = Alignment.Center
                    ) {
                        // The null contentDescription makes accessibility services skip the image,
                        // and the tint recolours all of its visible pixels with one theme colour.
                        AsyncImage(
                            model = item.imageUri,
                            contentDescription = null,
                            imageLoader = imageLoader.coilImageLoader,
                            modifier = Modifier.size(SpacingScale.h),
                            colorFilter = ColorFilter.tint(color = TiendaTheme.semanticColors.d.n)
                        )
                    }

                    // Only banners whose source is Cart can be closed; tapping sends a
                    // CloseRewardBanner event built from this item.
                    if (item.source == RewardCardBannerSource.Cart) {
                        TiendaCloseIcon(
                            modifier = Modifier
                                .align(alignment = Alignment.TopEnd),
                            onClick = {
                                onClick(CloseRewardBanner(item))
                            }
                        )
                    }
                }

                // A null title drops both the text and its top padding, so the card ends below the
                // image row and the column's own padding.
                item.title?.let {
                    Text(
                        text = it,
                        style = TiendaTheme.typography.l.copy(color = TiendaTheme.semanticColors.d.a),
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = SpacingScale.e)
                    )
                }
            }
        }
    }
}
