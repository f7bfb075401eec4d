/*
 * Shows product images as a horizontally swipeable strip with one image per page, and a dot
 * indicator below it when there is more than one image. One LazyListState is shared by the
 * LazyRow, its snap fling behavior and BottomDotIndicator, so the dots follow the scroll position.
 * Tapping an image sends a Navigate event, built from that image's URL, through onEvent.
 * debugPlaceholder gives RemoteImage a local drawable only in inspection mode.
 */
package no.norsatix.tienda.feature.products.detail.cell

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.RemoteImage
import com.belretec.messenger.support.SpacingTokens
import kotlinx.collections.immutable.ImmutableList
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.BottomDotIndicator
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.extensions.toImageNavigationNoExtra
import no.norsatix.tienda.core.ui.model.Navigate

@Composable
fun HorizontalMultiImageView(
    imageUrlList: ImmutableList<String>,
    modifier: Modifier = Modifier,
    onEvent: (AssortmentEvent) -> Unit
) {
    // Snapping and the indicator must read this same state, or the dots would not match the
    // visible page.
    val listState = rememberLazyListState()
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            horizontalArrangement = Arrangement.spacedBy(SpacingTokens.itemSpacing),
            flingBehavior = rememberSnapFlingBehavior(listState)
        ) {
            // fillParentMaxWidth makes every item as wide as the LazyRow, so each URL becomes one
            // page.
            items(imageUrlList) { imageUrl ->
                Row(
                    modifier = Modifier.fillParentMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    Surface(
                        shape = RoundedCornerShape(TiendaDimensions.cornerRadiusSmall.value.dp),
                        color = Color.LightGray,
                        modifier = Modifier
                            .clickable { onEvent(Navigate(imageUrl.toImageNavigationNoExtra())) }) {
                        RemoteImage(
                            imageUrl,
                            painterResource = debugPlaceholder(R.drawable.ic_ananas),
                            contentDescription = "",
                            modifier = Modifier.padding(SpacingTokens.imageInset).fillMaxWidth().aspectRatio(1.0f)
                        )
                    }
                }
            }
        }
        Spacer(Modifier.height(SpacingTokens.indicatorSpacing))
        // The page indicator is only useful when there is more than one image
        if (imageUrlList.size > 1) {
            // Gets the page count and the shared scroll state to decide which dot is current.
            BottomDotIndicator(imageUrlList.size, listState)
        }
    }
}

// Only provides the drawable while rendering in inspection/preview mode
@Composable
fun debugPlaceholder(@DrawableRes debugPreview: Int) =
    if (LocalInspectionMode.current) {
        // LocalInspectionMode is read during composition, so the choice is made each time this
        // composes.
        painterResource(debugPreview)
    } else null
