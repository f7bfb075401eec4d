/*
 * Draws the cart's checkout bar in two composables that both read CartCheckOutBarUi.
 * CellCartCheckOutBar shows a fixed-height bar with a full-width primary button that holds the
 * checkout label and the price text. Tapping the button sends CartCheckOut through onEvent.
 * CellCartCheckOutBarFreeDeliveryThreshold draws an upward shadow and, only when feeProgressBar is
 * non-null, the free-delivery threshold progress. In both composables, whether feeProgressBar is
 * null changes the layout.
 */
package no.norsatix.tienda.feature.cart.ui.cell

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingTokens
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.UpwardsShadow
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.cart.model.CartCheckOut
import no.norsatix.tienda.feature.cart.model.CartCheckOutBarUi

/**
 * The bar is a fixed 80dp tall and its content is pinned to the bottom, so the spacers and the
 * button share that height.
 */
@Composable
internal fun CellCartCheckOutBar(
    cartBarUiItem: CartCheckOutBarUi,
    resourceHelper: ResourceHelper,
    modifier: Modifier = Modifier,
    onEvent: (AssortmentEvent) -> Unit,
    ) = Box(
        modifier = modifier
            .background(TiendaTheme.semanticColors.background.primary, RectangleShape)
            .fillMaxWidth()
            .height(80.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = SpacingTokens.spacingL)
        ) {
            // The top gap shrinks from spacingL to spacingM when a fee progress bar is present,
            // while the bottom gap stays at spacingL.
            Spacer(modifier = Modifier.height(if (cartBarUiItem.feeProgressBar != null) SpacingTokens.spacingM else SpacingTokens.spacingL))
            TiendaPrimaryButton(
                onClick = { onEvent(CartCheckOut) },
                modifier = Modifier.fillMaxWidth().semantics(mergeDescendants = true) {},
            ) {
                // SpaceBetween pushes the label to the start and the price to the end.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = SpacingTokens.spacingL),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = resourceHelper.getString(R.string.cart_go_to_checkout),
                        style = TiendaTheme.typography.titleM,
                        color = TiendaTheme.semanticColors.foreground.onAccentPrimary,
                        textAlign = TextAlign.Center
                    )
                    // The spacer keeps a gap of at least spacingS between the two texts when they
                    // would otherwise touch.
                    Spacer(modifier = Modifier.width(SpacingTokens.spacingS))
                    Text(
                        text = cartBarUiItem.priceText,
                        style = TiendaTheme.typography.titleM,
                        color = TiendaTheme.semanticColors.foreground.onAccentPrimary,
                        textAlign = TextAlign.Center
                    )
                }
            }
            Spacer(modifier = Modifier.height(SpacingTokens.spacingL))
        }
    }

/**
 * Draws only the shadow when feeProgressBar is null, so its height then comes from UpwardsShadow
 * alone.
 */
@Composable
internal fun CellCartCheckOutBarFreeDeliveryThreshold(
    cartBarUiItem: CartCheckOutBarUi,
    navigator: DestinationsNavigator,
    resourceHelper: ResourceHelper,
    modifier: Modifier = Modifier
) {
    // This value is read once per composition and decides both the animation delay and whether the
    // progress is drawn.
    val showFeeProgressBar = cartBarUiItem.feeProgressBar != null
    Box(
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize(
                animationSpec = tween(durationMillis = 300, delayMillis = if (showFeeProgressBar) 150 else 0)
            ),
        contentAlignment = Alignment.BottomCenter
    ) {
        Column {
            // The shadow is drawn in both cases, above the progress when the progress is shown.
            UpwardsShadow(6.dp)
            if (showFeeProgressBar) {
                // let hands FreeDeliveryThresholdProgress a non-null local. The background comes
                // before the paddings, so the padded area is painted as well.
                cartBarUiItem.feeProgressBar?.let { feeProgressBar ->
                    FreeDeliveryThresholdProgress(
                        feeProgressBar,
                        navigator,
                        Modifier
                            .background(TiendaTheme.semanticColors.background.primary, RectangleShape)
                            .padding(horizontal = SpacingTokens.spacingL)
                            .padding(top = SpacingTokens.spacingM),
                        resourceHelper
                    )
                }
            }
        }
    }
}
