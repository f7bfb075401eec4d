/*
 * Draws one fixed-width, clickable discovery card for a category. A Coil-loaded thumbnail, the
 * category name and a pill with the product-count text sit in a single row. The image loader comes
 * from Koin by default, so callers or previews can pass another, and a tap anywhere on the card
 * calls onCardClick.
 */
package no.norsatix.tienda.feature.home.ui.cell

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.belretec.messenger.support.RadiusTokens
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPill
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.feature.products.detail.cell.debugPlaceholder
import org.koin.compose.koinInject

/**
 * The pill shows productsInCategory exactly as given, so the caller must supply finished text such
 * as "12 items"; categoryName is used both as the visible title and as the image's accessibility
 * description.
 */
@Composable
fun CellDiscoverCategory(
    categoryName: String,
    productsInCategory: String,
    categoryImageUrl: String,
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader = koinInject(),
    onCardClick: () -> Unit,
) {
    // The clip is applied before clickable, so the touch ripple stays inside the rounded corners
    // instead of spilling past them.
    KCard(
        modifier = modifier
            .width(290.dp)
            .clip(RoundedCornerShape(RadiusTokens.medium))
            .clickable { onCardClick() },
        type = CardType.FILL_WITH_BORDER,
    ) {
        // The background is set before the padding, so the padded margin is filled with the
        // primary color too; centring lines up the 50.dp thumbnail, the title and the pill on one
        // axis.
        Row(
            modifier = Modifier
                .background(TiendaTheme.semanticColors.background.primary)
                .padding(horizontal = SpacingTokens.medium, vertical = SpacingTokens.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The padding comes before size, so the small spacing sits outside the 50.dp box, and
            // the Surface clips the image to its rounded shape.
            Surface(
                modifier = Modifier
                    .padding(SpacingTokens.small)
                    .size(50.dp),
                shape = RoundedCornerShape(SpacingTokens.small),
                color = TiendaTheme.semanticColors.surface.secondary,
            ) {
                // Crop fills the square box and trims whatever edges do not fit its aspect ratio.
                AsyncImage(
                    model = categoryImageUrl,
                    contentDescription = categoryName,
                    imageLoader = imageLoader.coilImageLoader,
                    placeholder = debugPlaceholder(R.drawable.ic_food),
                    contentScale = ContentScale.Crop,
                )
            }
            // With weight(1f) the title takes only the width left over after the thumbnail and the
            // pill, so a long name cannot push the pill out of the row.
            Text(
                categoryName,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = TiendaDimensions.spacing2),
                overflow = TextOverflow.Ellipsis,
                style = TiendaTheme.typography.titleSmall,
            )
            KPill(
                text = productsInCategory,
                type = KPillType(KPillVariant.Neutral, KPillSize.Small),
            )
        }
    }
}
