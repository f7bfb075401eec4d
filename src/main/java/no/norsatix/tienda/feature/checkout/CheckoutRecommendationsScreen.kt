/*
 * Shows a checkout recommendations screen whose state comes from CheckoutRecommendationsViewModel,
 * which is resolved through Koin along with the resource and image helpers.
 * CheckoutRecommendationsScreen collects the view model's uiState and wraps navigation plus event
 * forwarding in a listEventHandler. It then passes the result to CheckoutRecommendationContent,
 * which builds a toolbar list and a bottom bar. The list holds an optional title and any flexible
 * grid blocks. The bottom bar holds an optional total price and a payment button. Tile
 * interactions and the button both route through the same handler back into the view model's
 * viewEvents.
 */
package no.norsatix.tienda.feature.checkout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.producttile.KProductTileSize
import no.norsatix.tienda.core.common.ui.compose.theme.LocalIsDarkMode
import no.norsatix.tienda.core.common.ui.compose.theme.LocalWindowSizeClass
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.underCondition
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.block.compose.lazyFlexibleGridListBlock
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.feature.base.ComposeToolbarListBase
import no.norsatix.tienda.feature.base.listEventHandler

import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun CheckoutRecommendationsScreen(
    navigator: DestinationsNavigator,
    viewModel: CheckoutRecommendationsViewModel = koinViewModel<CheckoutRecommendationsViewModel>(),
    resourcesHelper: ResourceHelper = koinInject(),
    imageLoader: ImageLoader = koinInject(),
) {
    // Collection follows the lifecycle, so state updates are gathered only while the screen's
    // lifecycle is at least started.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The handler receives the navigator and an onEvent lambda. Events that reach that lambda are
    // pushed into viewEvents with tryEmit, which does not suspend and so can be called directly
    // from click callbacks.
    val handle =
        listEventHandler(
            navigator,
            onEvent = { viewModel.viewEvents.tryEmit(it) },
        )
    // The loading flag and the data are read separately. A Loading state therefore shows the
    // loading indicator through isLoading while still passing along whatever data it carries,
    // which may be null.
    CheckoutRecommendationContent(
        navCtrl = navigator,
        resourceHelper = resourcesHelper,
        imageLoader = imageLoader,
        isLoading = uiState is UiModel.Loading<*>,
        uiModel = uiState.data,
        onEvent = handle,
    )
}

@Composable
private fun CheckoutRecommendationContent(
    navCtrl: DestinationsNavigator,
    resourceHelper: ResourceHelper,
    imageLoader: ImageLoader,
    isLoading: Boolean,
    uiModel: CheckoutRecommendationsUiModel?,
    onEvent: (UiEvent) -> Unit,
) {
    // Any width class other than Compact, such as Medium or Expanded, counts as non-compact and is
    // handed to each grid block for its layout.
    val isNonCompactWidth = LocalWindowSizeClass.current.widthSizeClass != WindowWidthSizeClass.Compact
    ComposeToolbarListBase(
        { resourceHelper.getString(R.string.cart_order) },
        {
            // The title row is added only when both the model and its title are non-null. A null
            // model leaves the list with no title item.
            uiModel?.title?.let {
                item {
                    Text(
                        text = it,
                        modifier = Modifier.padding(start = SpacingScale.e, top = SpacingScale.g, end = SpacingScale.e, bottom = SpacingScale.c),
                        style = TiendaTheme.typography.g,
                    )
                }
            }
            // Only FlexibleGrid entries are rendered; every other BlockItemUi type in listItems is
            // skipped without output. Each grid uses MEDIUM product tiles and shares the same
            // event handler as the bottom button.
            uiModel?.listItems?.forEach { item ->
                if (item is BlockItemUi.FlexibleGrid) {
                    lazyFlexibleGridListBlock(
                        item,
                        isNonCompactWidth,
                        resourceHelper,
                        imageLoader,
                        KProductTileSize.MEDIUM,
                        onEvent,
                    )
                }
            }
        },
        navCtrl,
        resourceHelper,
        bottomBar = {
            val shape =
                RoundedCornerShape(
                    topStart = TiendaDimensions.cornerRadiusNormal,
                    topEnd = TiendaDimensions.cornerRadiusNormal,
                )
            Surface(
                // The shadow is only drawn in light mode
                modifier =
                    Modifier.fillMaxWidth().underCondition(!LocalIsDarkMode.current) {
                        // Only applied when not in dark mode; the theme's shadow spot colour tints
                        // the cast shadow, and the same shape keeps the shadow matching the rounded
                        // top corners of the Surface.
                        shadow(elevation = SpacingScale.e, shape = shape, spotColor = TiendaTheme.colors.shadowSpotColor)
                    },
                shape = shape,
                color = TiendaTheme.semanticColors.a.b,
            ) {
                // The bottom bar content is built here, whether or not a model has loaded yet.
                Column(modifier = Modifier.padding(horizontal = SpacingScale.e, vertical = SpacingScale.g)) {
                    val priceText = uiModel?.priceText
                    // The total row appears only when a price text exists. With a null model or
                    // null priceText, the bar shows just the button.
                    if (priceText != null) {
                        Row(
                            modifier = Modifier.padding(bottom = SpacingScale.e).fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                        ) {
                            // The label is bold while the amount keeps the plain style.
                            // SpaceBetween pushes the two texts to opposite edges of the
                            // full-width row.
                            Text(
                                text = resourceHelper.getString(R.string.cart_summary_total_amount),
                                style = TiendaTheme.typography.v.copy(fontWeight = FontWeight.Bold),
                            )
                            Text(
                                text = priceText,
                                style = TiendaTheme.typography.v,
                            )
                        }
                    }
                    // The button is always rendered and always sends RecommendationsContinue
                    // through the handler, with no check on loading state or price.
                    TiendaPrimaryButton(
                        resourceHelper.getString(R.string.checkout_promoted_products_go_to_payment_cta),
                        { onEvent(RecommendationsContinue) },
                    )
                }
            }
        },
        isLoading = isLoading,
    )
}
