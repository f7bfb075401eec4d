/*
 * Shared pieces for drawing banners. KBanner picks one of three banner layouts from the item's
 * type and gives each one the same click handler, which records analytics and then passes the
 * navigation to the caller. BannerDetails draws optional title and description lines. Promotion
 * lays out the sponsored and promotion pills in one row. The two Modifier extensions apply the
 * theme's banner gradient and shadow, reading theme values during composition.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.analytics.events.clicks.ClickEvent
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.PromotedChip
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.block.compose.CarouselBanner
import no.norsatix.tienda.core.ui.block.compose.CategoryBanner
import no.norsatix.tienda.core.ui.block.compose.GeneralBanner
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.data.mapper.mapPillVariant

@Composable
fun BannerDetails(
    title: String,
    description: String,
    textAlign: TextAlign = TextAlign.Center,
    titleTextStyle: TextStyle = TiendaTheme.typography.bodyLarge.copy(
        color = TiendaTheme.semanticColors.text.primary
    ),
    extraPadding: Dp = 0.dp,
    descriptionColor: Color = TiendaTheme.semanticColors.text.secondary
) {
    // A blank or whitespace-only title emits nothing, so no empty padded row is left behind.
    if (title.isNotBlank()) {
        Text(
            text = title,
            style = titleTextStyle,
            textAlign = textAlign,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = SpacingTokens.large, top = extraPadding, end = SpacingTokens.large)
        )
    }

    // The description always gets a small top gap, even when no title was drawn above it.
    if (description.isNotBlank()) {
        Text(
            text = description,
            style = TiendaTheme.typography.labelLarge.copy(color = descriptionColor),
            textAlign = textAlign,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = SpacingTokens.large, top = SpacingTokens.small, end = SpacingTokens.large)
        )
    }
}

@Composable
fun KBanner(
    item: BlockItemUi.BannerItemUi,
    onNavigate: (Navigation) -> Unit,
    analyticsHelper: AnalyticsHelper,
    imageLoader: ImageLoader,
    resourceHelper: ResourceHelper,
    modifier: Modifier = Modifier
        .padding(horizontal = SpacingTokens.large, vertical = SpacingTokens.medium)
        .fillMaxWidth(),
) {
    // Remembered with item, analyticsHelper and onNavigate as keys, so every banner child gets the
    // same lambda instance across recompositions until one of those three changes.
    val handleClick: (Navigation) -> Unit = remember(item, analyticsHelper, onNavigate) {
        { navigation ->
            item.bannerClickEvent?.let { bannerClickEvent ->
                if (item.type is BlockItemUi.BannerItemUi.Type.Category) {
                    // The banner event itself is tracked only for Category banners; General and
                    // Carousel banners send at most the generic click event below.
                    analyticsHelper.track(bannerClickEvent)
                }

                // Runs for every banner type, but only when both bannerClickEvent and its
                // clickEventData are non-null, so a banner can navigate without sending any event.
                bannerClickEvent.clickEventData?.let { clickEventData ->
                    analyticsHelper.track(ClickEvent(clickEventData))
                }
            }

            // Navigation runs whether or not any analytics was tracked.
            onNavigate(navigation)
        }
    }

    // General banners receive no image loader or resource helper, while Category and Carousel
    // receive both; all three share the caller's modifier and the tracked click handler.
    when (item.type) {
        BlockItemUi.BannerItemUi.Type.General -> GeneralBanner(
            item = item,
            modifier = modifier,
            onClick = handleClick
        )

        BlockItemUi.BannerItemUi.Type.Category -> CategoryBanner(
            item = item,
            imageLoader = imageLoader,
            resourceHelper = resourceHelper,
            modifier = modifier,
            onClick = handleClick
        )

        BlockItemUi.BannerItemUi.Type.Carousel -> CarouselBanner(
            item = item,
            imageLoader = imageLoader,
            resourceHelper = resourceHelper,
            modifier = modifier,
            onClick = handleClick
        )
    }
}

@Composable
fun Promotion(
    item: BlockItemUi.BannerItemUi,
    resourceHelper: ResourceHelper,
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(SpacingTokens.small),
) {
    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val isSponsored = item.isSponsored
        // Comparing with true means the sponsored chip shows only when the flag is explicitly
        // true.
        if (isSponsored == true) {
            PromotedChip(
                resourceHelper,
                size = KPillSize.Small,
                shape = KPillShape.OPEN_RIGHT
            )
        }
        // Both pills use Small size and the OPEN_RIGHT shape so they match side by side; the
        // promotion's color variant comes from mapping its style.
        item.promotion?.let { promotion ->
            KPill(
                text = promotion.title,
                type = KPillType(
                    variant = mapPillVariant(promotion.style),
                    size = KPillSize.Small,
                    shape = KPillShape.OPEN_RIGHT,
                )
            )
        }
    }
}

/**
 * composed reads the theme colors where the modifier is applied, so the top-to-bottom gradient
 * from start to end color follows the current theme.
 */
fun Modifier.bannerGradient() = composed {
    Brush.verticalGradient(
        colors = listOf(
            TiendaTheme.colors.tiendaBannerGradientStart,
            TiendaTheme.colors.tiendaBannerGradientEnd,
        )
    ).let {
        background(it)
    }
}

/**
 * The caller's shape sets the shadow outline, while elevation and spot color come from theme
 * values.
 */
fun Modifier.bannerShadow(
    shape: Shape
) = composed {
    shadow(
        elevation = TiendaDimensions.defaultElevation,
        shape = shape,
        spotColor = TiendaTheme.colors.shadowSpotColor
    )
}
